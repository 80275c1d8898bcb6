/*
 * Saves each change of the checkbox state under checkbox_checked in the shared preferences;
 * CrashDismissClickListener reads that key.
 */
package app.ui;

import android.widget.CompoundButton;

import ir.telrolix.a20daydivination.App;
import ir.telrolix.a20daydivination.MainActivity;

public class CheckboxCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public CheckboxCheckedListener(MainActivity activity) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        App.getInstance().editor.putBoolean("checkbox_checked", isChecked);
        App.getInstance().editor.apply();
    }
}
