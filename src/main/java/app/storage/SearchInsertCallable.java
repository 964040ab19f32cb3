/*
 * Writes one search entry through the DAO's insert adapter inside a transaction and returns Unit
 * once it commits; SearchDao.emit hands it to Room's coroutine executor.
 */
package app.storage;

import java.util.concurrent.Callable;

import entities.SearchEntity;

import androidx.room.RoomDatabase;

import kotlin.Unit;

public final class SearchInsertCallable implements Callable {
   public final SearchDao dao;

   public final SearchEntity entity;

   public SearchInsertCallable(SearchDao dao, SearchEntity entity) {
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object call() {
      SearchDao dao = this.dao;
      RoomDatabase database = dao.database;
      database.beginTransaction();

      Object result;
      try {
         dao.insertAdapter.insert(this.entity);
         database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         // If setTransactionSuccessful was not reached, endTransaction rolls the insert back, so a
         // failed write leaves nothing behind.
         database.endTransaction();
      }

      return result;
   }
}
