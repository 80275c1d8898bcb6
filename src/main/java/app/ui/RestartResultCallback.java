package app.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ir.telrolix.a20daydivination.App;
import ir.telrolix.a20daydivination.MainActivity;

/**
 * When h equals RESULT_OK and the data of i reads exitApp in any case, stores a restart flag,
 * marks the activity and finishes it.
 */
public class RestartResultCallback implements ActivityResultCallback {

    public final MainActivity activity;

    public RestartResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult.getResultCode() == Activity.RESULT_OK)
            if (activityResult.getData().getData().toString().equalsIgnoreCase("exitApp")) {
                App.log("MainActivity->restartActivity()");
                App.getInstance().editor.putBoolean("restarted", true);
                App.getInstance().editor.apply();
                activity.killOnDestroy = true;
                activity.finish();
            }
    }
}
