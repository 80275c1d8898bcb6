package ir.telrolix.a20daydivination;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Holds the one SharedPreferences of the app and the state the screens share, and writes the
 * stack trace of a crash to stack.trace for MainActivity to offer at the next start.
 */
public class App extends Application
{
    /**
     * Set in onCreate. The static helpers, showToast included, need it set before they run.
     */
    public static App instance;
    public static String language = "en";
    /**
     * 1 for the right-to-left languages, 2 for en and es; set by BaseActivity.
     */
    public static int mode;
    public static String stateText = "";
    public static String resultText = "";
    public SharedPreferences prefs;
    /**
     * One editor is shared by every screen. Each caller ends its own writes with apply or commit.
     */
    public SharedPreferences.Editor editor;

    public static App getInstance()
    {
        return instance;
    }

    public static void log(String message)
    {
        Log.d("App", message);
    }

    public static void logError(String message)
    {
        Log.e("App", message);
    }

    public static void showToast(String message)
    {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();

        // The earlier handler is kept so the crash still reaches it once the trace is written.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            // MODE_PRIVATE overwrites the file, so only the latest crash's trace is kept.
            try (OutputStream out = openFileOutput("stack.trace", Context.MODE_PRIVATE))
            {
                out.write(trace.toString().getBytes());
            }
            catch (Exception e)
            {
                // A failed write is only logged; the crash still goes on to the earlier handler.
                logError("" + e.getMessage());
            }
            if (previous != null)
            {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
