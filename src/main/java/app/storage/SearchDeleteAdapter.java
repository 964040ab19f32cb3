package app.storage;

import entities.SearchEntity;

import p4.t_2;

public final class SearchDeleteAdapter extends p4.f_2<SearchEntity> {
   @Override
   public final String b() {
      // Rows are matched by SEARCH_VALUE alone.
      return "DELETE FROM `SEARCH` WHERE `SEARCH_VALUE` = ?";
   }

   public SearchDeleteAdapter(t_2 __db) {
      super(__db);
   }
}
