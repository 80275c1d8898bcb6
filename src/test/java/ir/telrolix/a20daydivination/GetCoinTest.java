/*
 * Drives the coin dialog that lncoin opens in MainActivity through the rewarded ad's paths: a
 * loaded ad watched for a reward, no network, a failed load with the Persian help toggle, waiting
 * for a load still under way, and an ad that fails to show or is closed early. Time moves only
 * through Host.idle, with x70.LOAD_MILLIS used as the time a load needs here. The network is
 * switched through the shadow ConnectivityManager. Coins are read from tv_coin, which holds 1 at
 * the start of these tests.
 */
package ir.telrolix.a20daydivination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.AdErrorInfo;
import app.core.CoinRewardListener;
import app.core.x70;
import app.ui.FullScreenAdCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetCoinTest {

    MainActivity activity;

    @Before
    public void host() {
        Host.sounds();
    }

    void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Opens the dialog as a user would and runs the main looper so the dialog is showing before it
     * is fetched.
     */
    AlertDialog openDialog() {
        activity.findViewById(R.id.lncoin).performClick();
        Host.idle(0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    String coins() {
        return ((TextView) activity.findViewById(R.id.tv_coin)).getText().toString();
    }

    /**
     * Null active network info stands for no connection; connected gives a Wi-Fi network in the
     * CONNECTED state.
     */
    void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void watchingTheLoadedAdAddsACoin() {
        start();
        // The ad finishes loading before the dialog opens, so the positive button reads yes.
        Host.idle(x70.LOAD_MILLIS);
        AlertDialog dialog = openDialog();
        assertEquals(activity.getString(R.string.yes), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The timer's tick shows the same arrival again.
        MainActivity.showRewardedAd(activity);
        Host.idle(0);

        // The reward closes the dialog, adds one coin (1 to 2), toasts, plays secondSound and
        // clears rewardedAd; the repeated show adds no second coin, and its failed-show toast is
        // the latest one.
        assertFalse(dialog.isShowing());
        assertEquals("2", coins());
        assertTrue(ShadowToast.showedToast("One coin added"));
        assertEquals(activity.getString(R.string.addisplaydailed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.secondSound.isPlaying());
        assertNull(activity.rewardedAd);
    }

    @Test
    public void withoutANetworkTheDialogAsksToGoOnlineAndThenCloses() {
        start();
        network(false);
        AlertDialog dialog = openDialog();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // Offline, the first press swaps in the go-online message in amber and turns the button
        // into Close; the second press dismisses the dialog.
        positive.performClick();
        assertEquals("\n" + activity.getString(R.string.makesurenet), text(dialog, R.id.tv));
        assertEquals(Color.parseColor("#fbc014"), ((TextView) dialog.findViewById(R.id.tv)).getCurrentTextColor());
        assertEquals("Close", positive.getText().toString());

        positive.performClick();
        Host.idle(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailedLoadSaysSoAndPersianHelpTogglesTheText() {
        // Saved with commit before the activity starts, so the language is in place when the
        // activity reads it.
        App.getInstance().editor.putString("lang", "fa").commit();
        start();
        network(false);
        // Loading with no network sets adFailed; the network comes back before the dialog opens,
        // so the failed-load text is shown rather than the offline one.
        Host.idle(x70.LOAD_MILLIS);
        assertTrue(activity.adFailed);
        network(true);
        AlertDialog dialog = openDialog();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button help = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        // The failed-load text is shown in orange-red, with the Persian VPN line under it in tvs2.
        positive.performClick();
        String failed = "\n" + activity.getString(R.string.usevp);
        assertEquals(failed, text(dialog, R.id.tv));
        assertEquals(Color.parseColor("#ff4000"), ((TextView) dialog.findViewById(R.id.tv)).getCurrentTextColor());
        assertEquals(activity.getString(R.string.usevpfa), text(dialog, R.id.tvs2));

        // Help swaps in the help text and hides yes; pressing it again, now labelled gotit,
        // restores the failed text, its colour and the yes button.
        help.performClick();
        assertTrue(text(dialog, R.id.tv).startsWith(activity.getString(R.string.watchadhelp1)));
        assertEquals(View.INVISIBLE, positive.getVisibility());
        assertEquals(activity.getString(R.string.gotit), help.getText().toString());
        help.performClick();
        assertEquals(failed, text(dialog, R.id.tv));
        assertEquals(View.VISIBLE, positive.getVisibility());
        assertEquals(Color.parseColor("#ff4000"), ((TextView) dialog.findViewById(R.id.tv)).getCurrentTextColor());
    }

    @Test
    public void waitingShowsTheAdTheMomentItArrives() {
        start();
        AlertDialog dialog = openDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Before the ad arrives, yes shows the waiting text and the note in tvs.
        assertTrue(text(dialog, R.id.tv).startsWith("\n" + activity.getString(R.string.waitloading)));
        assertEquals(activity.getString(R.string.willds), text(dialog, R.id.tvs));

        // The first idle lets the load finish and the second runs what its arrival posts;
        // cancelling adTimer keeps it from ticking once the check is done.
        Host.idle(x70.LOAD_MILLIS);
        Host.idle(0);
        activity.adTimer.cancel();

        // The ad was shown as soon as it arrived, adding a coin (1 to 2) without a second press.
        assertEquals("2", coins());
    }

    @Test
    public void waitingDotsCycleAndThePersianSlowLoadHintShowsAfterFortyTicks() throws Exception {
        App.getInstance().editor.putString("lang", "fa").commit();
        start();
        AlertDialog dialog = openDialog();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positive.performClick();
        // The ticks are run here one by one instead of by the 500 ms timer.
        activity.adTimer.cancel();
        // Lets a tick already under way finish and the work it posted run, before the counters are
        // reset.
        Thread.sleep(100);
        Host.idle(0);
        // The counters are reset so the first manual tick starts the dot cycle from its beginning.
        activity.adTickCount = 0;
        activity.adTickPhase = -1;
        CountdownTask tick = new CountdownTask((CoinDialogButtonListener) shadowOf(positive).getOnClickListener());
        String waiting = "\n" + activity.getString(R.string.waitloading);

        // Five ticks give no dots, one, two, three, then none again, so the cycle repeats every
        // four ticks.
        String[] dots = {"", " .", " ..", " ...", ""};
        for (String expected : dots) {
            tick.run();
            assertEquals(waiting + expected, text(dialog, R.id.tv));
        }
        // tvs2 is still gone when the count reaches 40 and shows the Persian hint on the next
        // tick.
        while (activity.adTickCount < 40) {
            tick.run();
        }
        assertEquals(View.GONE, dialog.findViewById(R.id.tvs2).getVisibility());
        tick.run();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvs2).getVisibility());
        assertEquals(activity.getString(R.string.vpnisoffthatsawhy), text(dialog, R.id.tvs2));
    }

    @Test
    public void aClosedAdWithoutRewardAsksToWatchToTheEndAndAFailedShowSaysSo() {
        start();
        // The listener is wired to a FullScreenAdCallback by hand and the activity is given a
        // fresh ad, so the callbacks can be driven without a load.
        CoinRewardListener events = new CoinRewardListener();
        events.listener = new FullScreenAdCallback(activity);
        activity.rewardedAd = new app.core.h80(activity, "unit");

        // A failed show only toasts; the ad is kept for another try.
        events.onFailedToShowWithError(new AdErrorInfo("busy"));
        assertEquals(activity.getString(R.string.addisplaydailed), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.rewardedAd != null);

        // Closing without a reward toasts watchtoend, drops the ad and leaves the coins at 1.
        events.onAdClosed();
        assertEquals(activity.getString(R.string.watchtoend), ShadowToast.getTextOfLatestToast());
        assertNull(activity.rewardedAd);
        assertEquals("1", coins());
    }
}
