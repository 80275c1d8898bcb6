/*
 * Click handler that opens the activity's coin dialog, passing 2 on every click.
 */
package app.ui;

import android.view.View;

import ir.telrolix.a20daydivination.MainActivity;

public class ActionClickListener implements View.OnClickListener{

    public final MainActivity activity;

    public ActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.displayGetCoinDialog(2);
    }
}
