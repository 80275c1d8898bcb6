/*
 * Renders a launcher start of MainActivity with no device and reports what it shows. start may
 * save a language first, then launches the activity and runs pending main-looper work. It then
 * passes the window's decor view to save for a PNG and to printTexts for its visible strings. A
 * dialog still showing on top goes through the same two steps. The class annotations fix a 360 by
 * 640 dp xhdpi screen and native graphics, so the drawn bitmap holds real pixels.
 */
package ir.telrolix.a20daydivination;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command (see README): launches MainActivity in Robolectric as a device's launcher
 * would, saves its screen as target/main-screen.png and prints the texts it shows. -Dlang=fa (or
 * ar, es, en) saves that language first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The host's part: media info so that Robolectric's MediaPlayer can play the app's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The empty default means that without -Dlang, whatever language is already saved is kept.
        // commit writes synchronously, so MainActivity reads the value when it is created.
        String lang = System.getProperty("lang", "");
        if (!lang.isEmpty()) {
            App.getInstance().editor.putString("lang", lang).commit();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("ir.telrolix.a20daydivination", MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs tasks posted to the main looper during setup, so views or dialogs posted late are
        // in place before drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        File png = new File("target/main-screen.png");
        save(screen, png);
        System.out.println("Screen saved as " + png.getAbsolutePath());
        System.out.println("Texts on the main screen:");
        printTexts(screen);
        // getLatestDialog can return a dialog that has already been dismissed, so isShowing
        // filters that case out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), new File("target/main-dialog.png"));
            System.out.println("Texts of the dialog over it (target/main-dialog.png):");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    static void save(View view, File file) throws Exception {
        // The bitmap takes the view's laid-out size. A width or height of zero makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the target folder if needed. The false result when it already exists is ignored.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible. A TextView inside a hidden
        // group therefore never prints.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // The walk is depth first in child order, so texts print roughly from the top of the
        // hierarchy down.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
