package com.ixlera.sdk.event.queue.storage.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.ixlera.sdk.core.utils.Log2;
import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.storage.QueuedEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns events into TrackerEvent rows (class name and JSON) and back.
 */
public class EventMapper {

    public static ContentValues toContentValues(Event event, Gson gson) {
        ContentValues values = new ContentValues();
        values.put("class", event.getClass().getName());
        values.put("event", gson.toJson(event));
        return values;
    }

    /** Reads and closes the cursor; rows that no longer parse are left out. */
    public static List<QueuedEvent> fromCursor(Cursor cursor, Gson gson) {
        List<QueuedEvent> events = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                try {
                    Class<?> type = Class.forName(cursor.getString(cursor.getColumnIndexOrThrow("class")));
                    Event event = (Event) gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("event")), type);
                    events.add(new QueuedEvent(id, event));
                } catch (ClassNotFoundException | RuntimeException e) {
                    Log2.error("Queued event " + id + " could not be read: " + e);
                }
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The event as it reads back from storage, for comparing with stored ones. */
    public static Event normalize(Gson gson, Event event) {
        return gson.fromJson(gson.toJson(event), event.getClass());
    }
}
