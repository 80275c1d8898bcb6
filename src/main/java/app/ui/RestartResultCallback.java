package app.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ir.telrolix.a20daydivination.App;
import ir.telrolix.a20daydivination.MainActivity;

/**
 * When the result code is RESULT_OK and the result's data URI reads exitApp in any case, stores a
 * restart flag, marks the activity and finishes it.
 */
public class RestartResultCallback implements ActivityResultCallback<ActivityResult> {

    public final MainActivity activity;

    public RestartResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK)
            if (result.getData().getData().toString().equalsIgnoreCase("exitApp")) {
                App.log("MainActivity->restartActivity()");
                App.getInstance().editor.putBoolean("restarted", true);
                App.getInstance().editor.apply();
                activity.killOnDestroy = true;
                activity.finish();
            }
    }
}
