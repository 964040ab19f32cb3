package app.storage;

import android.database.Cursor;

import androidx.appcompat.app.c0_2;

import com.google.android.gms.internal.cast.i0_2;

import entities.SearchEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import p4.v_2;

public final class SearchQueryCallable implements Callable {
   public final SearchDao dao;

   public final v_2 query;

   public SearchQueryCallable(SearchDao dao, v_2 query) {
      this.dao = dao;
      this.query = query;
   }

   /**
    * The query belongs to this callable and is released only on collection, not after call(), so
    * call() can reuse it.
    */
   @Override
   public final void finalize() {
      this.query.release();
   }

   @Override
   public final Object call() {
      Cursor cursor = i0_2.K(this.dao.database, this.query);

      ArrayList<SearchEntity> items;
      try {
         int searchValueIndex = c0_2.A(cursor, "SEARCH_VALUE");
         int creationDateIndex = c0_2.A(cursor, "CREATION_DATE");
         // Sized to the row count; no rows gives an empty list, never null.
         items = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            String searchValue;
            // A NULL SEARCH_VALUE comes back as null rather than failing.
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
