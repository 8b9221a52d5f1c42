/*
 * Loads the latest diagnosis reports from a local SQLite history table into an in-memory DataStore
 * during construction. It also builds the preferences, configured-network cache and diagnostics
 * helpers kept alongside. The constructor reads up to ten rows newest first and turns each row
 * into a ReportRecord. It then converts those records, in reverse order, into DiagnosisReports
 * added to the store. The notifier is created on first request and reused after that.
 */
package app.wifi.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.util.Log;

import app.bigdata.BigDataLogger;
import app.bigdata.WifiDiagnostics;
import app.db.WifiGuiderDatabase;
import wifi.DiagnosisSampler;
import wifi.guider.ConfiguredNetworkCache;
import wifi.guider.DiagnosisReport;
import wifi.guider.GuiderPrefs;
import app.wifi.guider.Notifier;
import wifi.guider.ReportRecord;
import app.wifi.guider.WifiNotifier;

import data.DataStore;

import java.util.ArrayList;

public final class ReportStore {
    public final DataStore cache;
    public final Context context;
    public final ConfiguredNetworkCache networkCache;
    public final GuiderPrefs settings;
    public BigDataLogger logger;

    public final WifiDiagnostics diagnostics;

    public DiagnosisSampler sampler;
    public DataStore registration;
    public DataStore queue;

    public WifiNotifier notifier;

    public ReportStore(Context context) {
        this.context = context;
        this.settings = new GuiderPrefs(context);
        WifiGuiderDatabase helper = new WifiGuiderDatabase(context, "diagnosis.db", null, 1, 1);
        DataStore store = new DataStore();

        store.first = helper;
        store.items = new ArrayList<>();
        ArrayList<ReportRecord> records = new ArrayList<>();
        // A null database is logged and leaves the store empty, but construction still completes.
        SQLiteDatabase db = helper.getReadableDatabase();
        if (db == null) {
            Log.e("WifiGuiderDb", "can't get database");
        } else {
            Cursor cursor = null;
            try {
                // Columns 1 to 4 are read by position as timestamp, category, severity and data,
                // so reordering the table's columns would break loading.
                cursor = db.rawQuery("SELECT * FROM history ORDER BY id DESC LIMIT 10", null);
                if (cursor == null) {
                    Log.e("WifiGuiderDb", "cursor is null");
                } else {
                    while (cursor.moveToNext()) {
                        long timestamp = cursor.getLong(1);
                        int category = cursor.getInt(2);
                        int severity = cursor.getInt(3);
                        String data = cursor.getString(4);
                        ReportRecord record = new ReportRecord(category, severity, timestamp);
                        record.parse(data);
                        records.add(record);
                    }
                }
            } catch (SQLiteDatabaseCorruptException e) {
                // A corrupt database is only logged, and rows collected before the failure are
                // still kept.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Closed in finally after the cursor, so it also happens when reading fails.
                db.close();
            }
        }
        // Records were read newest first; add them to the store oldest first.
        for (int i = records.size() - 1; i >= 0; --i) {
            try {
                // Each record goes through its serialized form, and a report that rejects the data
                // with IllegalArgumentException is skipped while the rest still load.
                String reportData = records.get(i).serialize();
                DiagnosisReport report = new DiagnosisReport(reportData);
                store.add(report);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        Log.i("WifiGuiderStore", "load reports from db, size:" + ((ArrayList) store.items).size());
        this.cache = store;
        this.networkCache = new ConfiguredNetworkCache(context);
        this.diagnostics = new WifiDiagnostics(context, this.settings);
    }

    public final Notifier getNotifier() {
        // Built once and then shared by every later caller.
        if (this.notifier == null) {
            this.notifier = new WifiNotifier(this.context, this.settings);
        }
        return this.notifier;
    }
}
