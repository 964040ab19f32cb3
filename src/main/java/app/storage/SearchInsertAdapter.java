/*
 * Room insertion adapter for SEARCH that binds an entity's search value and creation date into an
 * INSERT OR REPLACE; SearchInsertCallable uses it.
 */
package app.storage;

import entities.SearchEntity;

import androidx.room.RoomDatabase;

public final class SearchInsertAdapter extends androidx.room.EntityInsertionAdapter {
   @Override
   public final String createQuery() {
      // If SEARCH_VALUE is a unique key, inserting the same value twice leaves one row carrying
      // the later creation date.
      return "INSERT OR REPLACE INTO `SEARCH` (`SEARCH_VALUE`,`CREATION_DATE`) VALUES (?,?)";
   }

   public SearchInsertAdapter(RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
      SearchEntity entity = (SearchEntity) item;
      String searchValue = entity.searchValue;
      if (searchValue == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, searchValue);
      }

      statement.bindLong(2, entity.creationDate);
   }
}
