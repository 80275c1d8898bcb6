package ir.telrolix.a20daydivination;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import app.ui.BaseActivity;

/**
 * Language, mute and the table's speed. A new language is saved and ends the screen with a
 * restart request; everything else is saved at once and the screen ends without one.
 */
public class settingActivity extends BaseActivity
{
    public static final String[] LANGUAGES = {"en", "fa", "ar", "es"};
    /**
     * Listed in the same order as LANGUAGES, so one index picks from both arrays.
     */
    public static final int[] LANGUAGE_IDS = {R.id.rb_en, R.id.rb_fa, R.id.rb_ar, R.id.rb_es};
    public static final String[] SPEEDS = {"normal", "medium", "fast"};
    /**
     * Listed in the same order as SPEEDS.
     */
    public static final int[] SPEED_IDS = {R.id.rb_normal, R.id.rb_medium, R.id.rb_fast};

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Going back without a new language keeps the app running.
        setResult(RESULT_OK);

        RadioGroup languages = findViewById(R.id.rg_lang);
        // indexOf falls back to 0, so an unknown saved language checks the en button.
        languages.check(LANGUAGE_IDS[indexOf(LANGUAGES, App.language)]);
        languages.setOnCheckedChangeListener((group, checkedId) -> {
            // The value is the button's position among the group's children. The buttons must be
            // direct children in LANGUAGES order.
            String chosen = LANGUAGES[group.indexOfChild(group.findViewById(checkedId))];
            // Choosing the language already in use saves nothing and keeps the screen open.
            if (!chosen.equalsIgnoreCase(App.language))
            {
                // Written at once: the app's process ends when MainActivity sees the restart.
                App.getInstance().editor.putString("lang", chosen).commit();
                setResult(RESULT_OK, new Intent().putExtra("restart_app", true));
                finish();
            }
        });

        CheckBox mute = findViewById(R.id.ch_mute);
        mute.setChecked(App.getInstance().prefs.getBoolean("MUTE_ALL", false));
        // These are written with apply, not commit, because no restart follows.
        mute.setOnCheckedChangeListener((button, checked) ->
                App.getInstance().editor.putBoolean("MUTE_ALL", checked).apply());

        RadioGroup speeds = findViewById(R.id.rg_speed);
        speeds.check(SPEED_IDS[indexOf(SPEEDS, App.getInstance().prefs.getString("speed", "normal"))]);
        speeds.setOnCheckedChangeListener((group, checkedId) ->
                App.getInstance().editor.putString("speed", SPEEDS[group.indexOfChild(group.findViewById(checkedId))]).apply());
    }

    /**
     * An unknown value counts as the first one.
     */
    public static int indexOf(String[] values, String value)
    {
        for (int i = 0; i < values.length; i++)
        {
            // Case is ignored, so "FA" finds "fa".
            if (values[i].equalsIgnoreCase(value))
            {
                return i;
            }
        }
        return 0;
    }
}
