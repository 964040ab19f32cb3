package app.storage;

import p4.t_2;
import p4.x_2;

public final class SearchTrimQuery extends x_2 {
   @Override
   public final String b() {
      // Ties survive: with limit 3, dates 5,4,3,3 keep all four rows.
      return "DELETE FROM SEARCH WHERE CREATION_DATE NOT IN (SELECT CREATION_DATE FROM SEARCH ORDER BY CREATION_DATE DESC LIMIT ?)";
   }

   public SearchTrimQuery(t_2 database) {
      super(database);
   }
}
