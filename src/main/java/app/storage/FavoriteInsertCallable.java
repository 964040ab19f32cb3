package app.storage;

import java.util.concurrent.Callable;

import entities.FavouriteEntity;

import p4.t_2;

import tg.p_2;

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
      t_2 database = dao.database;
      database.c();

      Object result;
      try {
         // n() runs only if insertion returns normally; k() runs in every case.
         dao.insertAdapter.e(this.entity);
         database.n();
         result = p_2.a;
      } finally {
         database.k();
      }

      return result;
   }
}
