package ir.telrolix.a20daydivination;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import fal.game.CardTableView;

import java.time.Duration;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystem;

/**
 * What the host (a device) gives the app and Robolectric does not: media info for the sounds, a
 * surface for the card table, and the clock moving on while the table's thread runs.
 */
final class Host {

    static void sounds() {
        // Every source reports a length of 100 ms and no preparation delay, so the players can
        // prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static void idle(long millis) {
        // Runs main-looper tasks due within millis and moves the clock on by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Creates the table's surface, which starts its thread. */
    static void createSurface(CardTableView table) {
        ShadowSurfaceView.FakeSurfaceHolder fake = shadowOf(table).getFakeSurfaceHolder();
        // Reports itself valid so the table's thread will draw on it.
        Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };
        // The table's holder is replaced, but the callbacks were registered on the shadow's
        // holder, so they are read from there.
        table.holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        for (SurfaceHolder.Callback callback : fake.getCallbacks()) {
            callback.surfaceCreated(table.holder);
        }
    }

    /** Destroys the table's surface, which stops its thread. */
    static void destroySurface(CardTableView table) {
        for (SurfaceHolder.Callback callback : shadowOf(table).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(table.holder);
        }
    }

    /** Moves the clock one frame on and waits until the table's thread has run that frame. */
    static void frame(CardTableView table) {
        // One frame is 110 ms of Robolectric's clock.
        idle(110);
        long now = ShadowSystem.currentTimeMillis();
        // At most five seconds of real time, so a stalled thread lets the caller's checks fail
        // instead of hanging the run.
        long until = System.nanoTime() + 5_000_000_000L;
        // time_start equal to now means the thread has run a frame at the new clock. A stopped
        // thread ends the wait at once.
        while (table.running && table.time_start != now && System.nanoTime() < until) {
            Thread.yield();
        }
    }

    static void touch(View view, int action) {
        // A touch at (10, 10) with down and event times of 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
