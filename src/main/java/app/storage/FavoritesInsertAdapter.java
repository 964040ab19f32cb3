/*
 * Room insertion adapter for FAVORITES that binds an entity's id and creation date into an INSERT
 * OR REPLACE; FavoriteInsertCallable uses it.
 */
package app.storage;

import entities.FavouriteEntity;

import androidx.room.RoomDatabase;

public final class FavoritesInsertAdapter extends androidx.room.EntityInsertionAdapter {
   @Override
   public final String createQuery() {
      // On a uniqueness conflict, OR REPLACE deletes the old row and writes the new one instead of
      // failing.
      return "INSERT OR REPLACE INTO `FAVORITES` (`ID`,`CREATION_DATE`) VALUES (?,?)";
   }

   public FavoritesInsertAdapter(RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
      FavouriteEntity entity = (FavouriteEntity) item;
      String id = entity.favouriteId;
      if (id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, id);
      }

      statement.bindLong(2, entity.creationDate);
   }
}
