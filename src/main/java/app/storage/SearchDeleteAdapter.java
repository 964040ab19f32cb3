/*
 * Room adapter that deletes a search entry by key: createQuery supplies a DELETE with one
 * placeholder, and bind fills it from the entity's searchValue.
 */
package app.storage;

import entities.SearchEntity;

import androidx.room.RoomDatabase;

public final class SearchDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<SearchEntity> {
   @Override
   public final String createQuery() {
      return "DELETE FROM `SEARCH` WHERE `SEARCH_VALUE` = ?";
   }

   public SearchDeleteAdapter(RoomDatabase __db) {
      super(__db);
   }

   /**
    * Binds the key the WHERE clause matches.
    */
   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SearchEntity entity) {
      statement.bindString(1, entity.searchValue);
   }
}
