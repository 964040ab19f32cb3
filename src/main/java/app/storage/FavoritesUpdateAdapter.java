/*
 * Room update adapter for FAVORITES that rewrites the ID and creation date of the row matched by
 * the entity's ID, binding three placeholders in statement order.
 */
package app.storage;

import entities.FavouriteEntity;

import androidx.room.RoomDatabase;

public final class FavoritesUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<FavouriteEntity> {
   @Override
   public final String createQuery() {
      // OR ABORT stops the statement and undoes its changes if the new values break a constraint.
      return "UPDATE OR ABORT `FAVORITES` SET `ID` = ?,`CREATION_DATE` = ? WHERE `ID` = ?";
   }

   public FavoritesUpdateAdapter(RoomDatabase __db) {
      super(__db);
   }

   /**
    * Binds the new key and date, then the old key the WHERE clause matches.
    */
   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, FavouriteEntity entity) {
      statement.bindString(1, entity.favouriteId);
      statement.bindLong(2, entity.creationDate);
      statement.bindString(3, entity.favouriteId);
   }
}
