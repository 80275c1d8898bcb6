/*
 * Checks the crash report across a restart. A crash on another thread reaches App's default
 * handler, which writes stack.trace, and the next MainActivity start shows a dialog offering to
 * mail it. The tests cover sending the report, the never-ask-again box, and a trace too short to
 * be offered.
 */
package ir.telrolix.a20daydivination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Before
    public void host() {
        Host.sounds();
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The uncaught exception goes through the handler App installed, which writes the trace before
     * the thread ends; join makes sure the file exists before the activity starts.
     */
    static void crash(String message) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        thread.join();
    }

    @Test
    public void aCrashIsOfferedAtTheNextStartAndSentByMail() throws Exception {
        crash("the table broke");

        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.crash_text),
                ((TextView) dialog.findViewById(R.id.tv1)).getText().toString());
        // The positive button sends the report, and idling the main looper lets the chooser be
        // started.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(0);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("the table broke"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("manufacturer="));
        assertEquals("Error report for 20 Day Divination", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Sending removes the trace file, so a later start finds nothing to offer.
        assertFalse(new File(activity.getFilesDir(), "stack.trace").exists());

        start();
        // ShadowDialog keeps the last dialog shown, so an unchanged latest dialog means this start
        // showed none.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void neverAskAgainKeepsTheDialogAwayAfterLaterCrashes() throws Exception {
        crash("first");
        start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The never-ask-again box is ticked before the dialog is dismissed, and the choice is kept
        // in prefs under crash_never_ask_again.
        dialog.findViewById(R.id.ch1).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(0);
        assertFalse(dialog.isShowing());
        assertTrue(App.getInstance().prefs.getBoolean("crash_never_ask_again", false));

        crash("second");
        start();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTraceShorterThanTenCharactersShowsNoDialog() throws Exception {
        // The trace is written directly with four bytes, fewer than ten, so the start that follows
        // offers no report.
        try (OutputStream out = App.getInstance().openFileOutput("stack.trace", Context.MODE_PRIVATE)) {
            out.write("oops".getBytes());
        }
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
