/*
 * Main screen that shows the coin count, spends a coin to open fal20Activity, and offers a
 * rewarded ad through the get-coin dialog when the user taps the coin counter or runs out of
 * coins. onCreate shows a crash-report dialog when a saved stack trace exists and the user has not
 * opted out. It then picks an RTL or LTR layout, starts the ads SDK and registers the settings
 * launcher. It also copies the Homa.ttf asset into the databases folder until a copy has
 * succeeded. The ad state fields are public so that the dialog listener classes and CountdownTask
 * can read and set them. onResume and the dialog's dismiss listener request a new ad whenever
 * rewardedAd is null.
 */
package ir.telrolix.a20daydivination;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ct;
import app.core.e20;
import app.core.h20;
import app.core.h80;
import app.core.ip;
import app.core.j80;
import app.core.mo;
import app.core.rr;
import app.core.sr;
import app.core.ua0;
import app.core.vr;
import app.core.w7;
import app.core.wr;
import app.core.x70;
import app.core.xr;

import g2.i1_2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import java.util.Timer;

import app.ui.BaseActivity;
import app.ui.ButtonStyleOnShowListener;
import app.ui.CheckboxCheckedListener;
import app.ui.CrashDismissClickListener;
import app.ui.CrashReportClickListener;
import app.ui.FullScreenAdCallback;
import app.ui.FullScreenAdListener;

import z1.n_2;

public class MainActivity extends BaseActivity
{
    /**
     * Set once in onCreate from the ringer mode.
     */
    public static boolean silentMode;
    public TextView coinText;
    public ActivityResultLauncher<Intent> settingsLauncher;
    public MediaPlayer clickSound;
    public MediaPlayer secondSound;
    /**
     * Mirrors the MUTE_ALL preference; it is reread in onResume and after returning from settings.
     */
    public boolean muted = false;
    public ConstraintLayout mainLayout;
    public LinearLayout exitPanel;
    public ConstraintLayout barLayout;
    /**
     * Set by the load callback when a load succeeds and cleared when one fails; while it is null,
     * onResume and dialog dismissal start a new load.
     */
    public n2.a_2 rewardedAd;
    /**
     * True once the coin dialog has replaced its offer with a waiting or error message, which
     * makes the next positive tap close the dialog; the dialog's show and dismiss both reset it.
     */
    public boolean adLoading = false;
    /**
     * Toggled by the help button; while it is true, CountdownTask skips its ticks.
     */
    public boolean detailsShown = false;
    /**
     * The three saved texts hold the dialog's message, details and hint lines while the help text
     * covers them.
     */
    public String savedText1 = "";
    public String savedText2 = "";
    public String savedText3 = "";
    /**
     * adFailed and adLoaded are set only by the load callback and cleared together before a new
     * load.
     */
    public boolean adFailed = false;
    public boolean adLoaded = false;
    /**
     * Created for each waiting animation in CoinDialogButtonListener and cancelled by a loaded ad,
     * a closing tap or the dialog's dismissal.
     */
    public Timer adTimer = null;
    /**
     * Waiting-animation frame, 0 to 3, or -1 before the first tick.
     */
    public int adTickPhase = 0;
    /**
     * Ticks since the waiting started; after 40 of them the Persian dialog shows its slow-load
     * hint.
     */
    public int adTickCount = 0;
    public boolean rewardEarned = false;
    /**
     * Records that the user asked for the ad, so a load that finishes later shows it at once.
     */
    public boolean pendingAdRequest = false;
    /**
     * When set, onDestroy kills the app's processes; only a settings result with restart_app sets
     * it.
     */
    public boolean killOnDestroy = false;

    /**
     * Static so that the listener classes and CountdownTask can call it with the activity they
     * hold; it does nothing but log when no ad has loaded.
     */
    public static void showRewardedAd(MainActivity activity)
    {
        App.log("MainActivity-showRewarded");

        if (activity.rewardedAd != null)
        {
            // Clears pendingAdRequest before showing, so a later load callback does not show the
            // ad a second time.
            activity.rewardEarned = false;
            activity.pendingAdRequest = false;
            activity.rewardedAd.a(new FullScreenAdCallback(activity));
            activity.rewardedAd.b(activity, new FullScreenAdListener(activity));
        }
        else
        {
            Log.d("ffdd", "The rewarded ad wasn't ready yet.");
        }
    }

    public void exitApp(View v)
    {
        ExitHelper.exit();
    }

