/*
 * Provides the app's database by copying the bundled asset Homa.ttf into the app's databases
 * folder on first use. createDataBaseIfNeeded makes the file, openDataBase opens it into the
 * database field, and close releases that handle before the SQLiteOpenHelper's own. onCreate and
 * onUpgrade are empty, so the schema comes entirely from the copied file.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import ir.telrolix.a20daydivination.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Static and set by every constructor call, so it holds the databases folder of the last
     * context used, ending in a slash.
     */
    public static String dbPath = "";
    public final Context context;
    public SQLiteDatabase database;

    public void createDataBaseIfNeeded() throws IOException {
        App.log("DataBaseHelper-createDataBase()");
        App.log("DataBaseHelper-checkDataBase()");

        File dbFile = new File(dbPath + "Homa.ttf");
        // The copy runs only when the file is missing, so an existing file is never replaced.
        if (!dbFile.exists()) {
            // Opening through the helper first makes Android create the databases folder, so the
            // FileOutputStream below can write into it; closing then frees the file before it is
            // overwritten.
            this.getReadableDatabase();
            this.close();
            try {
                this.copyDataBase2();
                Log.e("DataBaseHelper", "createDatabase database created");
            } catch (IOException mIOException) {
                // The IOException becomes an Error, so it escapes callers that catch only
                // IOException.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Opens the copied file into database; close() releases it.
     */
    public void openDataBase() {
        database = SQLiteDatabase.openDatabase(dbPath + "Homa.ttf", null, SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DatabaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade means the helper never builds or migrates
        // tables itself.
        super(context, "Homa.ttf", null, 1);
        App.log("DataBaseHelper-DataBaseHelper()");

        DatabaseHelper.dbPath = context.getApplicationInfo().dataDir + "/databases/";

        this.context = context;

    }

    public final void copyDataBase2() throws IOException {
        App.log("DataBaseHelper-copyDataBase()");


        InputStream mInput = this.context.getAssets().open("Homa.ttf");
        String outFileName = dbPath + "Homa.ttf";
        // Both streams are closed whether or not the copy fails.
        try (mInput; OutputStream mOutput = new FileOutputStream(outFileName)) {
            // Copies in 1024-byte chunks until read reports the end of the stream.
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
        }
    }

    @Override
    public synchronized void close() {
        App.log("DataBaseHelper-close()");

        // The handle from openDataBase is closed before the helper's own connection.
        if (database != null) {
            database.close();
        }

        super.close();
    }

}
