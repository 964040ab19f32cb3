package com.ixlera.sdk.event.storage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixlera.sdk.core.Ixlera;

/**
 * The SDK's event database: one table, TrackerEvent, holding each queued event as its class name
 * and its JSON.
 */
class EventDatabaseHelper extends SQLiteOpenHelper {

    EventDatabaseHelper() {
        super(Ixlera.getApplicationContext(), "ixlera_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE TrackerEvent (_id INTEGER PRIMARY KEY AUTOINCREMENT, class TEXT NOT NULL, event TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS TrackerEvent");
        onCreate(db);
    }
}
