/*
 * Shared, reusable DELETE keyed on SEARCH_VALUE; SearchDao.deleteItem acquires it, binds
 * placeholder 1, then releases it.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchDeleteByValueQuery extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM SEARCH WHERE SEARCH_VALUE =?";
   }

   public SearchDeleteByValueQuery(RoomDatabase database) {
      super(database);
   }
}
