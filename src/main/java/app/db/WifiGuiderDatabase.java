/*
 * Opens an SQLite database whose schema depends on tableMode: mode 0 creates a logs_v2 table, and
 * every other mode creates the history table that the record methods read and write. clearHistory,
 * insertRecord and deleteRecord each open the database, run one statement and close it in a
 * finally block, so every call starts with a fresh connection. Failures inside those statements
 * are printed and swallowed, so callers get no signal that a write did not happen.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import wifi.guider.ReportRecord;
import wifi.guider.DiagnosisReport;

public final class WifiGuiderDatabase extends SQLiteOpenHelper {

    /**
     * Chooses the schema in onCreate and onUpgrade: 0 means logs_v2, and any other value means
     * history.
     */
    public final int tableMode;

    private final void migrate(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {

    }

    public WifiGuiderDatabase(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version, int tableMode) {
        super(context, name, cursorFactory, version);
        this.tableMode = tableMode;
    }

    public void clearHistory() {
        Log.i("WifiGuiderDb", "clear all history");
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) {
            Log.e("WifiGuiderDb", "can't get database");
            return;
        }
        try {
            // Dropping and then recreating the table empties it while still leaving an empty
            // history table for later inserts.
            db.execSQL("DROP TABLE IF EXISTS history");
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS history (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, update_time LONG NOT NULL, case_id INTEGER NOT NULL, case_category INTEGER NOT NULL, case_data VARCHAR(1024) )");
            } catch (Exception e) {
                e.printStackTrace();

            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void insertRecord(DiagnosisReport diagnosisReport) {
        // Reports with parsed set are never stored.
        if (diagnosisReport.parsed) {
            return;
        }
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) {
            Log.e("WifiGuiderDb", "can't get database");
            return;
        }
        try {
            // serialize() must yield four comma-separated SQL values in the column order listed
            // here, or the insert fails and is only printed.
            db.execSQL("INSERT INTO history (update_time, case_id, case_category, case_data) VALUES (" + diagnosisReport.serialize() + ")");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        switch (tableMode) {
            case 0:
                database.execSQL("CREATE TABLE IF NOT EXISTS logs_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, logtype TEXT, data TEXT)");
                break;
            default:
                try {
                    database.execSQL("CREATE TABLE IF NOT EXISTS history (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, update_time LONG NOT NULL, case_id INTEGER NOT NULL, case_category INTEGER NOT NULL, case_data VARCHAR(1024) )");
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        switch (this.tableMode) {
            case 0:
                break;
            default:
                // Only an upgrade from a version below 1 rebuilds history and discards its rows;
                // upgrades from 1 or later keep the table as it is, and mode 0 is never changed.
                if (oldVersion < 1) {
                    database.execSQL("DROP TABLE IF EXISTS history");
                    try {
                        database.execSQL("CREATE TABLE IF NOT EXISTS history (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, update_time LONG NOT NULL, case_id INTEGER NOT NULL, case_category INTEGER NOT NULL, case_data VARCHAR(1024) )");
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
        }
    }

    public void deleteRecord(ReportRecord reportRecord) {
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) {
            Log.e("WifiGuiderDb", "can't get database");
            return;
        }
        try {
            // Compares timestamp to update_time, category to case_id and severity to
            // case_category; every row matching all three is removed.
            db.execSQL("DELETE FROM history WHERE update_time = " + reportRecord.timestamp + " AND case_id = " + reportRecord.category + " AND case_category = " + reportRecord.severity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
}
