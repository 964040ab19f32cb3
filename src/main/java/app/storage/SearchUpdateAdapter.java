/*
 * Room update adapter for SEARCH that rewrites the search value and creation date of the row
 * matched by the entity's search value, binding three placeholders in statement order.
 */
package app.storage;

import entities.SearchEntity;

import androidx.room.RoomDatabase;

public final class SearchUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<SearchEntity> {
   @Override
   public final String createQuery() {
      // OR ABORT stops the statement and undoes its changes if the new values break a constraint.
      return "UPDATE OR ABORT `SEARCH` SET `SEARCH_VALUE` = ?,`CREATION_DATE` = ? WHERE `SEARCH_VALUE` = ?";
   }

   public SearchUpdateAdapter(RoomDatabase __db) {
      super(__db);
   }

   /**
    * Binds the new key and date, then the old key the WHERE clause matches.
    */
   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SearchEntity entity) {
      statement.bindString(1, entity.searchValue);
      statement.bindLong(2, entity.creationDate);
      statement.bindString(3, entity.searchValue);
   }
}
