/*
 * Deletes the favourite row whose ID matches, as a Callable that FavoritesDao.updateItem hands to
 * Room's coroutine executor; it reuses the DAO's shared delete statement and runs the delete
 * inside one transaction.
 */
package app.storage;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

public final class FavoriteDeleteByIdCallable implements Callable {
   public final FavoritesDao dao;

   public final String id;

   public FavoriteDeleteByIdCallable(FavoritesDao dao, String id) {
      this.dao = dao;
      this.id = id;
   }

   @Override
   public final Object call() {
      SharedSQLiteStatement query = this.dao.deleteQuery;
      androidx.sqlite.db.SupportSQLiteStatement statement = query.acquire();
      String id = this.id;
      // A null id binds SQL NULL, and ID = NULL matches no row in SQL, so nothing is deleted.
      if (id == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, id);
      }

      RoomDatabase database = this.dao.database;
      database.beginTransaction();

      Object result;
      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         database.endTransaction();
         // Releasing in finally returns the shared statement even when the delete throws, so later
         // calls can acquire it again.
         query.release(statement);
      }

      return result;
   }
}
