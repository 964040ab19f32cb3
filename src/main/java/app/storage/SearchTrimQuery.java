/*
 * Shared DELETE that keeps only the rows whose CREATION_DATE is among the newest N, with N bound
 * to its placeholder.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchTrimQuery extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      // Ties survive together: with dates 1, 2, 3, 3 and N = 2, the subquery yields 3 and 3, so
      // only the rows dated 1 and 2 are deleted.
      return "DELETE FROM SEARCH WHERE CREATION_DATE NOT IN (SELECT CREATION_DATE FROM SEARCH ORDER BY CREATION_DATE DESC LIMIT ?)";
   }

   public SearchTrimQuery(RoomDatabase database) {
      super(database);
   }
}
