package androidx.appcompat.widget;

public class d_2 {
    /**
     * a * b / c + d in whole numbers, so c(diffs, 50, 100, diffs) is one and a half times diffs.
     */
    public static int c(int a, int b, int c, int d) {
        return a * b / c + d;
    }
}
