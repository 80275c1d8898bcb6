/*
 * Checks what MainActivity does when it starts: a coin count of one, a full-screen window without
 * an action bar, and the database copied from assets into the app's databases folder. One test
 * blocks that copy by putting a plain file where the folder goes, then removes the file. This
 * shows the "copieddb-1" flag stays false after a failed copy and is set once a later start copies
 * successfully. The Persian test saves "fa" before building the activity, because the language is
 * read at start.
 */
package ir.telrolix.a20daydivination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void host() {
        Host.sounds();
    }

    @Test
    public void aNewInstallOpensFullScreenWithTheDatabaseAndOneCoin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_coin)).getText().toString());
        assertFalse(activity.getSupportActionBar().isShowing());
        // FLAG_FULLSCREEN is a single bit of the window flags, so a nonzero AND means the flag is
        // set.
        assertNotEquals(0, activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        File database = new File(activity.getApplicationInfo().dataDir, "databases/Homa.ttf");
        // Matching the asset's length is how the test recognises a complete copy; a partial copy
        // would be shorter.
        assertEquals(new File("src/main/assets/Homa.ttf").length(), database.length());
    }

    @Test
    public void aFirstCopyThatFailsIsTriedAgainAtTheNextStart() throws Exception {
        // A plain file where the databases folder goes makes the first copy fail.
        File folder = new File(App.getInstance().getApplicationInfo().dataDir, "databases");
        folder.getParentFile().mkdirs();
        // createNewFile returns false if anything already exists at that path, so this also
        // asserts there is no databases entry yet.
        assertTrue(folder.createNewFile());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(App.getInstance().prefs.getBoolean("copieddb-1", false));

        assertTrue(folder.delete());
        Robolectric.buildActivity(MainActivity.class).setup();
        // A start after the failure must retry the copy, because the flag was never set.
        assertEquals(new File("src/main/assets/Homa.ttf").length(), new File(folder, "Homa.ttf").length());
        assertTrue(App.getInstance().prefs.getBoolean("copieddb-1", false));
    }

    @Test
    public void persianShowsTheRightToLeftScreenWithPersianDigits() {
        App.getInstance().editor.putString("lang", "fa").commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("\u06f1", ((TextView) activity.findViewById(R.id.tv_coin)).getText().toString());
        ConstraintLayout.LayoutParams coin =
                (ConstraintLayout.LayoutParams) activity.findViewById(R.id.lncoin).getLayoutParams();
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, coin.rightToRight);
        assertEquals(1, App.mode);
    }
}
