package app.storage;

import entities.FavouriteEntity;

import kotlinx.coroutines.flow.t0_2;

import p4.t_2;
import p4.v_2;

public final class FavoritesDao implements MessageSource {
   public final t_2 database;
   public final FavoritesInsertAdapter insertAdapter;
   public final FavoritesDeleteByIdQuery deleteQuery;

   public FavoritesDao(t_2 __db) {
      this.database = __db;
      this.insertAdapter = new FavoritesInsertAdapter(__db);
      new FavoritesDeleteAdapter(__db);
      new FavoritesUpdateAdapter(__db);
      this.deleteQuery = new FavoritesDeleteByIdQuery(__db);
   }

   @Override
   public final Object emit(Object element, xg.d_2 completion) {
      // element must be a FavouriteEntity; any other type fails this cast before the database is
      // touched.
      FavouriteEntity entity = (FavouriteEntity) element;
      FavoriteInsertCallable callable = new FavoriteInsertCallable(this, entity);
      return h1.c_2.e(this.database, callable, completion);
   }

   @Override
   public final t0_2 observeItems() {
      // Newest first, by CREATION_DATE descending; the SQL has no ? placeholders.
      v_2 statement = v_2.c(0, "SELECT * FROM FAVORITES ORDER BY CREATION_DATE DESC");
      // Lists the one table the SELECT reads; keep it in step with the SQL.
      String[] tables = {"FAVORITES"};
      FavoriteQueryCallable callable = new FavoriteQueryCallable(this, statement);
      return h1.c_2.d(this.database, tables, callable);
   }

   /**
    * Deletes the favourite whose ID equals id; nothing is updated.
    */
   @Override
   public final Object updateItem(String id, xg.d_2 completion) {
      FavoriteDeleteByIdCallable callable = new FavoriteDeleteByIdCallable(this, id);
      return h1.c_2.e(this.database, callable, completion);
   }
}
