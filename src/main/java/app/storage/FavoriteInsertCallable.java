/*
 * Writes one favourite through the DAO's insert adapter inside a transaction and returns Unit once
 * it commits; FavoritesDao.emit hands it to Room's coroutine executor.
 */
package app.storage;

import java.util.concurrent.Callable;

import entities.FavouriteEntity;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public final class FavoriteInsertCallable implements Callable {
   public final FavoritesDao dao;

   public final FavouriteEntity entity;

   public FavoriteInsertCallable(FavoritesDao dao, FavouriteEntity entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      FavoritesDao dao = this.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();

      Object result;
      try {
         dao.insertAdapter.insert(this.entity);
         database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         // If setTransactionSuccessful was not reached, endTransaction rolls the insert back, so
         // an exception leaves no partial write.
         database.endTransaction();
      }

      return result;
   }
}
