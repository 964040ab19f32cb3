/*
 * Keeps queued events in the SQLite table TrackerEvent and converts them with EventMapper and the
 * default API Gson. add deletes older application-started events before inserting a new one, and
 * rejects any other event that equals one of up to minBatchSize loaded rows. loadBatch reads a
 * limited set of rows, which remove or removeAll then delete by _id, and clear empties the table.
 */
package com.ixlera.sdk.event.storage;

import com.google.gson.Gson;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.config.DefaultApiConfig;
import com.ixlera.sdk.core.utils.ContextLogger;
import com.ixlera.sdk.core.utils.Log2;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.queue.EventQueue;
import com.ixlera.sdk.event.queue.storage.mapper.EventMapper;

import java.util.List;

public class SqliteEventStorage implements EventQueue {

    private static SqliteEventStorage instance;

    public static EventQueue getInstance() {
        if (instance == null) {
            instance = new SqliteEventStorage();
        }
        return instance;
    }

    private final Gson gson;
    private final SQLiteDatabase database;

    private SqliteEventStorage() {
        gson = DefaultApiConfig.getInstance().getGson();
        // One writable database is opened at construction and kept for the singleton's lifetime;
        // every method here uses it.
        database = new EventDatabaseHelper().getWritableDatabase();
    }

    @Override
    public boolean add(Event event) {

        // For example, a new application-started event deletes the queued ones and is inserted
        // without the uniqueness check, while any other event equal to a loaded row returns false
        // and nothing is written.
        if (!removeStartedEvents(event)) {
            if (!isUnique(event)) {
                return false;
            }
        }

        ContentValues contentValues = EventMapper.toContentValues(event, gson);
        long insertedId = database.insert("TrackerEvent", null, contentValues);

        Log2.verbose("Event:" + "\n" + event + "\n" + "was added successfully!");

        ContextLogger.debug(this, "Event with id " + insertedId + " was added: " + event);

        // SQLiteDatabase.insert returns -1 on failure, so the result is false in that case.
        return insertedId != -1;
    }

    @Override
    public long count() {
        Cursor query = null;
        int count;
        try {
            // getCount gives the number of rows in the result, which is 0 for an empty table, and
            // the finally block closes the cursor even if counting throws.
            query = database.query("TrackerEvent", null, null, null, null, null, null);
            query.moveToNext();
            count = query.getCount();
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return count;
    }

    public List<QueuedEvent> loadAll() {
        // Reads every row without a limit, so its cost grows with the queue.
        Cursor cursor = database.query("TrackerEvent", null, null, null, null, null, null);
        return EventMapper.fromCursor(cursor, gson);
    }

    private boolean isUnique(Event event) {

        Event newEvent = EventMapper.normalize(gson, event);
        // Only up to minBatchSize rows are compared, so an equal event stored beyond that limit is
        // not detected as a duplicate.
        List<QueuedEvent> queuedBatch = loadBatch(Ixlera.settings.tracker.minBatchSize);

        for (QueuedEvent queuedEvent : queuedBatch) {
            if (newEvent.equals(queuedEvent.getEvent())) {
                ContextLogger.debug(this, "Event is duplicated");
                return false;
            }
        }

        ContextLogger.debug(this, "Event is unique");

        return true;
    }

    // Drops every queued application-started event when a new one arrives
    private boolean removeStartedEvents(Event event) {
        // An event whose type is null counts as not application-started and goes through the
        // duplicate check instead.
        if (event.getType() != null && event.getType().equals("application-started")) {
            List<QueuedEvent> toDelete = loadAll();
            for (QueuedEvent item : toDelete) {
                if (item.getEvent() != null) {
                    if (item.getEvent().getType() != null && item.getEvent().getType().equals("application-started")) {
                        // Each match is deleted with its own statement, outside any transaction.
                        remove(item);
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public List<QueuedEvent> loadBatch(int batchSize) {
        // batchSize becomes the query's LIMIT, so 50 yields at most 50 rows; with no ORDER BY,
        // SQLite decides which rows come back.
        Cursor cursor = database.query(
                "TrackerEvent", null, null, null, null,
                null, null, Integer.toString(batchSize));
        return EventMapper.fromCursor(cursor, gson);
    }

    @Override
    public void remove(QueuedEvent queuedEvent) {
        // delete returns the number of rows removed, so 0 means no row had that _id and only an
        // error is logged.
        if (database.delete("TrackerEvent", "_id = " + queuedEvent.getId(), null) > 0) {
            ContextLogger.debug(this, "Removing event with id: " + queuedEvent.getId() + " succeeded");
        } else {
            ContextLogger.error(this, "Removing event with id: " + queuedEvent.getId() + " failed");
        }
    }

    @Override
    public void removeAll(List<QueuedEvent> eventsToRemove) {
        // All deletes share one transaction: if any of them throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every delete back.
        database.beginTransaction();
        try {
            for (QueuedEvent queuedEvent : eventsToRemove) {
                database.delete("TrackerEvent", "_id = " + queuedEvent.getId(), null);
            }
            database.setTransactionSuccessful();
            ContextLogger.debug(this, "Removing events succeeded");
        } finally {
            database.endTransaction();
            ContextLogger.debug(this, "Removing events finished.");
        }
    }

    @Override
    public void clear() {
        database.beginTransaction();
        try {
            // A null where clause deletes every row.
            database.delete("TrackerEvent", null, null);
            database.setTransactionSuccessful();
            ContextLogger.debug(this, "Removing events succeeded.");
        } finally {
            database.endTransaction();
            ContextLogger.debug(this, "Removing events finished.");
        }
    }
}
