/*
 * Room data-access object for the FAVORITES table. The constructor builds its statements once
 * against the database, and each operation wraps a Callable that CoroutinesRoom runs. emit inserts
 * or replaces an entity, observeItems returns a Flow of all rows newest first, and updateItem
 * deletes the row with the given id.
 */
package app.storage;

import entities.FavouriteEntity;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class FavoritesDao implements MessageSource {
   public final RoomDatabase database;
   public final FavoritesInsertAdapter insertAdapter;
   public final FavoritesDeleteByIdQuery deleteQuery;

   public FavoritesDao(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new FavoritesInsertAdapter(__db);
      new FavoritesDeleteAdapter(__db);
      new FavoritesUpdateAdapter(__db);
      this.deleteQuery = new FavoritesDeleteByIdQuery(__db);
   }

   @Override
   public final Object emit(Object element, kotlin.coroutines.Continuation completion) {
      // The cast throws ClassCastException if the element is not a FavouriteEntity.
      FavouriteEntity entity = (FavouriteEntity) element;
      FavoriteInsertCallable callable = new FavoriteInsertCallable(this, entity);
      // The true flag asks Room to run the callable inside a transaction.
      return androidx.room.CoroutinesRoom.execute(this.database, true, callable, completion);
   }

   @Override
   public final Flow observeItems() {
      // The query has no arguments; the callable takes ownership and releases it in finalize.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM FAVORITES ORDER BY CREATION_DATE DESC", 0);
      String[] tables = {"FAVORITES"};
      FavoriteQueryCallable callable = new FavoriteQueryCallable(this, statement);
      // The false flag leaves reads outside a transaction; the table list is what Room watches to
      // rerun the query.
      return androidx.room.CoroutinesRoom.createFlow(this.database, false, tables, callable);
   }

   @Override
   public final Object updateItem(String id, kotlin.coroutines.Continuation completion) {
      FavoriteDeleteByIdCallable callable = new FavoriteDeleteByIdCallable(this, id);
      return androidx.room.CoroutinesRoom.execute(this.database, true, callable, completion);
   }
}
