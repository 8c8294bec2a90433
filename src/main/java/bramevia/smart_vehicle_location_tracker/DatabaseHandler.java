/*
 * Keeps title and subtitle pairs in one SQLite table that is created when the database is first
 * opened. addTitle inserts a row, getAllTitles reads every row back in id order, and deleteTitle
 * removes the row whose id getAllTitles put at the head of each string. The package-private
 * constructor lets a subclass reuse the same schema under another file name.
 */
package bramevia.smart_vehicle_location_tracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Saved searches: one table of titles and subtitles, each row keyed by an id that the database
 * assigns.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_TITLES = "titles";
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUBTITLE = "subtitle";

    public DatabaseHandler(Context context) {
        this(context, "searches.db");
    }

    DatabaseHandler(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never hands out a deleted id again. The column order
        // id, title, subtitle is what getAllTitles reads by index 0, 1 and 2.
        db.execSQL("CREATE TABLE " + TABLE_TITLES + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_TITLE + " TEXT, " + KEY_SUBTITLE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addTitle(String title, String subtitle) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, title);
        values.put(KEY_SUBTITLE, subtitle);
        getWritableDatabase().insert(TABLE_TITLES, null, values);
    }

    /**
     * Every row as "id-title-subtitle", in the order the rows were added.
     */
    public ArrayList<String> getAllTitles() {
        ArrayList<String> titles = new ArrayList<>();
        // Null columns selects every column in table order. Ordering by the rising id gives
        // insertion order.
        Cursor cursor = getReadableDatabase().query(TABLE_TITLES, null, null, null, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            // For example, row 3 holding "Office" and "Level 3" becomes "3-Office-Level 3".
            titles.add(cursor.getInt(0) + "-" + cursor.getString(1) + "-" + cursor.getString(2));
        }
        cursor.close();
        return titles;
    }

    public void deleteTitle(int id) {
        // The id is bound as a string argument; an id with no row deletes nothing.
        getWritableDatabase().delete(TABLE_TITLES, KEY_ID + " = ?", new String[]{String.valueOf(id)});
    }
}