    /**
     * Plays the click sound unless the device is silent or the app is muted, then opens
     * settingActivity with ft set to false; settingsLauncher's callback handles the result.
     */
    public void onClick_setting(View v)
    {
        if (!silentMode && !muted)
        {
            clickSound.setLooping(false);
            clickSound.start();
        }
        Intent i = new Intent(this, settingActivity.class);
        i.putExtra("ft", false);
        settingsLauncher.launch(i, null);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Check for a recent crash and optionally let user report it

        App.log("MainActivity-checkForCrash()");

        // The crash check runs on every start until the user ticks the never-ask-again box handled
        // by CheckboxCheckedListener.
        if (App.getInstance().prefs.getBoolean("crash_never_ask_again", false) == false)
        {
            String crash_text = getString(R.string.crash_text);
            String crash_send_email = getString(R.string.crash_send_email);
            String crash_close = getString(R.string.close);
            String crash_neveraskagain = getString(R.string.crash_neveraskagain);
            String subject = "Error report for " + getString(R.string.app_name);

            // Load the saved stack trace from the private file
            String text = "";
            // Joins the stack.trace file line by line with "\n"; if the file is missing or
            // unreadable, the IOException is ignored and text stays empty.
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(openFileInput("stack.trace"))))
            {
                String line;
                while ((line = reader.readLine()) != null)
                {
                    text += line + "\n";
                }
            }
            catch (IOException e)
            {
            }

            // Fewer than 10 characters, including an empty or missing file, counts as no crash
            // report, so no dialog is shown.
            if (text.length() >= 10)
            {
                @SuppressLint("InflateParams") View crashView = View.inflate(this, R.layout.customview_title_icon_ch_tv, null);

                LinearLayoutCompat cntitleicon = crashView.findViewById(R.id.cntitleicon);

                CheckBox cb = crashView.findViewById(R.id.ch1);
                TextView tv = crashView.findViewById(R.id.tv1);

                cntitleicon.setVisibility(View.GONE);


                cb.setTextColor(Color.parseColor("#ffffff"));


                tv.setTextColor(Color.parseColor("#ffffff"));


                cb.setButtonTintList(ColorStateList.valueOf(Color.WHITE));


                tv.setText(crash_text);
                cb.setText(crash_neveraskagain);
                final String recipient = "reports@mail.example";
                cb.setOnCheckedChangeListener(new CheckboxCheckedListener(this));
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setView(crashView);
                // This later call overrides setCancelable(true) above, so back or an outside tap
                // cannot close the dialog and only its two buttons do.
                builder.setCancelable(false);

                builder.setPositiveButton(crash_send_email, new CrashReportClickListener(this, text, recipient, subject));

                builder.setNegativeButton(crash_close, new CrashDismissClickListener(this));

                AlertDialog crashDialog = builder.create();

                crashDialog.getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_dark);

