/*
 * Stands in for the platform media store once install registers it under the authority "media".
 * The app's media Uris then reach one SQLite table, whose _data column points at a file in the
 * cache directory's media folder. insert creates that file, and openFile opens it. addImage writes
 * a real PNG through the resolver, so a row's size matches its bytes.
 */
package com.valmenix.memegenerator.testing

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A test-only media store: rows of images and videos in an in-memory database, each backed by a
 * file, answering the queries, inserts and file opens that the app sends to "media".
 */
class TestMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    private lateinit var dir: File

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        // Images and videos share one table; the kind column tells them apart, and _data keeps the
        // backing file's path.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT, bucket_id INTEGER," +
            " bucket_display_name TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER, _display_name TEXT," +
            " relative_path TEXT, duration INTEGER, is_pending INTEGER, _data TEXT)")
        dir = File(context!!.cacheDir, "media").apply { mkdirs() }
        return true
    }

    /**
     * Any Uri with a video segment counts as video. Everything else counts as images, a plain
     * files Uri included.
     */
    private fun kind(uri: Uri) = if (uri.pathSegments.contains("video")) "video" else "images"

    /**
     * This is the row id when the last segment is a number, as in .../media/12. It is null for a
     * collection Uri such as .../media.
     */
    private fun id(uri: Uri) = uri.lastPathSegment!!.toLongOrNull()

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
        val id = id(uri)
        // An item Uri selects its row by id and ignores kind; a collection Uri selects by kind.
        // The caller's selection is ANDed in parentheses, and its arguments follow the first one
        // so the ? marks line up.
        val where = StringBuilder(if (id != null) "_id=?" else "kind=?")
        val all = mutableListOf(id?.toString() ?: kind(uri))
        if (selection != null) where.append(" AND (").append(selection).append(")")
        args?.let { all.addAll(it) }
        return db.query("files", projection, where.toString(), all.toTypedArray(), null, null, order)
    }

    override fun getType(uri: Uri): String? =
        db.rawQuery("SELECT mime_type FROM files WHERE _id=?", arrayOf(id(uri).toString())).use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        row.put("kind", kind(uri))
        // Missing dates and sizes get defaults, so those columns are not left null. The date is in
        // seconds, as MediaStore keeps it.
        if (!row.containsKey("date_added")) row.put("date_added", System.currentTimeMillis() / 1000)
        if (!row.containsKey("_size")) row.put("_size", 0)
        val id = db.insert("files", null, row)
        // The name starts with the row id, so two inserts with the same display name still get
        // separate files.
        val file = File(dir, "$id-${row.getAsString("_display_name")}")
        file.createNewFile()
        db.execSQL("UPDATE files SET _data=? WHERE _id=?", arrayOf(file.path, id))
        return ContentUris.withAppendedId(uri, id)
    }

    /**
     * Update and delete act only on the row named by the Uri. The caller's selection and arguments
     * are ignored.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int =
        db.update("files", values, "_id=?", arrayOf(id(uri).toString()))

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int =
        db.delete("files", "_id=?", arrayOf(id(uri).toString()))

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.rawQuery("SELECT _data FROM files WHERE _id=?", arrayOf(id(uri).toString())).use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    /** Adds a picture of the given size and type to an album, as the camera or a download would. */
    fun addImage(bucketId: Long, bucket: String, mime: String, width: Int = 8, height: Int = 6, dateAdded: Long = 0): Uri {
        val uri = insert(Uri.parse("content://media/external/images/media"), ContentValues().apply {
            put("bucket_id", bucketId)
            put("bucket_display_name", bucket)
            put("mime_type", mime)
            put("_display_name", "picture.png")
            put("date_added", dateAdded)
        })
        context!!.contentResolver.openOutputStream(uri)!!.use {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // insert stored a size of 0, so the size is read from the file once the PNG is written.
        db.execSQL("UPDATE files SET _size=? WHERE _id=?", arrayOf(File(path(uri)).length(), id(uri)))
        return uri
    }

    fun path(uri: Uri): String = db.rawQuery("SELECT _data FROM files WHERE _id=?", arrayOf(id(uri).toString())).use {
        it.moveToFirst(); it.getString(0)
    }

    companion object {
        fun install(): TestMediaStore = Robolectric.setupContentProvider(TestMediaStore::class.java, "media")

        /** Runs the main looper until [done] holds, while background loads finish. */
        fun waitFor(done: () -> Boolean) {
            // The wait allows about two seconds of sleeps in all (400 × 5 ms), plus looper time,
            // before it fails.
            repeat(400) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(5)
            }
            throw AssertionError("timed out")
        }

        /** Runs ffmpeg, or ffprobe when the arguments start with "-v", and returns what it printed. */
        fun ffmpeg(vararg arguments: String): String {
            // The tool's name goes in front of the arguments: ffprobe when the first argument is
            // -v, ffmpeg otherwise. stderr is merged so the whole log comes back, and a non-zero
            // exit fails with that log.
            val process = ProcessBuilder(*arguments).apply { command().add(0, if (arguments[0] == "-v") "ffprobe" else "ffmpeg") }
                .redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().readText()
            assertEquals(output, 0, process.waitFor())
            return output
        }
    }
}
