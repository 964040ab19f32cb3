/*
 * Reads every row of the query built by FavoritesDao.observeItems into a list of FavouriteEntity,
 * one per row in cursor order. Room's flow calls it again each time the FAVORITES table changes.
 * The query is owned by this object, and finalize releases it once the object is collected.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import entities.FavouriteEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class FavoriteQueryCallable implements Callable {
   public final FavoritesDao dao;

   public final RoomSQLiteQuery query;

   public FavoriteQueryCallable(FavoritesDao dao, RoomSQLiteQuery query) {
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

      ArrayList<FavouriteEntity> items;
      try {
         // Column indexes are looked up once, before any row is read, so a missing column fails at
         // once instead of on every row.
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
         int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
         // Sizing the list by the row count avoids regrowing it; zero rows yields an empty list.
         items = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            String id;
            // A NULL ID becomes a null id instead of failing the read.
            if (cursor.isNull(idIndex)) {
               id = null;
            } else {
               id = cursor.getString(idIndex);
            }

            long creationDate = cursor.getLong(creationDateIndex);
            items.add(new FavouriteEntity(id, creationDate));
         }
      } finally {
         cursor.close();
      }

      return items;
   }
}
