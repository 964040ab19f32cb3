/*
 * Room adapter that deletes a favourite by key: createQuery supplies a DELETE with one
 * placeholder, and bind fills it from the entity's favouriteId.
 */
package app.storage;

import entities.FavouriteEntity;

import androidx.room.RoomDatabase;

public final class FavoritesDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<FavouriteEntity> {
   @Override
   public final String createQuery() {
      return "DELETE FROM `FAVORITES` WHERE `ID` = ?";
   }

   public FavoritesDeleteAdapter(RoomDatabase __db) {
      super(__db);
   }

   /**
    * Binds the key the WHERE clause matches.
    */
   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, FavouriteEntity entity) {
      statement.bindString(1, entity.favouriteId);
   }
}
