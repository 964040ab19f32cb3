package app.storage;

import entities.SearchEntity;

import p4.t_2;

public final class SearchInsertAdapter extends p4.g_2 {
   @Override
   public final String b() {
      // A uniqueness conflict replaces the old row rather than failing the insert.
      return "INSERT OR REPLACE INTO `SEARCH` (`SEARCH_VALUE`,`CREATION_DATE`) VALUES (?,?)";
   }

   public SearchInsertAdapter(t_2 __db) {
      super(__db);
   }

   /**
    * Bind order must match the SQL columns: SEARCH_VALUE at 1, CREATION_DATE at 2.
    */
   @Override
   public final void d(u4.f_2 statement, Object item) {
      SearchEntity entity = (SearchEntity) item;
      String searchValue = entity.searchValue;
      if (searchValue == null) {
         statement.k0(1);
      } else {
         statement.f(1, searchValue);
      }

      statement.B(2, entity.creationDate);
   }
}