                crashDialog.setOnShowListener(new ButtonStyleOnShowListener(this));
                crashDialog.show();

            }
        }
        // App.mode 1 selects the right-to-left layout; every other value uses the default layout.
        if (App.mode == 1)
        {
            setContentView(R.layout.activity_mainrtl);
        }
        else
        {
            setContentView(R.layout.activity_main);
        }

        // Initialize the mobile ads SDK
        d2.b_2 initializationListener = new d2.b_2()
        {
            @Override
            public void a(d2.a_2 initializationstatus)
            {
            }
        };
        xr mms = xr.b();
        // The three-way check on mms.d and mms.e and the setting of mms.d happen under the lock on
        // mms.b, so only one caller can take the initialising branch.
        synchronized (mms.b)
        {

            // mms.d is already set once the last branch has run, so any later call only appends
            // the listener to mms.a.
            if (mms.d)
            {
                if (initializationListener != null)
                {
                    xr.b().a.add(initializationListener);
                }

            }
            else if (mms.e)
            {
                mms.a();
            }
            else
            {
                // Set before the try, so even a call that fails with RemoteException leaves later
                // calls on the first branch.
                mms.d = true;
                if (initializationListener != null)
                {
                    xr.b().a.add(initializationListener);
                }

                try
                {
                    if (e20.b == null)
                    {
                        e20.b = new e20();
                    }

                    e20.b.a(this, null);
                    mms.d(this);
                    mms.c.H2(new wr(mms));
                    mms.c.d3(new h20());
                    mms.c.i();
                    mms.c.I0(null, new b3.b_2<>(null));

                    ct.c(this);
                    if (!ip.d.c.a(ct.n3) && !mms.c().endsWith("0"))
                    {
                        i1_2.g(
                                "Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        mms.g = new w7(mms);
                        ua0.b.post(new vr(mms, initializationListener, 0));
                    }

                }
                catch (RemoteException e1)
                {
                    i1_2.k("MobileAdsSettingManager initialization failed", e1);

                }
            }
        }

        App.log("MainActivity->registerActivityResult()");
        // The callback runs each time settings returns: it rereads MUTE_ALL and clears
        // killOnDestroy before checking whether a restart was requested.
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result ->
                {
                    muted = App.getInstance().prefs.getBoolean("MUTE_ALL", false);

                    // Keep app running
                    killOnDestroy = false;

                    if (result.getResultCode() == RESULT_OK)
                    {
                        Intent intent = result.getData();

                        // Close the app when the settings screen asks for a restart
                        if (intent != null && intent.getBooleanExtra("restart_app", false))
                        {
                            App.log("MainActivity->hardCloseApp()");
                            // finish() leads to onDestroy, which then kills the process because
                            // killOnDestroy is true.
                            killOnDestroy = true;
                            finish();
                        }
                    }
                }
        );

        AudioManager audio =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // silentMode is static and outlives this instance, so it is reset before the ringer check
        // and not left over from an earlier one.
        silentMode = false;
        if (audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
        {
            silentMode = true;
        }

        // Created once here and released in onDestroy; each handler replays it unless silentMode
        // or muted is set.
        clickSound =
                MediaPlayer.create(getBaseContext(), R.raw.clicked);

        barLayout = findViewById(R.id.lnbar);


        coinText = findViewById(R.id.tv_coin);
        LinearLayoutCompat coin = findViewById(R.id.lncoin);
        // Tapping the coin counter opens the get-coin dialog in its status-2 form.
        coin.setOnClickListener(v -> onClick_coin(v));
        mainLayout = findViewById(R.id.lnmain);
        exitPanel = findViewById(R.id.ln_exit2);
        mainLayout.setVisibility(View.VISIBLE);
        exitPanel.setVisibility(View.GONE);

        // Copy db - if needed

        if (App.getInstance().prefs.getBoolean("copieddb-1", false) == false)
        {
            // Passes null because the method never reads its View parameter.
            CopyDbFromAsset(null);
        }
        // Shows the stored balance as soon as the views exist.
        updatecoins();
    }

    /**
     * Status 1 comes from onClick_fal when no coins are left and uses nocoinmessage with a watchad
     * button; status 2 comes from the coin counter and uses nocoinmessage2 with a yes button.
     */
    public final void displayGetCoinDialog(int status)
    {
        App.log("MainActivity->displayGetCoinDialog()");

        App.log("MainActivity->isNetworkAvailable()");
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which is treated the same
        // as a disconnected network.
        boolean isnetok = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        @SuppressLint("InflateParams") View bodyview = View.inflate(this, R.layout.customview_get_coin, null);
        TextView tv = bodyview.findViewById(R.id.tv);
        TextView tvs = bodyview.findViewById(R.id.tvs);
        TextView tvs2 = bodyview.findViewById(R.id.tvs2);
        ImageView ivtitle = bodyview.findViewById(R.id.ivtitle);
        TextView tvtitle = bodyview.findViewById(R.id.tvtitle);


        final AlertDialog[] dialog = new AlertDialog[1];

        String posbutton = getString(R.string.watchad);

        if (status == 2)
        {
            posbutton = getString(R.string.yes);

        }
        String help_button = getString(R.string.watchadhelp);
        tvtitle.setText(R.string.getcoin);

        ivtitle.setBackgroundResource(R.drawable.coin1);


        tv.setTextColor(Color.parseColor("#ffffff"));
        tvs.setTextColor(Color.parseColor("#ffffff"));
        tvtitle.setTextColor(Color.parseColor("#ffffff"));


        tvs2.setTextColor(Color.parseColor("#ffd700"));

        AlertDialog.Builder
                builder = new AlertDialog.Builder(this);
        builder.setView(bodyview);
        builder.setCancelable(true);
        if (status == 1)
        {
            tv.setText("\n" + getString(R.string.nocoinmessage));
        }
        else
        {
            tv.setText("\n" + getString(R.string.nocoinmessage2));
        }

        // Empty handler that only makes the builder create the button; CoinDialogShowListener
        // attaches the real handlers once the dialog is shown.
        builder.setPositiveButton(posbutton, (d, which) -> {
        });

        if (App.language.equalsIgnoreCase("fa"))
        {

            builder.setNegativeButton(help_button, (d, which) -> {
            });
        }
        dialog[0] = builder.create();
        // The dialog's tv, tvs and tvs2 become the message, details and hint lines that every
        // listener and runnable updates.
        dialog[0].setOnShowListener(new CoinDialogShowListener(this, dialog[0], tv, tvs, tvs2,
                help_button, isnetok));
        // Any way of closing the dialog stops the waiting animation and resets the tick state; if
        // no ad is held, the flags are cleared and a new load starts.
        dialog[0].setOnDismissListener(dialog1 -> {

            if (adTimer != null)
            {
                adTimer.cancel();
            }
            adLoading = false;
            adTickCount = 0;
            adTickPhase = 0;
            if (rewardedAd == null)
            {
                adFailed = false;
                adLoaded = false;
                adLoading = false;
                loadRewardedAd();
            }
        });

        dialog[0].getWindow().setBackgroundDrawableResource(R.drawable.back_dialog_dark);
        dialog[0].show();
        // Reset after show, so a dialog opened while the flags still hold an earlier message
        // starts from the offer branches of CoinDialogButtonListener.
        adLoading = false;
        adTickCount = 0;
    }

    /**
     * Requests a rewarded ad; the callback's first method, with the load error, clears rewardedAd,
     * sets adFailed and drops any pending request. Its second method stores the ad, sets adLoaded
     * and shows it at once if a tap is waiting for it.
     */
    public final void loadRewardedAd()
    {
        App.log("MainActivity-loadRewarded");
        rr builder = new rr();
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        sr adRequest = new sr(builder);
        n2.b_2 adLoadCallback = new n2.b_2()
        {
            @Override
            public void a(n_2 loadAdError)
            {
                Log.d("MainActivity11", loadAdError.b);
                rewardedAd = null;
                adFailed = true;
                pendingAdRequest = false;
            }

            @Override
            public void b(Object loadedAd)
            {
                rewardedAd = (n2.a_2) loadedAd;
                adFailed = false;
                adLoaded = true;
                if (pendingAdRequest)
                {
                    pendingAdRequest = false;
                    showRewardedAd(MainActivity.this);
                }

            }
        };

        h80 rvad = new h80(this, "ca-app-pub-0000000000000000/0000000000");
        try
        {
            x70 loader = rvad.a;
            // When rvad.a is null, no request is sent and no flag changes, so adLoaded and
            // adFailed both stay false.
            if (loader != null)
            {
                loader.s0(mo.a.a(rvad.b, adRequest), new j80(adLoadCallback, rvad));
            }
        }
        catch (RemoteException e1)
        {
            i1_2.l("#007 Could not call remote method.", e1);
        }
    }

    /**
     * Copies the Homa.ttf asset to the app's databases folder: an existing file is deleted first,
     * the asset is read fully into memory in 8 KiB chunks, then written out in 1 KiB chunks.
     */
    public void CopyDbFromAsset(View view)
    {
        App.log("MainActivity->CopyDbFromAsset()");
        try
        {

            String destPath = getApplicationInfo().dataDir + "/databases/Homa.ttf";
            File f = new File(destPath);
            // A new install has no databases folder yet.
            f.getParentFile().mkdirs();
            if (f.exists())
            {
                f.delete();
            }

            InputStream ip02 = this.getAssets().open("Homa.ttf");

            // Create a buffer to copy to.
            byte[] dbbuffer = new byte[8192];

            // Create output stream.
            ByteArrayOutputStream os = new ByteArrayOutputStream();

            int count = 0;
            while ((count = ip02.read(dbbuffer)) != -1)
            {
                os.write(dbbuffer, 0, count);
            }

            // Create input stream, and copy.
            byte[] dbdata = os.toByteArray();
            InputStream ip = new ByteArrayInputStream(dbdata);

            OutputStream op = new FileOutputStream(destPath);
            byte[] buffer = new byte[1024];
            int length;
            // A ByteArrayInputStream returns -1 only at the end, so the loop stops after the last
            // chunk, and an empty asset writes an empty file.
            while ((length = ip.read(buffer)) > 0)
            {
                op.write(buffer, 0, length);
            }
            op.flush();
            op.close();
            ip02.close();
            // Saved only once the copy is whole, so a failed copy is tried again at the next start.
            App.getInstance().editor.putBoolean("copieddb-1", true).apply();
        }
        catch (Exception e)
        {
            // Any exception is only logged, and the copieddb-1 flag stays unset, so the copy is
            // tried again at the next start.
            App.logError("" + e.getMessage());
        }
    }


    /**
     * Hides the exit panel and restores the bar's full opacity.
     */
    public void no(View v)
    {

        exitPanel.setVisibility(View.GONE);
        barLayout.setAlpha(1);
    }

    /**
     * Back only toggles the exit panel and does not call super, so it never closes the activity by
     * itself.
     */
    @Override
    public void onBackPressed()
    {
        // A panel that is INVISIBLE matches neither branch, so back does nothing in that state.
        if (exitPanel.getVisibility() == View.GONE)
        {
            exitPanel.setVisibility(View.VISIBLE);
            barLayout.setAlpha(0.2f);

        }
        else if (exitPanel.getVisibility() == View.VISIBLE)
        {
            exitPanel.setVisibility(View.GONE);
            barLayout.setAlpha(1);

        }


    }

    public void onClick_coin(View v)
    {
        if (!silentMode && !muted)
        {
            clickSound.setLooping(false);
            clickSound.start();
        }
        displayGetCoinDialog(2);

    }

    public void onClick_exit(View v)
    {
        if (exitPanel.getVisibility() == View.GONE)
        {
            exitPanel.setVisibility(View.VISIBLE);
            barLayout.setAlpha(0.2f);

        }
        else if (exitPanel.getVisibility() == View.VISIBLE)
        {
            exitPanel.setVisibility(View.GONE);
            barLayout.setAlpha(1);

        }
    }

    /**
     * A missing "coins" key counts as 1, the same default that updatecoins uses, so a fresh
     * install starts with one coin.
     */
    public void onClick_fal(View v)
    {
        if (!silentMode && !muted)
        {
            clickSound.setLooping(false);
            clickSound.start();
        }
        int countcoins = App.getInstance().prefs.getInt("coins", 1);
        // Zero or fewer coins opens the get-coin dialog in its status-1 form instead of spending a
        // coin.
        if (countcoins <= 0)
        {
            displayGetCoinDialog(1);
        }
        else
        {
            // The lower balance is saved and shown before fal20Activity starts.
            countcoins--;
            App.getInstance().editor.putInt("coins", countcoins).apply();
            updatecoins();
            Intent i = new Intent(this, fal20Activity.class);
            startActivity(i);
        }
    }

    /**
     * Only plays the click sound; nothing else happens on this tap.
     */
    public void onClick_weekly(View v)
    {
        if (!silentMode && !muted)
        {
            clickSound.setLooping(false);
            clickSound.start();
        }
    }


    @Override
    public void onDestroy()
    {
        // Kills every running process whose name equals the package name; an exception from the
        // lookup or the kill is ignored.
        if (killOnDestroy)
        {
            App.log("MainActivity->onDestroy()");
            try
            {
                ActivityManager mgr =
                        (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> appProcesses =
                        mgr.getRunningAppProcesses();
                for (int i = 0; i < appProcesses.size(); i++)
                {
                    ActivityManager.RunningAppProcessInfo appInfo = appProcesses.get(i);
                    String pn = appInfo.processName;
                    if (pn.equalsIgnoreCase(getPackageName()))
                    {
                        android.os.Process.killProcess(appInfo.pid);

                    }
                }

            }
            catch (Exception e)
            {
            }
        }
        // Released here, which is why the sound is created only once, in onCreate.
        if (clickSound != null)
        {
            clickSound.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        muted = App.getInstance().prefs.getBoolean("MUTE_ALL", false);
        // Flags are cleared before loading, so the dialog sees a load in progress rather than an
        // earlier result.
        if (rewardedAd == null)
        {
            adFailed = false;
            adLoaded = false;
            adLoading = false;
            loadRewardedAd();
        }
    }

    /**
     * Opens the store listing in the Play Store app; if that fails with any exception, it retries
     * the same link with a plain VIEW intent that any app able to handle it can open.
     */
    public void supportus(View v)
    {
        try
        {
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                    + getPackageName()));
            intent2.setPackage("com.android.vending"); // use this line for Play Store app
            startActivity(intent2);

        }
        catch (Exception e)
        {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(i);
        }
    }

    public final void updatecoins()
    {
        App.log("MainActivity->updatecoins()");
        // Default 1 matches onClick_fal's default, so a missing key shows and spends one coin.
        int counter = App.getInstance().prefs.getInt("coins", 1);
        String coins = String.valueOf(counter);
        // DigitLocalizer.localize converts the number for non-English languages, which also use a larger 20sp text
        // size.
        if (!App.language.equalsIgnoreCase("en"))
        {
            coins = DigitLocalizer.localize(coins);
            coinText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    20);
        }

        coinText.setText(coins);
    }


}
