/*
 * Forces the saved app language onto the context before it is attached, and on creation sets up a
 * full-screen window with no title or action bar. The language comes from the shared preferences
 * key lang, falling back to the device language in attachBaseContext and to en in onCreate, and
 * onCreate derives App.mode from it.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ir.telrolix.a20daydivination.App;
import ir.telrolix.a20daydivination.R;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {

        String language;
        language = Locale.getDefault().getLanguage();
        // The device language is only the default; once a value is stored it wins, and writing it
        // back means the key exists from the first launch on.
        language = App.getInstance().prefs.getString("lang", language);
        App.getInstance().editor.putString("lang", language);
        App.getInstance().editor.apply();
        // From API 24 the locale goes into a new configuration context that replaces newBase;
        // older versions update the existing resources in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //API >= 24
            Locale myLocale = new Locale(language);
            // Locale.setDefault changes the default locale for the whole process, not just this
            // activity.
            Locale.setDefault(myLocale);
            Configuration conf = newBase.getResources().getConfiguration();
            conf.setLocale(myLocale);
            conf.setLayoutDirection(myLocale);
            newBase = newBase.createConfigurationContext(conf);
        } else {
            //API < 24
            Locale myLocale = new Locale(language);
            Locale.setDefault(myLocale);
            Resources res = newBase.getResources();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            conf.setLayoutDirection(myLocale);
            res.updateConfiguration(conf, res.getDisplayMetrics());

        }
        super.attachBaseContext(newBase);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        App.log("BaseActivity-loadLanguage()");

        String language = App.getInstance().prefs.getString("lang", "en");
        App.language = language;
        // en and es give mode 2; every other language, including fa and ar, gives mode 1.
        if (language.equalsIgnoreCase("en") || App.language.equalsIgnoreCase("es")){
            App.mode = 2;
        }else{
            App.mode = 1;
        }

        // Any failure while coloring the navigation bar is swallowed, so window setup never aborts
        // onCreate.
        try {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        } catch (Exception ex) {
        }

        // Hides the action bar; any exception is ignored.
        try {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } catch (Exception ex) {
        }

    }
}
