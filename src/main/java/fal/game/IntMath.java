package fal.game;

public class IntMath {
    /**
     * a * b / c + d in whole numbers, so scaleAndAdd(diffs, 50, 100, diffs) is one and a half
     * times diffs.
     */
    public static int scaleAndAdd(int a, int b, int c, int d) {
        // Multiplies before dividing, so a * b must fit an int; the division truncates toward
        // zero.
        return a * b / c + d;
    }
}
