/*
 * Reads rows of the fal20 table from the database that DatabaseHelper copies out of the assets,
 * and writes to temptable. Callers run createDataBase first so the file exists, then openDataBase2
 * to store the readable handle in database, and only then the query and update methods, which use
 * that field without checking it.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.core.FalRecord;

import ir.telrolix.a20daydivination.App;

import java.io.IOException;

public class DataAdapter {

    public DatabaseHelper helper;
    public SQLiteDatabase database;

    public DataAdapter(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * A copy failure surfaces as an Error rather than a checked exception, so callers cannot catch
     * it as an IOException.
     */
    public DataAdapter createDataBase() {
        try {
            helper.createDataBaseIfNeeded();
        } catch (IOException mIOException) {
            Log.e("DataAdapter", mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * Opens the copied file directly and closes it again, then keeps the SQLiteOpenHelper's
     * readable database for queries; an SQLException is logged and rethrown.
     */
    public DataAdapter openDataBase2() {
        try {
            App.log("DataBaseHelper-openDataBase()");
            helper.openDataBase();
            helper.close();
            database = this.helper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            Log.e("DataAdapter", "open >>" + mSQLException.toString());
            throw mSQLException;
        }
        return this;
    }

    @SuppressLint("Range")
    public FalRecord getLocalizedRecord(String language, String id) {
        Cursor cursor = null;
        FalRecord model = null;
        try {
            // Each supported language selects its own three columns, and any other code, e.g. de,
            // falls back to the en columns.
            if (language.equalsIgnoreCase("fa")) {
                cursor = database.rawQuery("select id,fa,altfa,rfa from fal20 where id = ?", new String[]{id});
            } else if (language.equalsIgnoreCase("ar")) {
                cursor = database.rawQuery("select id,ar,altar,rar from fal20 where id = ?", new String[]{id});
            } else if (language.equalsIgnoreCase("es")) {
                cursor = database.rawQuery("select id,es,altes,res from fal20 where id = ?", new String[]{id});
            } else {
                cursor = database.rawQuery("select id,en,alten,ren from fal20 where id = ?", new String[]{id});
            }

            // An unknown id gives null rather than an empty record.
            if (cursor.moveToFirst() == false) {
                return null;
            }
            model = new FalRecord();
            // If the id matches several rows, each pass overwrites the same object, so the last
            // row's values are returned.
            do {
                model.id = cursor.getString(cursor.getColumnIndex("id"));
                if (language.equalsIgnoreCase("fa")) {
                    model.text = cursor.getString(cursor.getColumnIndex("fa"));
                    model.altText = cursor.getString(cursor.getColumnIndex("altfa"));
                    model.rText = cursor.getString(cursor.getColumnIndex("rfa"));
                }
                // Every language but fa, es and ar reads the English columns it queried.
                if (!language.equalsIgnoreCase("fa") && !language.equalsIgnoreCase("es")
                        && !language.equalsIgnoreCase("ar")) {
                    model.text = cursor.getString(cursor.getColumnIndex("en"));
                    model.altText = cursor.getString(cursor.getColumnIndex("alten"));
                    model.rText = cursor.getString(cursor.getColumnIndex("ren"));
                }
                if (language.equalsIgnoreCase("es")) {
                    model.text = cursor.getString(cursor.getColumnIndex("es"));
                    model.altText = cursor.getString(cursor.getColumnIndex("altes"));
                    model.rText = cursor.getString(cursor.getColumnIndex("res"));
                }
                if (language.equalsIgnoreCase("ar")) {
                    model.text = cursor.getString(cursor.getColumnIndex("ar"));
                    model.altText = cursor.getString(cursor.getColumnIndex("altar"));
                    model.rText = cursor.getString(cursor.getColumnIndex("rar"));
                }
            } while (cursor.moveToNext());

            return model;
        } catch (Exception e) {
            // A record that failed while being read is returned as far as it was filled
            return model;
        } finally {
            // The cursor is closed on every path, including the early null return.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes v into coly of the temptable row whose id matches; if no row has that id nothing
     * changes, and the row count from update is ignored.
     */
    public void updateTempColumn(int id, String v) {
        ContentValues cv = new ContentValues();
        cv.put("coly", v);
        database.update("temptable", cv, "id  = ?", new String[]{String.valueOf(id)});
    }

}
