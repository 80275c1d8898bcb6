/*
 * Implements RewardListener while only holding the activity, with no members of its own beyond
 * that.
 */
package app.ui;

import ir.telrolix.a20daydivination.MainActivity;

import ads.RewardListener;

public class FullScreenAdListener implements RewardListener {

    public final MainActivity activity;

    public FullScreenAdListener(MainActivity activity) {
        this.activity = activity;
    }
}
