#!/bin/bash
# usage: aapt.sh ROOT_DIR AARS_DIR TARGET_DIR
# The app's res + every AAR's res -> R.java for pl.zalsavan.stream, the libraries' packages and the
# other R packages the code imports, plus resources.ap_ (Debian's aapt), then the
# test_config.properties that points Robolectric at the manifest and the resource APK.
set -euo pipefail
ROOT="$1"; AARS="$2"; T="$3"
FW=/usr/share/android-framework-res/framework-res.apk
OWN_PACKAGES="analytics:player:playerui:com.ixlera.sdk"
STAGE="$T/aar-res"; GEN="$T/generated-sources/r"
mkdir -p "$T"
if [ ! -f "$T/staged.txt" ] || [ -n "$(find "$AARS" -maxdepth 1 -newer "$T/staged.txt" | head -1)" ]; then
  aapt dump resources $FW | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/\w+' | sed 's/.*attr\///' | sort -u > "$T/fw-attrs.txt"
  FW_ATTRS="$T/fw-attrs.txt" python3 "$ROOT/build/stage-aar-res.py" "$AARS" "$STAGE" > "$T/staged.txt.tmp"
  mv "$T/staged.txt.tmp" "$T/staged.txt"
fi
STAMP="$T/aapt.stamp"
if [ -f "$STAMP" ] && [ -z "$(find "$ROOT/src/main/res" "$ROOT/src/main/AndroidManifest.xml" "$ROOT/build" "$T/staged.txt" -newer "$STAMP" | head -1)" ]; then
  echo "aapt.sh: up to date"; exit 0
fi
SARGS=$(awk -v s="$STAGE" '{printf " -S %s/%s/res", s, $1}' "$T/staged.txt")
PKGS=$(awk '{print $2}' "$T/staged.txt" | sort -u | paste -sd:)
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -I $FW -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" $SARGS \
     --extra-packages "$PKGS:$OWN_PACKAGES" -J "$GEN" -F "$T/resources.ap_"
# the API-29 framework-res.apk has no android:lStar: alias the index androidx.core reads
python3 "$ROOT/build/fix-lstar.py" "$GEN"
mkdir -p "$T/generated-test-resources/com/android/tools"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=pl.zalsavan.stream
P
echo "aapt.sh: $(find "$GEN" -name R.java | wc -l) R.java, resources.ap_ $(stat -c %s "$T/resources.ap_") bytes"
touch "$STAMP"
