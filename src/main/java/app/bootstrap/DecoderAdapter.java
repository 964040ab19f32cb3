/*
 * Gathers many unrelated single-method callbacks into one final class whose only state is kind.
 * kind is fixed in the constructor and chooses the branch inside a() and apply(); every other
 * method ignores it. The callbacks parse a JSON filename-plus-contents object, rank codec entries
 * by name, map cursor rows to records, encode reports or events to bytes, log an SDK error or init
 * completion, and return fixed answers.
 */
package app.bootstrap;

import app.bootstrap.k_2;

import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.ixlera.sdk.core.listeners.DataActionListener;
import com.ixlera.sdk.core.listeners.IxleraListener;
import com.ixlera.sdk.error.ApiError;
import com.ixlera.sdk.error.ApiErrorBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import ra.g0_2;

import w9.f0_2;

public final class DecoderAdapter implements k_2, o8.v_2.a_2, ra.e_2, b9.l_2, n9.p_2.f_2, dd.h_2, ye.a_2.a_3,
        he.a_2.a_3, d8.e_2, SuccessContinuation, zi.e_2, DataActionListener, IxleraListener, zd.e_2 {
    /**
     * In a(), 0 picks the transport registrar and any other value picks the installations
     * registrar. In apply(), 1, 2 and 14 have cases and every other value, 0 included, falls to
     * the binary event encoder.
     */
    public final int kind;

    public DecoderAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final Object a(zd.v_2 container) {
        switch (kind) {
            case 0:
                return TransportRegistrar.a(container);
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }

    /**
     * Expects an f0_2.b_2 and releases its b member; any other argument type throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((f0_2.b_2) obj).b.release();
    }

    @Override
    public final boolean apply_2(Object obj) {
        return true;
    }

    /**
     * A repeated key overwrites the earlier value, and contents that are not valid base64 make
     * Base64.decode throw IllegalArgumentException.
     */
    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String str = null;
        byte[] bArr = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "contents":
                    bArr = Base64.decode(jsonReader.nextString(), 2);
                    if (bArr != null) {
                        break;
                    } else {
                        throw new NullPointerException("Null contents");
                    }
                case "filename":
                    String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        str = nextString;
                        break;
                    } else {
                        throw new NullPointerException("Null filename");
                    }
                default:
                    // skipValue consumes a whole nested array or object, so unknown keys leave the
                    // reader positioned at the next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Collects every absent field so one exception names them all: with both absent the
        // message ends " filename contents", and with only contents absent it ends " contents".
        String missing;
        if (str == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (bArr == null) {
            missing = missing.concat(" contents");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new ge.f_2(str, bArr);
    }

    @Override
    public final void c(ye.b_2 provider) {
    }

    // Software codecs score highest; the raw MTK audio decoder is ranked last before API 26
    @Override
    public final int d(Object obj) {
        n9.l_2 codecInfo = (n9.l_2) obj;
        String name = codecInfo.a;
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        // A name starting "c2.android" has already returned 1. The one excluded name returns -1
        // only while g0_2.a is below 26, and every other name returns 0.
        int sdkInt = g0_2.a;
        return (sdkInt >= 26 || !name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    @Override
    public final b9.h_2[] e(Uri uri, Map map) {
        return createDefaultExtractors();
    }

    @Override
    public final double f(double d) {
        return d;
    }

    /**
     * Builds a fresh one-element array on each call; e() ignores its uri and map and returns it.
     */
    public b9.h_2[] createDefaultExtractors() {
        return new b9.h_2[]{new c9.a_2()};
    }

    @Override
    public final void onDataAction(Object obj) {
        hn.a_2.a_3 logger = hn.a_2.a;
        StringBuilder sb = new StringBuilder("authenticate fail. response=");
        String description = null;
        // Anything that is not an ApiError leaves description null, and StringBuilder.append then
        // writes the text "null" after the prefix.
        ApiError apiError = obj instanceof ApiError ? (ApiError) obj : null;
        if (apiError != null) {
            StringBuilder builder = new StringBuilder("{errorType=").append(apiError.getErrorType().name())
                    .append(", httpCode=").append(apiError.getHttpCode()).append(", httpErrorCategory=")
                    .append(apiError.getHttpErrorCategory()).append(", errorBody=");
            ApiErrorBody errorBody = apiError.getErrorBody();
            if (errorBody != null) {
                description = "{error=" + errorBody.getError() + ", message=" + errorBody.getMessage() + ", path="
                        + errorBody.getPath() + ", status=" + errorBody.getStatus() + "}";
            }
            // The body text stays null when getErrorBody() returns null; h4.t_2.f receives the
            // partial builder, that text and a closing brace and yields the string that is logged.
            description = h4.t_2.f(builder, description, '}');
        }
        logger.e(sb.append(description).toString());
    }

    @Override
    public final void onInitializationCompleted() {
        hn.a_2.a.a("Ixlera - init completed");
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 1: {
                Cursor cursor = (Cursor) obj;
                ArrayList list = new ArrayList<>();
                // Reads forward from the cursor's current position to the end; column 0 is never
                // read.
                while (cursor.moveToNext()) {
                    g8.k_2.a_2 builder = g8.t_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(r8.a_2.b(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A SQL NULL in column 3 leaves b null; otherwise the text is base64-decoded
                    // with default flags.
                    builder.b = string == null ? null : Base64.decode(string, 0);
                    list.add(builder.a());
                }
                return list;
            }
            case 2:
                // Advances the cursor by one row and reports whether a row was there, so an empty
                // result gives false.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            case 14: {
                ge.a0_2 report = (ge.a0_2) obj;
                te.d_2 encoder = he.a_2.a;
                StringWriter writer = new StringWriter();
                try {
                    encoder.a(writer, report);
                } catch (IOException e) {
                }
                return writer.toString().getBytes(Charset.forName("UTF-8"));
            }
            default: {
                ff.b_2 event = (ff.b_2) obj;
                ue.h_2 encoder = ef.u_2.a;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.a(stream, event);
                } catch (IOException e) {
                }
                return stream.toByteArray();
            }
        }
    }

    @Override
    public final Task then(Object obj) {
        // Ignores its argument and returns an already-completed task with a null result, so a
        // chained continuation proceeds at once.
        return Tasks.forResult(null);
    }
}
