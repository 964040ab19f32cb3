/*
 * Room database implementation holding two tables, FAVORITES and SEARCH, each keyed by a text
 * column with a non-null integer CREATION_DATE and an index on the key. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and validates that schema, and notifies registered
 * callbacks on create, open and destructive migration. onOpen stores the opened database and
 * starts the invalidation tracker, which watches both tables. The two DAO accessors create their
 * DAO once, on first use, with double-checked locking on this instance. clearAllTables empties
 * both tables inside a single transaction.
 */
package pl.zalsavan.stream.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.storage.ConversationSource;
import app.storage.FavoritesDao;
import app.storage.MessageSource;
import app.storage.SearchDao;

import androidx.room.RoomDatabase;

public final class StreamDatabase_Impl extends StreamDatabase {
    /**
     * Volatile so that the unlocked null check in the DAO accessors sees an instance that was
     * fully published under the lock.
     */
    public volatile FavoritesDao favoriteDao;
    public volatile SearchDao searchDao;

    @Override // RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps stay empty: there are no shadow tables and no views, so the tracker follows
        // only the two table names passed after them.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "FAVORITES", "SEARCH");
    }

    @Override // RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version; the two strings closing this call are
        // the identity hash and legacy hash that RoomOpenHelper checks against room_master_table
        // when the file is opened.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override // RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets these statements run on a file that already holds the tables
                // without failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FAVORITES` (`ID` TEXT NOT NULL, `CREATION_DATE` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_FAVORITES_ID` ON `FAVORITES` (`ID`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SEARCH` (`SEARCH_VALUE` TEXT NOT NULL, `CREATION_DATE` INTEGER NOT NULL, PRIMARY KEY(`SEARCH_VALUE`))");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_SEARCH_SEARCH_VALUE` ON `SEARCH` (`SEARCH_VALUE`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with id 42 stores the same identity hash passed to RoomOpenHelper below,
                // so the two literals have to stay equal whenever the schema changes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0c318d477fb909eddba90e5e1f88cc5')");
            }

            @Override // RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `FAVORITES`");
                db.execSQL("DROP TABLE IF EXISTS `SEARCH`");
                // mCallbacks may be null when no callbacks were registered, so every callback loop
                // checks it first.
                if (StreamDatabase_Impl.this.mCallbacks != null) {
                    int size = StreamDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        StreamDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase db) {
                if (StreamDatabase_Impl.this.mCallbacks != null) {
                    int size = StreamDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        StreamDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set up before any callback runs, so
                // callbacks already see a fully prepared database.
                StreamDatabase_Impl.this.mDatabase = db;
                StreamDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (StreamDatabase_Impl.this.mCallbacks != null) {
                    int size = StreamDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        StreamDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes any full-text-search sync triggers before migrations run;
                // createAllTables defines no such tables here.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(2);
                // Column arguments are name, type, not-null flag, primary-key position (1 for the
                // single key column, 0 when the column is outside the key), default value and
                // origin.
                hashMap.put("ID", new TableInfo.Column("ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("CREATION_DATE", new TableInfo.Column("CREATION_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The first set holds foreign keys (none); the second holds the one expected
                // index.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(1);
                hashSet2.add(new TableInfo.Index("index_FAVORITES_ID", false, Arrays.asList("ID"), Arrays.asList("ASC")));
                TableInfo expectedFavorites = new TableInfo("FAVORITES", hashMap, hashSet, hashSet2);
                TableInfo existingFavorites = TableInfo.read(db, "FAVORITES");
                // The first mismatch returns at once, so SEARCH is not checked when FAVORITES
                // already differs, and the message shows both the expected and the found layout.
                if (!expectedFavorites.equals(existingFavorites)) {
                    return new RoomOpenHelper.ValidationResult(false, "FAVORITES(pl.zalsavan.stream.data.db.entity.FavouriteEntity).\n Expected:\n" + expectedFavorites + "\n Found:\n" + existingFavorites);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("SEARCH_VALUE", new TableInfo.Column("SEARCH_VALUE", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("CREATION_DATE", new TableInfo.Column("CREATION_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(1);
                hashSet4.add(new TableInfo.Index("index_SEARCH_SEARCH_VALUE", false, Arrays.asList("SEARCH_VALUE"), Arrays.asList("ASC")));
                TableInfo expectedSearch = new TableInfo("SEARCH", hashMap2, hashSet3, hashSet4);
                TableInfo existingSearch = TableInfo.read(db, "SEARCH");
                if (!expectedSearch.equals(existingSearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "SEARCH(pl.zalsavan.stream.data.db.entity.SearchEntity).\n Expected:\n" + expectedSearch + "\n Found:\n" + existingSearch);
                }
                // Reached only when both tables match their expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d0c318d477fb909eddba90e5e1f88cc5", "d43209e8f189e3ce21e35397c20d7138");
        Context context = configuration.context;
        // Throws NullPointerException with the message "context" when the configuration carries no
        // context.
        java.util.Objects.requireNonNull(context, "context");
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, configuration.name, openHelper, false, false));
    }

    /**
     * Empties both tables in one transaction; the schema stays.
     */
    @Override // RoomDatabase
    public final void clearAllTables() {
        // Room rejects this call on the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The deletes share one transaction, so either both tables are emptied or neither is;
            // endTransaction in finally rolls back if setTransactionSuccessful was not reached.
            beginTransaction();
            db.execSQL("DELETE FROM `FAVORITES`");
            db.execSQL("DELETE FROM `SEARCH`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override // RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override // RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each listed type is mapped to an empty list, meaning it requires no type converters.
        HashMap map = new HashMap();
        map.put(MessageSource.class, Collections.emptyList());
        map.put(ConversationSource.class, Collections.emptyList());
        return map;
    }

    @Override // pl.zalsavan.stream.data.db.StreamDatabase
    public final MessageSource favouriteDao() {
        FavoritesDao favoritesDao;
        // Fast path without the lock; the second null check inside the block stops two threads
        // from each creating a FavoritesDao.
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
    public final ConversationSource searchDao() {
        SearchDao searchDao;
        // Same pattern as favouriteDao, guarded by the same lock.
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
