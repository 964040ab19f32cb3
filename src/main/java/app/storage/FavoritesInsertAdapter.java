package app.storage;

import entities.FavouriteEntity;

import p4.t_2;

public final class FavoritesInsertAdapter extends p4.g_2 {
   @Override
   public final String b() {
      // On a uniqueness conflict the old row is replaced instead of the insert failing.
      return "INSERT OR REPLACE INTO `FAVORITES` (`ID`,`CREATION_DATE`) VALUES (?,?)";
   }

   public FavoritesInsertAdapter(t_2 __db) {
      super(__db);
   }

   /**
    * Bind positions follow the SQL column order: ID at 1, CREATION_DATE at 2.
    */
   @Override
   public final void d(u4.f_2 statement, Object item) {
      FavouriteEntity entity = (FavouriteEntity) item;
      String id = entity.favouriteId;
      if (id == null) {
         statement.k0(1);
      } else {
         statement.f(1, id);
      }

      statement.B(2, entity.creationDate);
   }
}
