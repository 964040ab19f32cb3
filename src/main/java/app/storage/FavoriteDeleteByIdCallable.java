package app.storage;

import java.util.concurrent.Callable;

import p4.t_2;
import p4.x_2;

import tg.p_2;

public final class FavoriteDeleteByIdCallable implements Callable {
   public final FavoritesDao dao;

   public final String id;

   public FavoriteDeleteByIdCallable(FavoritesDao dao, String id) {
      this.dao = dao;
      this.id = id;
   }

   @Override
   public final Object call() {
      x_2 query = this.dao.deleteQuery;
      u4.f_2 statement = query.a();
      String id = this.id;
      // A null id binds NULL, and ID = NULL matches no row, so nothing is deleted.
      if (id == null) {
         statement.k0(1);
      } else {
         statement.f(1, id);
      }

      t_2 database = this.dao.database;
      database.c();

      Object result;
      try {
         // n() is reached only if G() returns normally; the finally block runs either way.
         statement.G();
         database.n();
         result = p_2.a;
      } finally {
         database.k();
         query.c(statement);
      }

      return result;
   }
}
