/*
 * Holds callbacks and small arithmetic and string helpers with no state; the constructor discards
 * its argument. It reads the installer package name, rethrows a lock timeout, and builds a ge.n_2
 * from a JSON object with name, size, uuid and baseAddress. It also applies the encoded-to-linear
 * color transfer and answers task continuations with fixed values.
 */
package app.bootstrap;

import app.bootstrap.k_2;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import l9.c0_2;

import z0.f0_2;

public final class FileInfoParser implements k_2, o8.v_2.a_2, b9.l_2, gf.f_2.a_2, he.a_2.a_3, Continuation,
        SuccessContinuation {

    public FileInfoParser(int i) {
    }

    public static void invokeWithFlag(z0.r_2 target, f0_2 value) {
        target.l(value, 1);
    }

    public static int scaleAndOffset(int i, int i2, int i3, int i4) {
        // Multiplies before the integer division, so (3, 10, 4, 1) gives 30 / 4 = 7, plus 1 = 8;
        // an i3 of 0 throws ArithmeticException.
        return i * i2 / i3 + i4;
    }

    public static int hashListWithSeed(List list, int i, int i2) {
        return (list.hashCode() + i) * i2;
    }

    public static StringBuilder buildKeyValueString(String str, int i, String str2, int i2, String str3) {
        // Returns the builder so the caller can keep appending; ("w=", 3, ", h=", 4, ")") yields
        // "w=3, h=4)".
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        sb.append(str3);
        return sb;
    }

    @Override
    public final String a(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer name returns an empty string without calling FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        // Never returns: every throwable is wrapped in a p8.a_2 with the timeout message and kept
        // as its cause.
        throw new p8.a_2("Timed out while trying to acquire the lock.", th);
    }

    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        // No field is checked for presence here; absent keys leave builder fields untouched and
        // builder.a() receives them as they are.
        ge.n_2.a_2 builder = new ge.n_2.a_2();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "name":
                    String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        builder.c = nextString;
                        break;
                    } else {
                        throw new NullPointerException("Null name");
                    }
                case "size":
                    builder.b = jsonReader.nextLong();
                    break;
                case "uuid":
                    // The base64-decoded uuid bytes become a String in the charset ge.a0_2.a.
                    builder.d = new String(Base64.decode(jsonReader.nextString(), 2), ge.a0_2.a);
                    break;
                case "baseAddress":
                    builder.a = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.a();
    }

    public final b9.h_2[] createDefaultExtractors() {
        return new b9.h_2[]{new c0_2()};
    }

    @Override
    public final b9.h_2[] e(Uri uri, Map map) {
        return createDefaultExtractors();
    }

    // sRGB transfer from encoded to linear values, sign preserved
    @Override
    public final double f(double d) {
        // Worked: 0.7354 passes 0.04045, 0.94787 × 0.7354 + 0.05213 ≈ 0.7492, and raised to 2.4
        // that is ≈ 0.5. 0.01292 takes the linear branch and gives ≈ 0.001, undoing
        // DeviceInfoAdapter.f.
        double magnitude = d < 0.0d ? -d : d;
        return Math.copySign(magnitude >= 0.04045d
                ? Math.pow(0.9478672985781991d * magnitude + 0.05213270142180095d, 2.4d)
                : magnitude * 0.07739938080495357d, d);
    }

    @Override
    public final Object then(Task task) {
        // Ignores the task and returns Integer -1 even when the task failed.
        return -1;
    }

    @Override
    public final Task then(Object obj) {
        return Tasks.forResult(null);
    }
}
