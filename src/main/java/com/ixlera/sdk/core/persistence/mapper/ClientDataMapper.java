/*
 * Converts client profiles to and from database rows. toContentValues writes the four profile
 * columns, and fromCursor turns each row back into a ClientRecord that pairs the row ID with a
 * ClientProfile. The column names in the two methods must stay in step.
 */
package com.ixlera.sdk.core.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import com.ixlera.sdk.client.data.ClientProfile;
import com.ixlera.sdk.core.auth.db.ClientRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Support mapper per entity.
 */

public class ClientDataMapper {

    public static ContentValues toContentValues(ClientProfile profile) {
        ContentValues values = new ContentValues();
        // Only profile columns are written; _id is read back in fromCursor but never set here.
        values.put("Uuid", profile.getUuid());
        values.put("CustomIdentifier", profile.getCustomIdentifier());
        values.put("CustomEmail", profile.getCustomEmail());
        values.put("Login", profile.getLogin());
        return values;
    }

    public static List<ClientRecord> fromCursor(Cursor cursor) {
        List<ClientRecord> clients = new ArrayList<>();
        // Reads from the cursor's current position to the end and closes it in finally, even if a
        // read throws, so the caller must not use the cursor afterwards. An empty cursor yields an
        // empty list.
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getInt(cursor.getColumnIndex("_id"));
                String customId = cursor.getString(cursor.getColumnIndex("CustomIdentifier"));
                String customEmail = cursor.getString(cursor.getColumnIndex("CustomEmail"));
                String uuid = cursor.getString(cursor.getColumnIndex("Uuid"));
                String login = cursor.getString(cursor.getColumnIndex("Login"));

                ClientProfile client = new ClientProfile(uuid);
                client.setLogin(login);
                client.setCustomIdentifier(customId);
                client.setCustomEmail(customEmail);

                clients.add(new ClientRecord(id, client));
            }
        } finally {
            cursor.close();
        }
        return clients;
    }
}
