package app.storage;

import entities.FavouriteEntity;

import p4.t_2;

public final class FavoritesUpdateAdapter extends p4.f_2<FavouriteEntity> {
   @Override
   public final String b() {
      // The third ? is the old ID; a constraint conflict aborts the statement.
      return "UPDATE OR ABORT `FAVORITES` SET `ID` = ?,`CREATION_DATE` = ? WHERE `ID` = ?";
   }

   public FavoritesUpdateAdapter(t_2 __db) {
      super(__db);
   }
}
