package app.storage;

import android.database.Cursor;

import androidx.appcompat.app.c0_2;

import com.google.android.gms.internal.cast.i0_2;

import entities.FavouriteEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import p4.v_2;

public final class FavoriteQueryCallable implements Callable {
   public final FavoritesDao dao;

   public final v_2 query;

   public FavoriteQueryCallable(FavoritesDao dao, v_2 query) {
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

      ArrayList<FavouriteEntity> items;
      try {
         int idIndex = c0_2.A(cursor, "ID");
         int creationDateIndex = c0_2.A(cursor, "CREATION_DATE");
         // Sized to the row count; no rows gives an empty list, never null.
         items = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            String id;
            // A NULL ID comes back as a null id rather than failing.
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
