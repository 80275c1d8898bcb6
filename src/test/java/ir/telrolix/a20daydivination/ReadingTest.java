/*
 * Plays the reading screen end to end and tests the parts behind it: the card table's pulling, gap
 * filling and guide text, the localized records, and digit conversion. CardTableView runs its own
 * thread on a surface that Host provides. Each Host.frame moves the clock 110 ms and waits for
 * that thread to run the frame, and runUntil repeats this until gameState reaches a given value. A
 * table whose surface was created is kept in running so the teardown can destroy that surface and
 * stop its thread. Native graphics mode lets the table's bitmap be read pixel by pixel.
 */
package ir.telrolix.a20daydivination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.FalRecord;
import app.ui.DataAdapter;
import fal.game.CardTableView;
import fal.game.ResourceLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The card table runs on its own thread and reads System.currentTimeMillis: instrumenting
 * fal.game puts that on Robolectric's clock, which the tests move on frame by frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "fal.game")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingTest {

    CardTableView running;

    @Before
    public void host() {
        Host.sounds();
    }

    @After
    public void stopTheTable() {
        // Tests that never create a surface leave running null, so there is nothing to stop.
        if (running != null) {
            Host.destroySurface(running);
        }
    }

    /**
     * A null intent builds the screen with a default one, without going through MainActivity.
     */
    static fal20Activity open(Intent intent) {
        return Robolectric.buildActivity(fal20Activity.class, intent).setup().get();
    }

    /** Presses and holds the touch image for a second, then lets go. */
    static void deal(fal20Activity reading) {
        // Touch down moves the table from waiting (0) to dealing (1); ten frames, 1100 ms of table
        // time, pass before touch up moves it to 2.
        Host.touch(reading.touchImage, MotionEvent.ACTION_DOWN);
        assertEquals(1, reading.stateOneLayout.gameState);
        for (int i = 0; i < 10; i++) {
            Host.frame(reading.stateOneLayout);
        }
        Host.touch(reading.touchImage, MotionEvent.ACTION_UP);
    }

    static void runUntil(CardTableView table, int state) {
        // Gives up after 5000 frames, 550 seconds of table time, so a table stuck in another state
        // fails the test instead of hanging it.
        for (int frames = 0; table.gameState != state; frames++) {
            assertTrue("the table stopped in state " + table.gameState, frames < 5000);
            Host.frame(table);
        }
    }

    @Test
    public void aReadingSpendsACoinAndShowsTheReadingWhenTheTableIsDone() {
        // Saved before anything starts, so fal20Activity's onCreate sets fastMode.
        App.getInstance().editor.putString("speed", "fast").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_fal).performClick();
        // Starting a reading spent the one coin, leaving 0.
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_coin)).getText().toString());
        // The intent MainActivity started is used to open the reading screen.
        fal20Activity reading = open(shadowOf(main).getNextStartedActivity());
        CardTableView table = reading.stateOneLayout;
        Host.createSurface(table);
        running = table;
        assertEquals(View.VISIBLE, reading.shuffleText.getVisibility());

        deal(reading);
        runUntil(table, 8);
        // State 8 ends the table; the two idles run the main-thread work it posts, with room for
        // the 1000 ms cross-fade.
        Host.idle(2000);
        Host.idle(1000);

        // The drawn cards are saved under fal20res2, and the same value is expected in fal20res,
        // in both shared App fields and in both columns of row 1 of temptable in Homa.ttf.
        String drawn = App.getInstance().prefs.getString("fal20res2", "");
        assertFalse(drawn.isEmpty());
        assertEquals(drawn, App.resultText);
        assertEquals(drawn, App.getInstance().prefs.getString("fal20res", ""));
        assertEquals(drawn, App.stateText);
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                reading.getDatabasePath("Homa.ttf").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("select colx, coly from temptable where id = ?", new String[]{"1"})) {
            assertTrue(row.moveToFirst());
            assertEquals(drawn, row.getString(0));
            assertEquals(drawn, row.getString(1));
        }
        assertEquals(View.VISIBLE, reading.stateTwoLayout.getVisibility());
        assertEquals(View.GONE, table.getVisibility());
        String text = ((TextView) reading.findViewById(R.id.tv_reading)).getText().toString();
        // The reading begins with the pulled-card count, since that count is the record id.
        assertTrue(text, text.startsWith("Reading " + fal20Activity.pulledCount + ":"));

        // The table's picture holds the drawn cards, face up, in the tray.
        CardTableView.Card card = table.pulledCards.get(0);
        // Compares one point of the first pulled card, 51 across and 75 down from its corner, with
        // the same point of its art, which is indexed value - 1; each channel may differ by up to
        // 17.
        int shown = table.buffer.getPixel(card.x + 51, card.y + 75);
        int art = ResourceLoader.cards[card.value - 1].getPixel(51, 75);
        assertEquals(Color.red(art), Color.red(shown), 17);
        assertEquals(Color.green(art), Color.green(shown), 17);
        assertEquals(Color.blue(art), Color.blue(shown), 17);

        // With no coins left, a second press starts nothing and shows the no-coin dialog.
        main.findViewById(R.id.btn_fal).performClick();
        Host.idle(0);
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("\n" + main.getString(R.string.nocoinmessage),
                ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void aDealWhoseFirstScanFindsNothingBringsBackThePrompt() {
        fal20Activity reading = open(null);
        CardTableView table = reading.stateOneLayout;
        Host.createSurface(table);
        running = table;
        deal(reading);
        // The suits are rewritten once the table reaches state 4, before its first scan.
        runUntil(table, 4);
        // No card's rank matches its column.
        for (int i = 0; i < table.cards.size(); i++) {
            // For card i in column i % 13 the matching suit is i % 13 + 1; this writes the next
            // one, wrapping 13 to 1, so column 0 gets 2 and column 12 gets 1.
            table.cards.get(i).suit = (i % 13 + 1) % 13 + 1;
        }

        // With nothing pulled, the table goes back to state 0, brings back the prompt and touch
        // image, and keeps all 52 cards, so a new press deals again.
        runUntil(table, 0);
        Host.idle(0);

        assertEquals(View.VISIBLE, reading.shuffleText.getVisibility());
        assertEquals(reading.getString(R.string.pressandhold), reading.shuffleText.getText().toString());
        assertEquals(View.VISIBLE, reading.touchImage.getVisibility());
        assertEquals(52, table.cards.size());
        assertTrue(table.pulledCards.isEmpty());
        Host.touch(reading.touchImage, MotionEvent.ACTION_DOWN);
        assertEquals(1, table.gameState);
    }

    static CardTableView table() {
        // The table is never given a surface, so its thread does not run and its methods can be
        // called directly.
        return open(null).stateOneLayout;
    }

    @Test
    public void aColumnPullsEachCardOfItsRankOncePerPass() {
        CardTableView table = table();
        // Every card gets suit 1, then three get 3, and the one at 28 is already hidden.
        for (int i = 0; i < 52; i++) {
            table.cards.get(i).suit = 1;
        }
        table.cards.get(2).suit = 3;
        table.cards.get(41).suit = 3;
        table.cards.get(28).suit = 3;
        table.cards.get(28).hidden = true;

        // Column 2 holds cards 2, 15, 28 and 41, and suit 3 matches it: 2 and 41 are pulled and
        // hidden, 28 is skipped as hidden, 15 does not match, and the second call finds nothing
        // more.
        table.pullOutCards(2);
        table.pullOutCards(2);

        assertEquals(2, table.pulledCards.size());
        assertEquals(table.cards.get(2).value, table.pulledCards.get(0).value);
        assertEquals(table.cards.get(41).value, table.pulledCards.get(1).value);
        assertTrue(table.cards.get(2).hidden);
        assertTrue(table.cards.get(41).hidden);
        assertFalse(table.cards.get(15).hidden);
    }

    @Test
    public void fillingAGapMovesTheNextCardsValuesUpAndDropsTheLastPlace() {
        CardTableView table = table();
        for (int i = 0; i < 52; i++) {
            // Lays out the 52 cards in a 13 by 4 grid, 72 apart across and 165 down, starting at
            // 20, 15.
            table.cards.get(i).x = 20 + 72 * (i % 13);
            table.cards.get(i).y = 15 + 165 * (i / 13);
        }
        // Card 50 is the twelfth place of the last row; arrangeCards is called until it reports
        // done, at most 200 times.
        table.cards.get(50).hidden = true;
        int last = table.cards.get(51).value;

        int calls = 0;
        while (!table.arrangeCards()) {
            assertTrue(++calls < 200);
        }

        // After the gap is filled, the list is one card shorter, and index 50 holds the old last
        // card's value, visible, at that place's x of 20 + 72 * 11 = 812.
        assertEquals(51, table.cards.size());
        assertEquals(last, table.cards.get(50).value);
        assertFalse(table.cards.get(50).hidden);
        assertEquals(20 + 72 * 11, table.cards.get(50).x);
    }

    @Test
    public void theGuideNamesEachColumnsRankInTheAppsDigits() {
        CardTableView table = table();
        // State 4 gives the first scan's wording and state 6 the repeat's; columns are written
        // one-based, and ranks as A, 2 to 10, J, Q and K.
        table.gameState = 4;
        String[] ranks = {"A", "2", "10", "J", "Q", "K"};
        int[] columns = {0, 1, 9, 10, 11, 12};
        for (int i = 0; i < ranks.length; i++) {
            table.writeGuide(columns[i]);
            assertEquals("Looking for " + ranks[i] + " in column " + (columns[i] + 1), table.labels.get(0).text);
        }
        table.gameState = 6;
        table.writeGuide(3);
        assertEquals("Looking for 4 in column 4 again", table.labels.get(0).text);

        // In Persian the column number 5 is written as U+06F5, the Persian zero plus 5, through
        // DigitLocalizer.
        App.language = "fa";
        table.writeGuide(4);
        assertTrue(table.labels.get(0).text.contains("\u06f5"));
        assertFalse(table.labels.get(0).text.contains("5"));
    }

    @Test
    public void recordsAreReadInTheirLanguagesColumnAndAMissingIdGivesNone() {
        // createDataBase and openDataBase2 are chained here, so both return the adapter.
        DataAdapter data = new DataAdapter(open(null)).createDataBase().openDataBase2();

        // Each language reads its own text column, es also fills altText, rText and id, and an
        // unknown id gives null.
        assertEquals("Reading 7: today is a good day to begin.", data.getLocalizedRecord("en", "7").text);
        assertTrue(data.getLocalizedRecord("fa", "7").text.startsWith("\u0641\u0627\u0644 7"));
        assertTrue(data.getLocalizedRecord("ar", "7").text.startsWith("\u0627\u0644\u0642\u0631\u0627\u0621\u0629 7"));
        FalRecord spanish = data.getLocalizedRecord("es", "7");
        assertEquals("Lectura alternativa 7", spanish.altText);
        assertEquals("Resultado 7", spanish.rText);
        assertEquals("7", spanish.id);
        assertNull(data.getLocalizedRecord("en", "99"));
        // A device language with no columns of its own reads the English ones.
        assertEquals("Reading 7: today is a good day to begin.", data.getLocalizedRecord("de", "7").text);
    }

    @Test
    public void digitsAreWrittenInTheLanguagesOwnDigits() {
        App.language = "fa";
        // Each ASCII digit becomes the language's zero plus its value, so '1' is U+06F1 in fa and
        // U+0661 in ar; the spaces and the x are kept, and es returns the text unchanged.
        assertEquals("\u06f1\u06f2 x \u06f0", DigitLocalizer.localize("12 x 0"));
        App.language = "ar";
        assertEquals("\u0661\u0662 x \u0660", DigitLocalizer.localize("12 x 0"));
        App.language = "es";
        assertEquals("12 x 0", DigitLocalizer.localize("12 x 0"));
    }
}
