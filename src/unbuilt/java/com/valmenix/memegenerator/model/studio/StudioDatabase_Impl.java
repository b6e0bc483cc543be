/*
 * Defines a database with a single studio table at schema version 1. createOpenHelper supplies a
 * RoomOpenHelper delegate that creates, drops, opens and validates that schema, then passes a
 * builder's result to configuration.c.a. studioDao creates one StudioDAO_Impl on first use and
 * returns that instance to every later caller, using a volatile field and double-checked locking.
 * clearAllTables empties the table inside a transaction, then runs a WAL checkpoint and sometimes
 * a VACUUM once the transaction has ended.
 */
package com.valmenix.memegenerator.model.studio;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ji.l_2;

public final class StudioDatabase_Impl extends StudioDatabase {
    /**
     * volatile lets the unlocked first read in studioDao see a fully constructed DAO published by
     * another thread.
     */
    private volatile StudioDAO _studioDAO;

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        k3.b_2 writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Only the DELETE is inside the transaction; the checkpoint and VACUUM sit in finally
            // after endTransaction, because SQLite refuses VACUUM inside a transaction.
            writableDatabase.w("DELETE FROM `studio`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            writableDatabase.U("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs only when k0() returns false.
            if (!writableDatabase.k0()) {
                writableDatabase.w("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; "studio" is the only table the
        // tracker observes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "studio");
    }

    @Override
    public k3.c_2 createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version; the first hash passed below must
        // equal the one written into room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(k3.b_2 db) {
                // This column list must stay in step with the expected columns in onValidateSchema
                // and with both DAO insert statements.
                db.w("CREATE TABLE IF NOT EXISTS `studio` (`media_type` INTEGER, `file_name` TEXT, `file_path` TEXT, `duration` INTEGER, `uri` TEXT, `date` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8c7be0e5b9226d5aff10daf2868c90d')");
            }

            @Override
            public void dropAllTables(k3.b_2 db) {
                db.w("DROP TABLE IF EXISTS `studio`");
                List<RoomDatabase.Callback> list = StudioDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                    }
                }
            }

            @Override
            public void onCreate(k3.b_2 db) {
                List<RoomDatabase.Callback> list = StudioDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.getClass();
                        l_2.f(db, "db");
                    }
                }
            }

            @Override
            public void onOpen(k3.b_2 db) {
                StudioDatabase_Impl studioDatabase_Impl = StudioDatabase_Impl.this;
                // The opened database is stored and the invalidation tracker is set up before any
                // callback sees the connection.
                studioDatabase_Impl.mDatabase = db;
                studioDatabase_Impl.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list = StudioDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : list) {
                        callback.a(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(k3.b_2 db) {
            }

            @Override
            public void onPreMigrate(k3.b_2 db) {
                i3.b_2.a(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(k3.b_2 db) {
                // The expected description holds seven columns, one per column in the CREATE
                // statement, with id set apart from the rest by its different arguments.
                HashMap hashMap = new HashMap(7);
                hashMap.put("media_type", new i3.c_2.a_2(0, "media_type", "INTEGER", null, false, 1));
                hashMap.put("file_name", new i3.c_2.a_2(0, "file_name", "TEXT", null, false, 1));
                hashMap.put("file_path", new i3.c_2.a_2(0, "file_path", "TEXT", null, false, 1));
                hashMap.put("duration", new i3.c_2.a_2(0, "duration", "INTEGER", null, false, 1));
                hashMap.put("uri", new i3.c_2.a_2(0, "uri", "TEXT", null, false, 1));
                hashMap.put("date", new i3.c_2.a_2(0, "date", "INTEGER", null, false, 1));
                hashMap.put("id", new i3.c_2.a_2(1, "id", "INTEGER", null, true, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                i3.c_2 expected = new i3.c_2("studio", hashMap, hashSet, hashSet2);
                i3.c_2 existing = i3.c_2.a(db, "studio");
                // Any difference from the table that i3.c_2.a reads from db fails validation, and
                // the message carries both descriptions.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "studio(com.valmenix.memegenerator.model.studio.StudioItem).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b8c7be0e5b9226d5aff10daf2868c90d", "4196b63c248cebb31a05ec9d391ce840");
        Context context = configuration.a;
        l_2.f(context, "context");
        // The builder receives the context, configuration.b and the RoomOpenHelper above, and its
        // built result goes to configuration.c.a.
        k3.c_2.b_2.a_2 builder = new k3.c_2.b_2.a_2(context);
        builder.b = configuration.b;
        builder.c = openHelper;
        return configuration.c.a(builder.a());
    }

    @Override
    public List<h3.a_2> getAutoMigrations(Map<Class<? extends androidx.appcompat.widget.l_2>, androidx.appcompat.widget.l_2> map) {
        // There are no automatic migrations, so the map argument is ignored.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends androidx.appcompat.widget.l_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // StudioDAO is registered with the empty converter list that its implementation reports.
        hashMap.put(StudioDAO.class, StudioDAO_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public StudioDAO studioDao() {
        StudioDAO studioDAO;
        // Fast path without the lock; the check is repeated inside synchronized so two threads
        // cannot both create a DAO.
        if (this._studioDAO != null) {
            return this._studioDAO;
        }
        synchronized (this) {
            if (this._studioDAO == null) {
                this._studioDAO = new StudioDAO_Impl(this);
            }
            studioDAO = this._studioDAO;
        }
        return studioDAO;
    }
}
