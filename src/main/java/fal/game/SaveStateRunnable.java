/*
 * Persists the cards pulled so far, then moves the screen to its next state. run builds a
 * '#'-separated list of the card values and stores it three ways: in App.stateText, in the
 * "fal20res" preference, and in column colx of row 1 in temptable. It then cross-fades from the
 * first layout to the second. It also schedules PrepareStateRunnable on the main thread two
 * seconds later, so that runnable runs after the fade starts.
 */
package fal.game;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ui.DatabaseHelper;
import ui.PrepareStateRunnable;

import ir.telrolix.a20daydivination.App;
import ir.telrolix.a20daydivination.fal20Activity;

import java.io.IOException;

public class SaveStateRunnable implements Runnable {
    public final CardTableView cardTableView;

    public SaveStateRunnable(CardTableView cardTableView) {
        this.cardTableView = cardTableView;
    }

    @Override
    public void run() {
        App.stateText = "";
        App.log("CGSurfaceView->updateAndRender()--> saving to preference and static string from ui thread");
        String str = "";
        // The separator is added after every value except the last. For values 3, 17 and 42 the
        // result is "3#17#42". An empty list leaves both strings empty.
        for (int i = 0; i < this.cardTableView.pulledCards.size(); i++) {
            if (i + 1 == this.cardTableView.pulledCards.size()) {
                str = str + this.cardTableView.pulledCards.get(i).value;
                App.stateText += this.cardTableView.pulledCards.get(i).value;
            } else {
                str = str + this.cardTableView.pulledCards.get(i).value + "#";
                App.stateText += this.cardTableView.pulledCards.get(i).value + "#";
            }
        }
        App.getInstance().editor.putString("fal20res", str);
        // apply writes the preference asynchronously, so this method does not wait for the disk.
        App.getInstance().editor.apply();
        try {

            App.log("CGSurfaceView->updateAndRender()--> saving to db from ui thread");

            fal20Activity activity = this.cardTableView.activity;
            DatabaseHelper mDbHelper = new DatabaseHelper(activity);
            // A failure to create the database throws Error. Error is not an Exception, so the
            // catch below does not take it, and it escapes run before the fade and the scheduling.
            try {
                mDbHelper.createDataBaseIfNeeded();
            } catch (IOException mIOException) {
                Log.e("DataAdapter", mIOException.toString() + "  UnableToCreateDatabase");
                throw new Error("UnableToCreateDatabase");
            }
            SQLiteDatabase mDb;
            // try to open database
            try {
                // The database is opened and closed once, then reopened through
                // getReadableDatabase. The update below runs on the database returned by that last
                // call.
                mDbHelper.openDataBase();
                mDbHelper.close();
                mDb = mDbHelper.getReadableDatabase();
            } catch (SQLException mSQLException) {
                Log.e("DataAdapter", "open >>" + mSQLException.toString());
                throw mSQLException;
            }
            ContentValues newValues = new ContentValues();
            newValues.put("colx", str);
            // Only the row with id 1 is changed. If that row does not exist, update changes
            // nothing and no error is raised.
            mDb.update("temptable", newValues, "id  = ?",
                    new String[]{String.valueOf(1)});
            mDbHelper.close();
            App.log("CGSurfaceView->updateAndRender()--> saved to db from ui thread");
        } catch (Exception ex) {
            App.logError("" + ex.getMessage());
        }
        fal20Activity activity = this.cardTableView.activity;
        App.log("fal20Activity->preparing_state()");


        Handler handler=new Handler(Looper.getMainLooper());
        handler.postDelayed(new PrepareStateRunnable(activity), 2000);

        activity.crossFade(activity. stateOneLayout, activity. stateTwoLayout);
    }

}
