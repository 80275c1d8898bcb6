/*
 * Sends a saved crash report by email. A click builds an ACTION_SEND intent whose text is the
 * stack trace plus the device maker, model and SDK level, lets the user pick an app from a
 * chooser, and then deletes stack.trace.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import ir.telrolix.a20daydivination.MainActivity;

public class CrashReportClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final String stackTrace;
    public final String subject;

    public CrashReportClickListener(MainActivity activity, String stackTrace,
                                    String url, String subject) {
        this.activity = activity;
        this.stackTrace = stackTrace;
        this.subject = subject;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String deviceInfo = "manufacturer=" + Build.MANUFACTURER
                + ", model " + Build.MODEL
                + ", SDK version " + Build.VERSION.SDK_INT
                + ", version name:";

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        final String emailBody = "Mail this to appdeveloper: \n" + stackTrace + "\n" + deviceInfo;
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"crashreport@developer.example"});
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        emailIntent.setType("message/rfc822");
        activity.startActivity(Intent.createChooser(emailIntent, "Title:"));
        // The file is deleted as soon as the chooser starts; whether a mail is actually sent is
        // not checked.
        activity.deleteFile("stack.trace");
    }
}
