package pl.zalsavan.stream.data.db;

import android.content.Context;

import com.google.android.gms.internal.cast.i0_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.storage.ConversationSource;
import app.storage.FavoritesDao;
import app.storage.MessageSource;
import app.storage.SearchDao;

import p4.k_2;
import p4.t_2;
import p4.u_2;

/**
 * Room-style database with two tables, FAVORITES and SEARCH, each keyed by a text column; the DAOs
 * are created lazily and kept for the life of this instance.
 */
public final class StreamDatabase_Impl extends StreamDatabase {
    public volatile FavoritesDao favoriteDao;
    public volatile SearchDao searchDao;

    @Override // p4.t_2
    public final k_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // These table names must match the CREATE TABLE statements below; a table added to the
        // schema needs its name here as well.
        return new k_2(this, hashMap, hashMap2, "FAVORITES", "SEARCH");
    }

    @Override // p4.t_2
    public final u4.c_2 e(p4.d_2 configuration) {
        u_2 openHelper = new u_2(configuration, new u_2.a_2(1) {
            @Override // p4.u_2.a_2
            public final void a(v4.c_2 db) {
                // The text primary key allows only one row per ID, so the same favourite cannot be
                // stored twice.
                db.F("CREATE TABLE IF NOT EXISTS `FAVORITES` (`ID` TEXT NOT NULL, `CREATION_DATE` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
                db.F("CREATE INDEX IF NOT EXISTS `index_FAVORITES_ID` ON `FAVORITES` (`ID`)");
                // Same rule for searches: one row per SEARCH_VALUE, however often it is searched.
                db.F("CREATE TABLE IF NOT EXISTS `SEARCH` (`SEARCH_VALUE` TEXT NOT NULL, `CREATION_DATE` INTEGER NOT NULL, PRIMARY KEY(`SEARCH_VALUE`))");
                db.F("CREATE INDEX IF NOT EXISTS `index_SEARCH_SEARCH_VALUE` ON `SEARCH` (`SEARCH_VALUE`)");
                db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here repeats the first hash passed to the open helper below;
                // both must change together whenever the schema changes.
                db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0c318d477fb909eddba90e5e1f88cc5')");
            }

            @Override // p4.u_2.a_2
            public final void b(v4.c_2 db) {
                // IF EXISTS keeps this from failing when a table was never created.
                db.F("DROP TABLE IF EXISTS `FAVORITES`");
                db.F("DROP TABLE IF EXISTS `SEARCH`");
                if (((t_2) StreamDatabase_Impl.this).g != null) {
                    int size = ((t_2) StreamDatabase_Impl.this).g.size();
                    for (int i = 0; i < size; i++) {
                        ((t_2.b_2) ((t_2) StreamDatabase_Impl.this).g.get(i)).getClass();
                    }
                }
            }

            @Override // p4.u_2.a_2
            public final void c(v4.c_2 db) {
                if (((t_2) StreamDatabase_Impl.this).g != null) {
                    int size = ((t_2) StreamDatabase_Impl.this).g.size();
                    for (int i = 0; i < size; i++) {
                        ((t_2.b_2) ((t_2) StreamDatabase_Impl.this).g.get(i)).getClass();
                    }
                }
            }

            @Override // p4.u_2.a_2
            public final void d(v4.c_2 db) {
                ((t_2) StreamDatabase_Impl.this).a = db;
                // The connection is stored on the base class first, so l(db) and the callbacks
                // after it run against the open database.
                StreamDatabase_Impl.this.l(db);
                if (((t_2) StreamDatabase_Impl.this).g != null) {
                    int size = ((t_2) StreamDatabase_Impl.this).g.size();
                    for (int i = 0; i < size; i++) {
                        ((t_2.b_2) ((t_2) StreamDatabase_Impl.this).g.get(i)).a(db);
                    }
                }
            }

            @Override // p4.u_2.a_2
            public final void e() {
            }

            @Override // p4.u_2.a_2
            public final void f(v4.c_2 db) {
                i0_2.s(db);
            }

            @Override // p4.u_2.a_2
            public final u_2.b_2 g(v4.c_2 db) {
                HashMap hashMap = new HashMap(2);
                // These expectations must mirror the CREATE TABLE statement column for column; any
                // difference in type, nullability or index makes the check fail.
                hashMap.put("ID", new r4.a_2.a_3(1, "ID", "TEXT", null, true, 1));
                hashMap.put("CREATION_DATE", new r4.a_2.a_3(0, "CREATION_DATE", "INTEGER", null, true, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new r4.a_2.d_2("index_FAVORITES_ID", false, Arrays.asList("ID"), Arrays.asList("ASC")));
                r4.a_2 expectedFavorites = new r4.a_2("FAVORITES", hashMap, hashSet, hashSet2);
                r4.a_2 existingFavorites = r4.a_2.a(db, "FAVORITES");
                // On a mismatch this returns at once with both descriptions, so SEARCH is not
                // checked until FAVORITES passes.
                if (!expectedFavorites.equals(existingFavorites)) {
                    return new u_2.b_2(false, "FAVORITES(pl.zalsavan.stream.data.db.entity.FavouriteEntity).\n Expected:\n" + expectedFavorites + "\n Found:\n" + existingFavorites);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("SEARCH_VALUE", new r4.a_2.a_3(1, "SEARCH_VALUE", "TEXT", null, true, 1));
                hashMap2.put("CREATION_DATE", new r4.a_2.a_3(0, "CREATION_DATE", "INTEGER", null, true, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new r4.a_2.d_2("index_SEARCH_SEARCH_VALUE", false, Arrays.asList("SEARCH_VALUE"), Arrays.asList("ASC")));
                r4.a_2 expectedSearch = new r4.a_2("SEARCH", hashMap2, hashSet3, hashSet4);
                r4.a_2 existingSearch = r4.a_2.a(db, "SEARCH");
                if (!expectedSearch.equals(existingSearch)) {
                    return new u_2.b_2(false, "SEARCH(pl.zalsavan.stream.data.db.entity.SearchEntity).\n Expected:\n" + expectedSearch + "\n Found:\n" + existingSearch);
                }
                // Valid only when both tables match their expected shape.
                return new u_2.b_2(true, null);
            }
        }, "d0c318d477fb909eddba90e5e1f88cc5", "d43209e8f189e3ce21e35397c20d7138");
        Context context = configuration.a;
        gh.k_2.g(context, "context");
        return configuration.c.a(new u4.c_2.b_2(context, configuration.b, openHelper, false));
    }

    @Override // p4.t_2
    public final List f(LinkedHashMap map) {
        // The map is ignored; the result is always an empty list.
        return Arrays.asList(new q4.a_2[0]);
    }

    @Override // p4.t_2
    public final Set<Class<Object>> h() {
        return new HashSet();
    }

    @Override // p4.t_2
    public final Map<Class<?>, List<Class<?>>> i() {
        // Both DAO types map to an empty list.
        HashMap map = new HashMap();
        map.put(MessageSource.class, Collections.emptyList());
        map.put(ConversationSource.class, Collections.emptyList());
        return map;
    }

    @Override // pl.zalsavan.stream.data.db.StreamDatabase
    public final MessageSource getStreamDao() {
        FavoritesDao favoritesDao;
        // Double-checked locking: the volatile field lets the unlocked read see only a fully built
        // DAO, and the lock ensures one instance per database.
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        }
        synchronized (this) {
            if (this.favoriteDao == null) {
                this.favoriteDao = new FavoritesDao(this);
            }
            favoritesDao = this.favoriteDao;
        }
        return favoritesDao;
    }

    @Override // pl.zalsavan.stream.data.db.StreamDatabase
    public final ConversationSource getCategoryDao() {
        SearchDao searchDao;
        // Same pattern as getStreamDao, guarded by the same lock.
        if (this.searchDao != null) {
            return this.searchDao;
        }
        synchronized (this) {
            if (this.searchDao == null) {
                this.searchDao = new SearchDao(this);
            }
            searchDao = this.searchDao;
        }
        return searchDao;
    }
}
