package app.storage;

import p4.t_2;
import p4.x_2;

public final class FavoritesDeleteByIdQuery extends x_2 {
   @Override
   public final String b() {
      // Binding NULL deletes nothing, because ID = NULL is never true.
      return "DELETE FROM FAVORITES WHERE ID = ?";
   }

   public FavoritesDeleteByIdQuery(t_2 database) {
      super(database);
   }
}
