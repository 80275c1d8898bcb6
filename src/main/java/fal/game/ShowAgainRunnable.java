/*
 * Shows the "press and hold" prompt and the touch image again, so the user can pull cards once
 * more. The prompt's content description is given the same string, so screen readers announce the
 * same text.
 */
package fal.game;

import android.view.View;

import ir.telrolix.a20daydivination.App;
import ir.telrolix.a20daydivination.R;
import ir.telrolix.a20daydivination.fal20Activity;

public class ShowAgainRunnable implements Runnable {
    public final CardTableView cardTableView;

    public ShowAgainRunnable(CardTableView cardTableView) {
        this.cardTableView = cardTableView;
    }

    @Override
    public void run() {
        fal20Activity activity = this.cardTableView.activity;

        App.log("fal20Activity->showagain()");
        activity. shuffleText.setVisibility(View.VISIBLE);
        activity. shuffleText.setText(activity.getString(R.string.pressandhold));
        activity. shuffleText.setContentDescription(activity.getString(R.string.pressandhold));
        activity.touchImage.setVisibility(View.VISIBLE);
    }
}
