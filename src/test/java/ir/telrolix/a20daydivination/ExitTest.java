/*
 * Checks three parts of MainActivity: the exit panel, the store link and a click sound. Back
 * toggles the exit panel and dims the bar behind it to 0.2 alpha, "no" hides it again, and only
 * exitApp kills the process, which ShadowProcess records. supportus opens the app's store page,
 * aimed at the store package first and at any handler when that package can't take it.
 */
package ir.telrolix.a20daydivination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    MainActivity activity;

    @Before
    public void start() {
        // Set before the activity is built, so any sound the activity prepares finds media info.
        Host.sounds();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void backAndExitToggleThePanelAndYesEndsTheProcess() {
        activity.onBackPressed();
        assertEquals(View.VISIBLE, view(R.id.ln_exit2).getVisibility());
        assertEquals(0.2f, view(R.id.lnbar).getAlpha(), 0.001f);
        // The first back press only opens the panel; the activity keeps running.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(View.GONE, view(R.id.ln_exit2).getVisibility());
        assertEquals(1f, view(R.id.lnbar).getAlpha(), 0.001f);

        activity.onClick_exit(null);
        activity.no(null);
        assertEquals(View.GONE, view(R.id.ln_exit2).getVisibility());
        assertEquals(1f, view(R.id.lnbar).getAlpha(), 0.001f);

        activity.onClick_exit(null);
        // Opening the panel alone does not end the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.exitApp(null);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void supportUsOpensTheStorePageInTheStoreAppOrAnyHandler() {
        String page = "https://play.google.com/store/apps/details?id=ir.telrolix.a20daydivination";
        activity.supportus(null);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(page), store.getData());
        assertEquals("com.android.vending", store.getPackage());

        // Without the store app, only a browser handles the address.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser());
        // With checkActivities on, starting an intent that no activity resolves fails, so the
        // store-package intent is refused and supportus falls back to the plain view intent, which
        // the browser entry resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.supportus(null);
        Intent any = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(page), any.getData());
        assertNull(any.getPackage());
    }

    static ResolveInfo browser() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.browser";
        info.activityInfo.name = "Browser";
        return info;
    }

    @Test
    public void weeklyPlaysTheClick() {
        activity.findViewById(R.id.btn_weekly).performClick();
        // Host.sounds gave the shadow player its media info in setup, which lets clickSound play
        // on the button's click.
        assertTrue(activity.clickSound.isPlaying());
    }
}
