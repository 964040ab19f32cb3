/*
 * Room data-access object for the SEARCH table, built the same way as FavoritesDao: the
 * constructor creates the statements once, and each operation wraps a Callable that CoroutinesRoom
 * runs. observeMessages streams the newest rows up to a limit, emit inserts or replaces a search
 * entity, and deleteItem removes the rows whose SEARCH_VALUE equals the given value.
 */
package app.storage;

import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import entities.SearchEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

public final class SearchDao implements ConversationSource {
   public final RoomDatabase database;
   public final SearchInsertAdapter insertAdapter;
   public final SearchDeleteByValueQuery deleteQuery;

   public SearchDao(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new SearchInsertAdapter(__db);
      new SearchDeleteAdapter(__db);
      new SearchUpdateAdapter(__db);
      this.deleteQuery = new SearchDeleteByValueQuery(__db);
      new SearchTrimQuery(__db);
   }

   @Override
   public final Flow observeMessages(int limit) {
      // The query declares one argument, the LIMIT placeholder; with limit 5 the flow emits at
      // most the five rows with the largest CREATION_DATE, and in SQLite a negative limit means no
      // limit.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SEARCH ORDER BY CREATION_DATE DESC LIMIT ?", 1);
      statement.bindLong(1, limit);
      String[] tables = {"SEARCH"};
      // The callable owns the acquired query and releases it in finalize, so every rerun of the
      // flow reuses the same bound statement.
      SearchQueryCallable callable = new SearchQueryCallable(this, statement);
      // Room reruns the callable whenever SEARCH is written, so the flow emits a fresh list after
      // each insert or delete.
      return androidx.room.CoroutinesRoom.createFlow(this.database, false, tables, callable);
   }

   @Override
   public final Object emit(Object element, kotlin.coroutines.Continuation completion) {
      // The cast throws ClassCastException if the element is not a SearchEntity.
      SearchEntity entity = (SearchEntity) element;
      SearchInsertCallable callable = new SearchInsertCallable(this, entity);
      return androidx.room.CoroutinesRoom.execute(this.database, true, callable, completion);
   }

   @Override
   public final Object deleteItem(String searchValue, kotlin.coroutines.Continuation<? super Unit> completion) {
      // Same steps as FavoriteDeleteByIdCallable, written inline: acquire the shared statement,
      // bind, delete in a transaction, release.
      Callable callable = new Callable() {
         @Override
         public final Object call() {
            SearchDao dao = SearchDao.this;
            SharedSQLiteStatement query = dao.deleteQuery;
            androidx.sqlite.db.SupportSQLiteStatement statement = query.acquire();
            String value = searchValue;
            // A null value binds NULL, and SEARCH_VALUE = NULL matches no rows, so nothing is
            // deleted.
            if (value == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value);
            }

            RoomDatabase database = dao.database;
            database.beginTransaction();

            Object result;
            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               database.endTransaction();
               // Released in finally so the shared statement goes back even if the delete throws.
               query.release(statement);
            }

            return result;
         }
      };
      // The true flag runs the callable in a Room transaction; the suspended call completes with
      // Unit once the delete commits.
      return androidx.room.CoroutinesRoom.execute(this.database, true, callable, completion);
   }
}
