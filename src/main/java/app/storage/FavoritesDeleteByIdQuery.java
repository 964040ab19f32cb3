/*
 * Shared, reusable DELETE keyed on ID; FavoriteDeleteByIdCallable acquires it, binds the id to
 * placeholder 1, then releases it.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavoritesDeleteByIdQuery extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM FAVORITES WHERE ID = ?";
   }

   public FavoritesDeleteByIdQuery(RoomDatabase database) {
      super(database);
   }
}
