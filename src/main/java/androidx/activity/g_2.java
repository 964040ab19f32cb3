/*
 * String-building helpers that append strings and numbers in a fixed order.
 */
package androidx.activity;

public final class g_2 {
    /**
     * Mutates the caller's builder in place, so any earlier content stays at the front of the
     * returned text.
     */
    public static String a(StringBuilder builder, String str, String str2) {
        builder.append(str);
        builder.append(str2);
        return builder.toString();
    }

    public static StringBuilder b(String str, int value, String str2) {
        return new StringBuilder(str).append(value).append(str2);
    }

    public static void c(int first, int second, Class cls) {
        throw null;
    }
}
