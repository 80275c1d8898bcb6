/*
 * Fills the reading view with the record whose id is the pulled-card count, in App.language; for
 * example, a count of 7 reads record "7". DataAdapter prepares and opens the database, one record
 * is read, the helper is closed, and then tv_reading gets the text.
 */
package ui;

import android.widget.TextView;

import app.core.FalRecord;
import app.ui.DataAdapter;

import ir.telrolix.a20daydivination.App;
import ir.telrolix.a20daydivination.R;
import ir.telrolix.a20daydivination.fal20Activity;

/**
 * Fills the reading: the record whose id is the number of pulled cards, in the app's language.
 */
public class PrepareStateRunnable implements Runnable {
    public final fal20Activity activity;

    public PrepareStateRunnable(fal20Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        App.log("fal20Activity->prepareState()");
        DataAdapter adapter = new DataAdapter(activity);
        adapter.createDataBase();
        adapter.openDataBase2();
        FalRecord record = adapter.getLocalizedRecord(App.language,
                String.valueOf(fal20Activity.pulledCount));
        adapter.helper.close();
        TextView reading = activity.stateTwoLayout.findViewById(R.id.tv_reading);
        // An id with no row gives null, and then the reading text is left as it was.
        if (record != null) {
            reading.setText(record.text);
        }
    }
}
