/*
 * Joins prefix, number and suffix in a builder of the given initial capacity; ("id", 7, "!") gives
 * "id7!".
 */
package app.core;

public final class StringUtils {
    public static String concat(int capacity, String prefix, long number, String suffix) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(prefix);
        sb.append(number);
        sb.append(suffix);
        return sb.toString();
    }
}
