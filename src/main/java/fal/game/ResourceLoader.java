/*
 * Loads bitmaps and sounds from the activity's assets through static helpers, and keeps the
 * results in static fields shared across the game. Card faces, the background and the overlay are
 * stored here, and a single SoundPool is created on the first sound load.
 */
package fal.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;

import ir.telrolix.a20daydivination.fal20Activity;

import java.io.IOException;
import java.io.InputStream;

public class ResourceLoader {
    public static Bitmap[] cards = new Bitmap[52];
    public static Bitmap background;
    public static Bitmap overlay;
    public static SoundPool soundPool;

    /**
     * The translucent flag selects ARGB_4444, which keeps an alpha channel. Otherwise RGB_565 is
     * used, which has no alpha. If the asset cannot be opened, the error is printed and decoding
     * is still attempted with no stream.
     */
    static public Bitmap loadBitmap(final String path, final boolean translucent) {
        InputStream in = null;
        try {
            in = fal20Activity.assets.open(path);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = translucent ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        // The stream is closed only after decoding, because decodeStream reads from it directly.
        if (in != null) {
            try {
                in.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * The pool is created lazily with up to 25 simultaneous streams on the music stream. The
     * returned id is what SoundPool.play expects. If the file cannot be opened, the method returns
     * 0.
     */
    static public int loadSound(final String filename) {
        if (ResourceLoader.soundPool == null)
            ResourceLoader.soundPool = new SoundPool(25, AudioManager.STREAM_MUSIC, 0);
        int id = 0;
        try {
            id = ResourceLoader.soundPool.load(fal20Activity.assets.openFd(filename), 1);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return id;
    }
}
