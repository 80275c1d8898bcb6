package ir.telrolix.a20daydivination;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseActivity;
import fal.game.CardTableView;

/**
 * The reading screen: the card table (state one) and, once the table is done, the reading (state
 * two).
 */
public class fal20Activity extends BaseActivity
{
    /**
     * Set before the table is built; the table loads its card art through it.
     */
    public static AssetManager assets;
    /**
     * Both stay false for normal and for any unknown speed value.
     */
    public static boolean fastMode = false;
    public static boolean mediumMode = false;
    /**
     * How many cards the first scan pulled; it is the id of the reading that is shown.
     */
    public static int pulledCount = 0;
    public TextView shuffleText;
    public ImageView touchImage;
    public CardTableView stateOneLayout;
    public View stateTwoLayout;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fal20);

        // Only "fast" or "medium" set a flag. The default "normal" or any other value leaves both
        // false.
        String speed = App.getInstance().prefs.getString("speed", "normal");
        fastMode = speed.equals("fast");
        mediumMode = speed.equals("medium");

        assets = getAssets();
        shuffleText = findViewById(R.id.tv_shuffle);
        touchImage = findViewById(R.id.iv_touch);
        stateTwoLayout = findViewById(R.id.sv_reading);
        // The table draws in a 1000 x 1000 space that is scaled onto the surface.
        stateOneLayout = new CardTableView(this, 1000, 1000, this);
        FrameLayout table = findViewById(R.id.table);
        table.addView(stateOneLayout);

        // Pressing and holding shuffles the waiting deck; letting go deals it.
        touchImage.setOnTouchListener((v, event) -> {
            // A press counts only in state 0, so pressing again while the deck is shuffling or
            // dealing does nothing.
            if (event.getAction() == MotionEvent.ACTION_DOWN && stateOneLayout.gameState == 0)
            {
                shuffleText.setVisibility(View.GONE);
                stateOneLayout.isDealing = true;
                stateOneLayout.gameState = 1;
            }
            else if (event.getAction() == MotionEvent.ACTION_UP && stateOneLayout.gameState == 1)
            {
                touchImage.setVisibility(View.GONE);
                stateOneLayout.gameState = 2;
            }
            // Every event is consumed. Without the down event the image would not receive the
            // matching up.
            return true;
        });
    }

    /**
     * Fades from out while to fades in; from is gone at the end.
     */
    public void crossFade(View from, View to)
    {
        // Alpha goes to 0 before the view is made visible, so it never flashes at full opacity.
        to.setAlpha(0f);
        to.setVisibility(View.VISIBLE);
        to.animate().alpha(1f).setDuration(1000);
        // from keeps its place in the layout until its fade ends, and only then is removed.
        from.animate().alpha(0f).setDuration(1000).withEndAction(() -> from.setVisibility(View.GONE));
    }
}
