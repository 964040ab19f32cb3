package app.storage;

import entities.FavouriteEntity;

import p4.t_2;

public final class FavoritesDeleteAdapter extends p4.f_2<FavouriteEntity> {
   @Override
   public final String b() {
      // Rows are matched by ID alone; CREATION_DATE plays no part.
      return "DELETE FROM `FAVORITES` WHERE `ID` = ?";
   }

   public FavoritesDeleteAdapter(t_2 __db) {
      super(__db);
   }
}
