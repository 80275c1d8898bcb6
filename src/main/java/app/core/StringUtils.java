package app.core;

public final class StringUtils {
    /**
     * The first argument is only the initial builder capacity and does not limit the result
     * length.
     */
    public static String concat(int i, String str, long j, String str2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(j);
        sb.append(str2);
        return sb.toString();
    }
}
