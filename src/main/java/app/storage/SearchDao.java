package app.storage;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.t0_2;

import entities.SearchEntity;

import p4.t_2;
import p4.v_2;
import p4.x_2;

import tg.p_2;

public final class SearchDao implements ConversationSource {
   public final t_2 database;
   public final SearchInsertAdapter insertAdapter;
   public final SearchDeleteByValueQuery deleteQuery;

   public SearchDao(t_2 __db) {
      this.database = __db;
      this.insertAdapter = new SearchInsertAdapter(__db);
      new SearchDeleteAdapter(__db);
      new SearchUpdateAdapter(__db);
      this.deleteQuery = new SearchDeleteByValueQuery(__db);
      new SearchTrimQuery(__db);
   }

   @Override
   public final t0_2 observeMessages(int limit) {
      // Newest first and capped at limit rows; limit is bound to the single ? placeholder.
      v_2 statement = v_2.c(1, "SELECT * FROM SEARCH ORDER BY CREATION_DATE DESC LIMIT ?");
      statement.B(1, limit);
      // Lists the one table the SELECT reads; keep it in step with the SQL.
      String[] tables = {"SEARCH"};
      SearchQueryCallable callable = new SearchQueryCallable(this, statement);
      return h1.c_2.d(this.database, tables, callable);
   }

   @Override
   public final Object emit(Object element, xg.d_2 completion) {
      // element must be a SearchEntity, or this cast throws before any database work.
      SearchEntity entity = (SearchEntity) element;
      SearchInsertCallable callable = new SearchInsertCallable(this, entity);
      return h1.c_2.e(this.database, callable, completion);
   }

   @Override
   public final Object deleteItem(String searchValue, xg.d_2<? super p_2> completion) {
      // Built per call so it captures searchValue; same steps as FavoriteDeleteByIdCallable.
      Callable callable = new Callable() {
         @Override
         public final Object call() {
            SearchDao dao = SearchDao.this;
            x_2 query = dao.deleteQuery;
            u4.f_2 statement = query.a();
            String value = searchValue;
            // A null value binds NULL, which matches no row, so nothing is deleted.
            if (value == null) {
               statement.k0(1);
            } else {
               statement.f(1, value);
            }

            t_2 database = dao.database;
            database.c();

            Object result;
            try {
               // n() is reached only if G() returns; the finally block runs either way.
               statement.G();
               database.n();
               result = p_2.a;
            } finally {
               database.k();
               query.c(statement);
            }

            return result;
         }
      };
      return h1.c_2.e(this.database, callable, completion);
   }
}
