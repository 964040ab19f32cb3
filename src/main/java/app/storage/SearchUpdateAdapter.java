package app.storage;

import entities.SearchEntity;

import p4.t_2;

public final class SearchUpdateAdapter extends p4.f_2<SearchEntity> {
   @Override
   public final String b() {
      // The third ? is the old SEARCH_VALUE; a conflict aborts the statement.
      return "UPDATE OR ABORT `SEARCH` SET `SEARCH_VALUE` = ?,`CREATION_DATE` = ? WHERE `SEARCH_VALUE` = ?";
   }

   public SearchUpdateAdapter(t_2 __db) {
      super(__db);
   }
}
