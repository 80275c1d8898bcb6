/*
 * Draws bitmaps onto one Canvas held in a public field, which callers can replace between frames.
 * The constructor prepares a shared anti-aliased Paint with text size 30, plus reusable Rect and
 * RectF objects, so each draw does not allocate them.
 */
package fal.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class CanvasDrawer {
    public Paint paint;
    public Canvas canvas;
    public Rect bounds;
    public RectF destRect;

    public CanvasDrawer(Canvas canvas) {
        this.canvas = canvas;
        paint = new Paint();
        paint.setTextSize(30);
        paint.setAntiAlias(true);
        bounds = new Rect();
        destRect = new RectF();
    }

    /**
     * Builds one Matrix per call in a fixed order: rotate, then scale, then move to (x, y).
     * Because the translation comes last, the rotation and scaling happen around the bitmap's own
     * coordinates.
     */
    public void drawBitmap(Bitmap bitmap, int x, int y, int rotationAngle, float v_scale, int width, int height,int alfa) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // When v_scale is 0, the bitmap is stretched to width by height. For example, a 100x50
        // bitmap with width 200 and height 200 scales by 2 horizontally and 4 vertically. Any
        // other value scales both axes evenly around the bitmap's centre.
        if (v_scale == 0)
            matrix.postScale((float) width / (bitmap.getWidth()), (float) height / (bitmap.getHeight()));
        else
            matrix.postScale(v_scale, v_scale, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        destRect.set(x, y, x + width, y + height);

        matrix.postTranslate(x, y);
        Paint p = new  Paint();
        p.setAntiAlias(true);
        p.setAlpha(alfa);
        // Only alpha values below 100 use the translucent paint. A value of 100 or more is drawn
        // with no paint, so it appears fully opaque.
        if(alfa<100)
            canvas.drawBitmap(bitmap, matrix, p);
        else
        canvas.drawBitmap(bitmap, matrix, null);
    }
}
