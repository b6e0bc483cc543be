/*
 * Implements data access for the studio table through three statement adapters built once in the
 * constructor against the given RoomDatabase. The two insert paths differ only in conflict
 * handling: insertAll uses INSERT OR ABORT and insertItem uses INSERT OR REPLACE, and both bind a
 * StudioItem's seven columns in the same order. delete removes a row by id, and getAll reads every
 * row with the highest id first. Each write runs in its own transaction, opened after
 * assertNotSuspendingTransaction. The transaction is ended in finally, so when a statement throws,
 * setTransactionSuccessful is skipped and the batch rolls back.
 */
package com.valmenix.memegenerator.model.studio;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import i3.a_2;
import i3.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StudioDAO_Impl implements StudioDAO {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<StudioItem> insertionAdapterOfStudioItem;
    private final EntityInsertionAdapter<StudioItem> insertionAdapterOfStudioItem_1;
    private final EntityDeletionOrUpdateAdapter<StudioItem> deletionAdapterOfStudioItem;

    public StudioDAO_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapterOfStudioItem = new EntityInsertionAdapter<StudioItem>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT assigns a new id; any
                // other id is inserted as given, and one that already exists makes the insert
                // abort.
                return "INSERT OR ABORT INTO `studio` (`media_type`,`file_name`,`file_path`,`duration`,`uri`,`date`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(k3.f_2 statement, StudioItem studioItem) {
                // Parameter indexes are 1-based and follow the column list above; a null field
                // takes the h0 branch, otherwise its value is bound at that column's index.
                if (studioItem.getMediaType() == null) {
                    statement.h0(1);
                } else {
                    statement.m(1, studioItem.getMediaType().intValue());
                }
                if (studioItem.getFileName() == null) {
                    statement.h0(2);
                } else {
                    statement.f(2, studioItem.getFileName());
                }
                if (studioItem.getFilePath() == null) {
                    statement.h0(3);
                } else {
                    statement.f(3, studioItem.getFilePath());
                }
                if (studioItem.getDuration() == null) {
                    statement.h0(4);
                } else {
                    statement.m(4, studioItem.getDuration().longValue());
                }
                if (studioItem.getUri() == null) {
                    statement.h0(5);
                } else {
                    statement.f(5, studioItem.getUri());
                }
                if (studioItem.getDate() == null) {
                    statement.h0(6);
                } else {
                    statement.m(6, studioItem.getDate().longValue());
                }
                // id is a primitive, so it is always bound; a value of 0 becomes NULL through the
                // nullif in the query.
                statement.m(7, studioItem.getId());
            }
        };
        this.insertionAdapterOfStudioItem_1 = new EntityInsertionAdapter<StudioItem>(database) {
            @Override
            public String createQuery() {
                // Same bindings as the ABORT adapter, but a row whose non-zero id already exists
                // is replaced, so this path can overwrite stored items.
                return "INSERT OR REPLACE INTO `studio` (`media_type`,`file_name`,`file_path`,`duration`,`uri`,`date`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(k3.f_2 statement, StudioItem studioItem) {
                if (studioItem.getMediaType() == null) {
                    statement.h0(1);
                } else {
                    statement.m(1, studioItem.getMediaType().intValue());
                }
                if (studioItem.getFileName() == null) {
                    statement.h0(2);
                } else {
                    statement.f(2, studioItem.getFileName());
                }
                if (studioItem.getFilePath() == null) {
                    statement.h0(3);
                } else {
                    statement.f(3, studioItem.getFilePath());
                }
                if (studioItem.getDuration() == null) {
                    statement.h0(4);
                } else {
                    statement.m(4, studioItem.getDuration().longValue());
                }
                if (studioItem.getUri() == null) {
                    statement.h0(5);
                } else {
                    statement.f(5, studioItem.getUri());
                }
                if (studioItem.getDate() == null) {
                    statement.h0(6);
                } else {
                    statement.m(6, studioItem.getDate().longValue());
                }
                statement.m(7, studioItem.getId());
            }
        };
        this.deletionAdapterOfStudioItem = new EntityDeletionOrUpdateAdapter<StudioItem>(database) {
            @Override
            public String createQuery() {
                // Deletion matches on the primary key only; the item's other fields are ignored,
                // and an id with no matching row changes nothing.
                return "DELETE FROM `studio` WHERE `id` = ?";
            }

            @Override
            public void bind(k3.f_2 statement, StudioItem studioItem) {
                // Only the id is bound, at the query's single parameter.
                statement.m(1, studioItem.getId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // The DAO needs no type converters; StudioDatabase_Impl reports this list under StudioDAO.
        return Collections.emptyList();
    }

    @Override
    public void delete(StudioItem studioItem) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // If handle throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the delete back.
            this.deletionAdapterOfStudioItem.handle(studioItem);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public List<StudioItem> getAll() {
        // The query takes 0 arguments; with AUTOINCREMENT ids, descending order puts the most
        // recently inserted rows first.
        RoomSQLiteQuery query = RoomSQLiteQuery.c(0, "SELECT * FROM studio ORDER by id DESC");
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = b_2.b(this.db, query, false);
        try {
            // Column indexes are looked up by name once, before the loop, so the row mapping does
            // not depend on the column order that SELECT * returns.
            int mediaTypeIndex = a_2.b(cursor, "media_type");
            int fileNameIndex = a_2.b(cursor, "file_name");
            int filePathIndex = a_2.b(cursor, "file_path");
            int durationIndex = a_2.b(cursor, "duration");
            int uriIndex = a_2.b(cursor, "uri");
            int dateIndex = a_2.b(cursor, "date");
            int idIndex = a_2.b(cursor, "id");
            ArrayList<StudioItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each nullable column is checked with isNull first, so SQL NULL stays Java null
                // instead of becoming 0.
                Integer mediaType = cursor.isNull(mediaTypeIndex) ? null : Integer.valueOf(cursor.getInt(mediaTypeIndex));
                String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                Long duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                String uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                Long date = cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex));
                StudioItem studioItem = new StudioItem(mediaType, fileName, filePath, duration, uri, date);
                // The constructor takes no id, so it is set afterwards; the id column is NOT NULL,
                // so it is read without a null check.
                studioItem.setId(cursor.getInt(idIndex));
                arrayList.add(studioItem);
            }
            return arrayList;
        } finally {
            // The cursor is closed and query.d() is called even when mapping a row throws.
            cursor.close();
            query.d();
        }
    }

    @Override
    public void insertAll(StudioItem... studioItemArr) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // With OR ABORT, a duplicate non-zero id in any element makes insert throw;
            // setTransactionSuccessful is then skipped, so none of the array's rows are kept.
            this.insertionAdapterOfStudioItem.insert(studioItemArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertItem(StudioItem... studioItemArr) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The REPLACE adapter is used here, so a duplicate id overwrites the stored row
            // instead of failing the batch.
            this.insertionAdapterOfStudioItem_1.insert(studioItemArr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
