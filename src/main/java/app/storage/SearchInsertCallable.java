package app.storage;

import java.util.concurrent.Callable;

import entities.SearchEntity;

import p4.t_2;

import tg.p_2;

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
