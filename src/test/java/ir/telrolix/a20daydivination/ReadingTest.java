package ir.telrolix.a20daydivination;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import fal.game.CardTableView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(instrumentedPackages = "fal.game")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ReadingTest {

    @Before
    public void host() {
        Host.sounds();
    }

    @Test
    public void aReadingSpendsACoinAndShowsTheReadingAtTheTableEnd() {
        App.getInstance().editor.putString("speed", "fast").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_fal).performClick();
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_coin)).getText().toString());
        Intent started = shadowOf(main).getNextStartedActivity();

        ActivityController<fal20Activity> controller = Robolectric.buildActivity(fal20Activity.class, started).setup();
        fal20Activity reading = controller.get();
        CardTableView table = reading.stateOneLayout;
        Host.createSurface(table);
        Host.touch(reading.touchImage, MotionEvent.ACTION_DOWN);
        for (int i = 0; i < 3; i++) { Host.frame(table); try { Thread.sleep(200); } catch (Exception e) {} System.out.println("DBG ts=" + table.time_start + " shadow=" + org.robolectric.shadows.ShadowSystem.currentTimeMillis() + " real=" + System.currentTimeMillis() + " clock=" + android.os.SystemClock.currentThreadTimeMillis() + " up=" + android.os.SystemClock.uptimeMillis()); }

        Host.touch(reading.touchImage, MotionEvent.ACTION_UP);
        int frames = 0;
        long t0 = System.currentTimeMillis();
        while (table.gameState != 8 && table.gameState != 0 && frames < 20000) {
            Host.frame(table);
            frames++;
        }
        System.out.println("frames " + frames + " state " + table.gameState + " ms " + (System.currentTimeMillis() - t0) + " pulled " + fal20Activity.pulledCount + " res " + App.resultText);
        Host.idle(3000);
        System.out.println("reading: " + ((TextView) reading.findViewById(R.id.tv_reading)).getText() + " vis " + reading.stateTwoLayout.getVisibility());
    }
}
