/*
 * Drives the settings screen end to end under Robolectric and checks both outcomes of a round trip
 * through it. openSettings starts MainActivity, clicks its settings button, and builds
 * settingActivity from the intent MainActivity asked to start for a result. close hands that
 * screen's result code and intent back to MainActivity, as a real return would. The fields main
 * and request carry state from openSettings to close, so close is only valid after an openSettings
 * call. One test changes the language, which ends the process and reopens the app right to left;
 * the other sets mute and speed, which keeps it running.
 */
package ir.telrolix.a20daydivination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Process;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    ActivityController<MainActivity> main;
    /**
     * Set by openSettings. close reuses its intent to deliver the result, so it must belong to the
     * latest openSettings call.
     */
    ShadowActivity.IntentForResult request;

    @Before
    public void host() {
        Host.sounds();
    }

    settingActivity openSettings() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.btn_setting).performClick();
        // This removes and returns the next recorded start-for-result. If the click queued none,
        // it is null and the next line fails.
        request = shadowOf(main.get()).getNextStartedActivityForResult();
        return Robolectric.buildActivity(settingActivity.class, request.intent).setup().get();
    }

    void close(settingActivity settings) {
        // Choosing rb_fa has already finished the screen, so back is pressed only when no choice
        // did. Back then finishes it with the result it set.
        if (!settings.isFinishing()) {
            settings.onBackPressed();
        }
        ShadowActivity shadow = shadowOf(settings);
        // receiveResult matches the intent to the request code MainActivity used, then delivers
        // the code and the result intent to that activity.
        shadowOf(main.get()).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void aNewLanguageRestartsTheAppRightToLeft() {
        settingActivity settings = openSettings();
        assertTrue(main.get().clickSound.isPlaying());
        assertEquals(settingActivity.class.getName(), request.intent.getComponent().getClassName());
        // The default here is true, so the assertion passes only if MainActivity explicitly put
        // false in "ft".
        assertFalse(request.intent.getBooleanExtra("ft", true));

        tap(settings, R.id.rb_fa);
        // Picking a language finishes the settings screen at once, with no back press.
        assertTrue(settings.isFinishing());
        close(settings);
        assertTrue(main.get().killOnDestroy);
        assertTrue(main.get().isFinishing());
        // Drives MainActivity through destroy. With killOnDestroy set, ShadowProcess records the
        // kill of the current pid, which the next line reads.
        main.pause().stop().destroy();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // A new MainActivity plays the relaunched app and must pick up the "fa" language that
        // settings saved.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("fa", App.language);
        assertEquals("\u06f1", ((TextView) next.findViewById(R.id.tv_coin)).getText().toString());
        ConstraintLayout.LayoutParams coin =
                (ConstraintLayout.LayoutParams) next.findViewById(R.id.lncoin).getLayoutParams();
        // The test reads a right-to-left layout from the coin layout's right edge being anchored
        // to the parent.
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, coin.rightToRight);
    }

    @Test
    public void muteAndSpeedAreSavedShownAgainAndKeepTheAppRunning() {
        settingActivity settings = openSettings();
        tap(settings, R.id.ch_mute);
        tap(settings, R.id.rb_medium);
        close(settings);
        assertFalse(main.get().isFinishing());
        assertFalse(main.get().killOnDestroy);
        assertTrue(main.get().muted);

        Host.idle(1000);
        tap(main.get(), R.id.btn_weekly);
        // Because muted is now set, tapping the weekly button must not start the click sound.
        assertFalse(main.get().clickSound.isPlaying());

        // The test reads mediumMode and fastMode as static fields, so a screen built later sees
        // the saved speed without any intent extra.
        fal20Activity reading = Robolectric.buildActivity(fal20Activity.class).setup().get();
        assertTrue(fal20Activity.mediumMode);
        assertFalse(fal20Activity.fastMode);
        // 140 is the move speed the state-one layout gets in medium mode.
        assertEquals(140, reading.stateOneLayout.moveSpeed);

        // Reopening settings must show the saved choices again. English stays checked because this
        // test picks no language.
        settings = openSettings();
        assertTrue(((CompoundButton) settings.findViewById(R.id.ch_mute)).isChecked());
        assertTrue(((CompoundButton) settings.findViewById(R.id.rb_medium)).isChecked());
        assertTrue(((CompoundButton) settings.findViewById(R.id.rb_en)).isChecked());
    }
}
