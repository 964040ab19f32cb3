/*
 * Holds callbacks with no state, since the constructor ignores its argument. It classifies the
 * device form factor from package manager features and parses a JSON object with name, importance
 * and frames into a ge.q_2. It also applies the linear-to-encoded color transfer, supplies one
 * extractor and offers small string helpers.
 */
package app.bootstrap;

import app.bootstrap.k_2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.JsonReader;

import com.google.android.gms.measurement.internal.zzgk;
import com.google.android.material.textfield.TextInputLayout;

import ge.b0_2;

import java.io.IOException;
import java.util.Map;

public final class DeviceInfoAdapter implements k_2, d8.h_2, ra.e_2, b9.l_2, TextInputLayout.f_2, gf.f_2.a_2,
        he.a_2.a_3 {
    public DeviceInfoAdapter(int i) {
    }

    /**
     * i only sets the builder's initial capacity and never appears in the output; buildLabel(16,
     * "id", 3) returns "id3".
     */
    public static String buildLabel(int i, String str, int i2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        return sb.toString();
    }

    public static String concatWithInt(String str, int i) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        return sb.toString();
    }

    public static void logDebugMessage(zzgk measurement, String str) {
        measurement.zzay().zzd().zza(str);
    }

    @Override
    public final String a(Context context) {
        String str;
        int i = Build.VERSION.SDK_INT;
        // Features are tested in order television, watch, automotive, embedded, so a device
        // reporting several gets the first match. Embedded is only checked on SDK 26 or later, and
        // no match gives an empty string.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            str = "tv";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            str = "watch";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            str = "auto";
        } else if (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            str = "";
        } else {
            str = "embedded";
        }
        return str;
    }

    @Override
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) obj).c();
    }

    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        Integer num = null;
        b0_2 frames = null;
        String str = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "frames":
                    // The frames list is read by he.a_2.c with an e8.b_2 built from 7; a repeated
                    // key replaces the earlier list.
                    frames = he.a_2.c(jsonReader, new e8.b_2(7));
                    break;
                case "name":
                    String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        str = nextString;
                        break;
                    } else {
                        throw new NullPointerException("Null name");
                    }
                case "importance":
                    num = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Missing fields are listed in the order name, importance, frames; missing importance and
        // frames gives "Missing required properties: importance frames".
        String missing;
        if (str == null) {
            missing = " name";
        } else {
            missing = "";
        }
        if (num == null) {
            missing = missing.concat(" importance");
        }
        if (frames == null) {
            missing = IntrinsicMeasureKt.concatStrings(missing, " frames");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // num is unboxed only after the check above has thrown for a null importance, so this
        // unboxing cannot fail.
        return new ge.q_2(str, num.intValue(), frames);
    }

    @Override
    public final void c(Exception exc) {
    }

    public final b9.h_2[] createDefaultExtractors() {
        return new b9.h_2[]{new e9.b_2()};
    }

    @Override
    public final b9.h_2[] e(Uri uri, Map map) {
        return createDefaultExtractors();
    }

    // sRGB transfer from linear to encoded values, sign preserved
    @Override
    public final double f(double d) {
        // Worked: 0.5 passes the 0.0031308 threshold, pow(0.5, 1/2.4) ≈ 0.7492, minus 0.05213 is
        // 0.6971, divided by 0.94787 is ≈ 0.7354. 0.001 takes the linear branch, giving 0.001 /
        // 0.07740 ≈ 0.01292, and -0.5 gives ≈ -0.7354 through copySign.
        double magnitude = d < 0.0d ? -d : d;
        double scale;
        if (magnitude >= 0.0031308049535603718d) {
            magnitude = Math.pow(magnitude, 0.4166666666666667d) - 0.05213270142180095d;
            scale = 0.9478672985781991d;
        } else {
            scale = 0.07739938080495357d;
        }
        return Math.copySign(magnitude / scale, d);
    }
}
