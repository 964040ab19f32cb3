/*
 * Reads the rows of the query built by SearchDao.observeMessages into a list of SearchEntity, one
 * per row in cursor order, which is newest first and capped by the bound limit. Room's flow calls
 * it again each time the SEARCH table changes. The query is owned by this object, and finalize
 * releases it once the object is collected.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import entities.SearchEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class SearchQueryCallable implements Callable {
   public final SearchDao dao;

   public final RoomSQLiteQuery query;

   public SearchQueryCallable(SearchDao dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final void finalize() {
      this.query.release();
   }

   @Override
   public final Object call() {
      Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

      ArrayList<SearchEntity> items;
      try {
         // Column indexes are looked up once, before any row is read, so a missing column fails at
         // once.
         int searchValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SEARCH_VALUE");
         int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
         // Sizing the list by the row count avoids regrowing it; zero rows yields an empty list.
         items = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            String searchValue;
            // A NULL SEARCH_VALUE becomes a null field instead of failing the read.
            if (cursor.isNull(searchValueIndex)) {
               searchValue = null;
            } else {
               searchValue = cursor.getString(searchValueIndex);
            }

            long creationDate = cursor.getLong(creationDateIndex);
            items.add(new SearchEntity(searchValue, creationDate));
         }
      } finally {
         cursor.close();
      }

      return items;
   }
}
