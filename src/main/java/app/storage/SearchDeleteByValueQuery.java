package app.storage;

import p4.t_2;
import p4.x_2;

public final class SearchDeleteByValueQuery extends x_2 {
   @Override
   public final String b() {
      // Binding NULL deletes nothing, since SEARCH_VALUE = NULL is never true.
      return "DELETE FROM SEARCH WHERE SEARCH_VALUE =?";
   }

   public SearchDeleteByValueQuery(t_2 database) {
      super(database);
   }
}
