/*
 * Wraps Android MediaStore for the app's shared-storage media: it lists albums grouped by bucket,
 * lists the items in one album, reads metadata (name, path, size, pixel dimensions, EXIF rotation,
 * MIME-derived type), creates new entries and deletes them. getAllAlbums builds SharedStorageAlbum
 * objects whose queryUri, mediaType and bucketId getAlbumMedia later feeds back into its own
 * query, with bucket id -1 standing for a synthetic "All" album. The private projection, selection
 * and ordering getters build a fresh array or string on each access and are shared by both
 * queries. Many paths branch on API level Q: below it the code reads or writes the legacy _data
 * file path directly, and from Q on it uses RELATIVE_PATH and content streams. Some methods take a
 * Context, while others use GCApp.instance.
 */
package com.valmenix.memegenerator.mediastore.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.valmenix.memegenerator.GCApp
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.mediastore.media.SharedStorageAlbum
import com.valmenix.memegenerator.mediastore.media.SharedStorageFile
import com.valmenix.memegenerator.mediastore.media.SharedStorageMedia
import com.valmenix.memegenerator.model.MediaInfo
import media.MediaType

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

object StorageUtil {

    /**
     * Bound as a selection argument: photo selections exclude it with MIME_TYPE!=?, and GIF
     * selections require it with MIME_TYPE=?, so the two image types never overlap.
     */
    private const val MIME_GIF = "image/gif"

    /**
     * Removes the media behind uri. Before Q it first resolves the _data path through
     * getRealPathFromUri and deletes the file on disk, then on every API level it deletes the
     * resolver row. uri must be non-null, because the final delete asserts it.
     */
    fun deleteFile(context: Context, uri: Uri?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // Android 9 (API level 28) 和以下版本
            val path = getRealPathFromUri(context, uri)
            if (path != null) {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            }
        }

        // Runs on all API levels; from Q on, this row delete is the only removal step.
        context.applicationContext.contentResolver.delete(uri!!, null, null)
    }

    /**
     * Deletes the entry behind a SharedStorageFile using the application-wide context rather than
     * a caller-supplied one.
     */
    fun deleteMedia(media: SharedStorageFile) {
        deleteUri(media.uri)
    }

    /**
     * Same two-step delete as deleteFile, but it takes its context from GCApp.instance and uses
     * getRealPath for the pre-Q file lookup.
     */
    fun deleteUri(uri: Uri) {
        val context = GCApp.instance
        val activityContext = context
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // Android 9 (API level 28) 和以下版本
            val path = getRealPath(activityContext, uri)
            if (path != null) {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
        activityContext.contentResolver.delete(uri, null, null)
    }

    /**
     * Lists one album's items, newest first. The query is chosen by album type: bucketId -1 (the
     * "All" entry from getAllAlbums) uses the type-wide selection with no bucket filter, and any
     * other id adds BUCKET_ID=?. Returns an empty list for a null album or a MEDIA_INVALID type.
     * The lint suppression covers getColumnIndex, which can return -1 for absent columns.
     */
    @SuppressLint("Range")
    fun getAlbumMedia(context: Context, album: SharedStorageAlbum?): List<SharedStorageMedia> {
        val allMedia: MutableList<SharedStorageMedia> = ArrayList()
        if (album == null) return allMedia

        val albumType = album.mediaType
        val albumProjection: Array<String>
        val albumSelection: String?
        val albumSelectionArgs: Array<String>?
        val albumSortOrder: String
        when (albumType) {
            MediaType.MEDIA_VIDEO -> {
                albumProjection = videoProjection
                // The video selections bind no MIME type: the all-videos form has no placeholders,
                // so its args are null, and the per-bucket form takes only the bucket id.
                albumSelection = if (album.bucketId == -1L) videoSelection else videoMediaQuerySelection
                albumSelectionArgs =
                    if (album.bucketId == -1L) null else arrayOf(album.bucketId.toString())
                albumSortOrder = videoOrderBy
            }
            MediaType.MEDIA_PHOTO -> {
                albumProjection = imageProjection
                albumSelection =
                    if (album.bucketId == -1L) photoSelection else imageMediaQuerySelection
                // The argument order must match imageMediaQuerySelection, with the bucket id first
                // and then the GIF MIME; for example, bucket 42 gives ["42", "image/gif"].
                albumSelectionArgs = if (album.bucketId == -1L) photoSelectionArguments else
                    arrayOf(album.bucketId.toString(), MIME_GIF)
                albumSortOrder = imageOrderBy
            }
            MediaType.MEDIA_GIF -> {
                albumProjection = imageProjection
                albumSelection = if (album.bucketId == -1L) gifSelection else gifMediaQuerySelection
                albumSelectionArgs =
                    if (album.bucketId == -1L) gifSelectionArguments else arrayOf(
                        album.bucketId.toString(),
                        MIME_GIF
                    )
                albumSortOrder = imageOrderBy
            }
            else -> {
                return allMedia
            }
        }

        // album.queryUri is the collection the album was built from, so the item URIs below are
        // appended to the same base.
        val cursor: Cursor? = context.contentResolver.query(
            album.queryUri,
            albumProjection,
            albumSelection,
            albumSelectionArgs,
            albumSortOrder
        )
        // An empty result skips iteration and returns an empty list.
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                // Both imageProjection and videoProjection include _ID and DATE_ADDED, so these
                // columns are present in every branch that reaches here.
                val id: Long = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                val contentUri: Uri =
                    ContentUris.withAppendedId(album.queryUri, id)
                // MediaStore stores DATE_ADDED in seconds since the epoch, not milliseconds.
                val createdDateSeconds: Long =
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
                val media = SharedStorageMedia(
                    album.mediaType,
                    contentUri,
                    createdDateSeconds
                )

                val isVideo = album.mediaType == MediaType.MEDIA_VIDEO
                // Only the video projection includes DURATION. If reading it fails, media.duration
                // is left unset and the item is still added.
                if (isVideo) {
                    try {
                        val duration =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION))
                        media.duration = duration
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                allMedia.add(media)
                cursor.moveToNext()
            }
        }
        cursor!!.close()
        return allMedia
    }

    /**
     * Builds the album list for one media type in two passes over a single cursor: the first pass
     * counts rows per BUCKET_ID, and the second emits one SharedStorageAlbum per bucket at that
     * bucket's first row. Because rows are ordered by DATE_ADDED DESC, that first row is the
     * bucket's newest item and becomes its cover. If any album exists, a synthetic "All" album is
     * inserted at index 0.
     */
    @SuppressLint("Range")
    fun getAllAlbums(context: Context, mediaType: MediaType): List<SharedStorageAlbum> {
        val result: MutableList<SharedStorageAlbum> = ArrayList()

        val queryUri: Uri
        val projection: Array<String>
        val selection: String?
        val selectionArgs: Array<String>?
        val orderBy: String
        when (mediaType) {
            MediaType.MEDIA_VIDEO -> {
                // videoSelection has no placeholders, so no arguments are bound.
                queryUri = videoExternalStorageUri
                projection = videoAlbumProjection
                selection = videoSelection
                selectionArgs = null
                orderBy = videoOrderBy
            }
            MediaType.MEDIA_PHOTO -> {
                queryUri = imageExternalStorageUri
                projection = imageAlbumProjection
                selection = photoSelection
                selectionArgs = photoSelectionArguments
                orderBy = imageOrderBy
            }
            MediaType.MEDIA_GIF -> {
                queryUri = imageExternalStorageUri
                projection = imageAlbumProjection
                selection = gifSelection
                selectionArgs = gifSelectionArguments
                orderBy = imageOrderBy
            }
            else -> {
                return result
            }
        }

        val cursor: Cursor? = context.contentResolver.query(
            queryUri,
            projection, selection,
            selectionArgs, orderBy
        )

        // First pass maps bucketId to its number of matching rows; for example, rows in buckets A,
        // B, A give {A: 2, B: 1}.
        val albumCount = HashMap<Long, Int>()
        if (cursor != null) {
            // moveToFirst returns false for an empty cursor, so no albums are built and no "All"
            // entry is added.
            if (cursor.moveToFirst()) {
                do {
                    val type = MediaType.MEDIA_INVALID
                    val bucketIdColumn = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
                    val bucketId = cursor.getLong(bucketIdColumn)
                    val count = albumCount[bucketId]
                    val newCount = count?.plus(1) ?: 1
                    albumCount[bucketId] = newCount
                } while (cursor.moveToNext())
            }
        }

        // The second pass rewinds the same cursor. visitedAlbum makes each bucket emit only once,
        // in order of its newest item.
        var albumAllCount = 0
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val visitedAlbum = HashSet<Long>()
                do {
                    val type = MediaType.MEDIA_INVALID
                    val bucketIdColumn = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
                    val bucketId = cursor.getLong(bucketIdColumn)
                    if (!visitedAlbum.contains(bucketId)) {
                        // Both passes read the same rows, so every bucket reached here was counted
                        // in the first pass with at least 1.
                        val currentAlbumCount = albumCount[bucketId]!!
                        if (currentAlbumCount > 0) {
                            val albumNameColumn =
                                cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                            val albumName = cursor.getString(albumNameColumn)
                            val coverUri = ContentUris.withAppendedId(
                                queryUri,
                                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
                            )
                            result.add(
                                SharedStorageAlbum(
                                    queryUri,
                                    mediaType,
                                    bucketId,
                                    albumName,
                                    coverUri,
                                    currentAlbumCount
                                )
                            )
                            // Running total for the "All" album; with {A: 2, B: 1} it ends at 3.
                            albumAllCount += currentAlbumCount
                        }
                        visitedAlbum.add(bucketId)
                    }
                } while (cursor.moveToNext())
            }
        }
        cursor?.close()

        // The first row overall is the newest item, and its bucket is emitted first, so
        // result[0]'s cover is also the newest cover across all buckets.
        if (result.size > 0) {
            // add 'All' bucket at beginning
            val albumName =
                GCApp.instance.resources.getString(R.string.all)
            val coverUri: Uri = result[0].coverUri
            // getAlbumMedia treats bucket id -1 as "no bucket filter", so this entry lists every
            // item of the type.
            result.add(0, SharedStorageAlbum(queryUri, mediaType, -1, albumName, coverUri, albumAllCount))
        }

        return result
    }

    /**
     * Fills fileName, filePath and size on mediaInfo for uri. From Q, name and path come from
     * DISPLAY_NAME and RELATIVE_PATH, a volume-relative folder such as "DCIM/". Before Q, the
     * absolute _data path is split at its last slash. Name and path stay untouched when the lookup
     * finds nothing, and size is assigned last on both branches.
     */
    @SuppressLint("Range")
    fun getMediaInfo(
        context: Context,
        mediaInfo: MediaInfo,
        uri: Uri
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 对于 Android 10 及更高版本，使用 _display_name 和 relative_path 字段
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(
                    uri,
                    arrayOf(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.RELATIVE_PATH
                    ),
                    null, null, null
                )
                if (cursor != null) {
                    if (cursor.count > 0) {
                        cursor.moveToFirst()
                        mediaInfo.fileName =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                        mediaInfo.filePath =
                            cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH))
                    }
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            } finally {
                cursor?.close()
            }
        } else {
            val path = getRealPath(context, uri)

            // Only absolute paths are split; for example, "/storage/emulated/0/Pictures/a.png"
            // gives fileName "a.png" and filePath "/storage/emulated/0/Pictures".
            if (path != null && path.startsWith("/")) {
                val fileName = path.substring(path.lastIndexOf("/") + 1, path.length)
                val filePath = path.substring(0, path.lastIndexOf("/"))
                mediaInfo.fileName = fileName
                mediaInfo.filePath = filePath
            }
        }

        mediaInfo.size = getSize(context, uri)
    }

    /**
     * Reads pixel dimensions without decoding pixel data: with inJustDecodeBounds set,
     * BitmapFactory fills only outWidth and outHeight. Returns (0, 0) when the stream cannot be
     * opened; when the bytes cannot be decoded, BitmapFactory reports -1 for both values.
     */
    fun getMediaSize(media: Uri): Pair<Int, Int> {
        var width = 0
        var height = 0

        val contentResolver = GCApp.instance.contentResolver
        var imageStream: InputStream? = null
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true // 只读取图片尺寸信息
        try {
            imageStream = contentResolver.openInputStream(media)
            BitmapFactory.decodeStream(imageStream, null, options)
            width = options.outWidth
            height = options.outHeight
        } catch (e: FileNotFoundException) {
            width = 0
            height = 0
        } finally {
            try {
                imageStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return Pair(
            width,
            height
        )
    }


    /**
     * Opens a fresh stream and returns the byte count it reports as available. Returns 0 if
     * opening or reading throws, including when uri is null.
     */
    private fun getSize(context: Context, uri: Uri?): Long {
        try {
            val cr: ContentResolver = context.contentResolver
            val `is`: InputStream = cr.openInputStream(uri!!)!!
            val size: Long = `is`.available().toLong()
            `is`.close()
            return size
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Before Q it reads EXIF from the
     * _data file path; from Q it reads from a content stream that use closes. A missing tag, any
     * other orientation (such as a mirrored one) or any exception yields 0.
     */
    fun getMediaRotation(context: Context, uri: Uri?): Int {
        var rotate = 0
        try {
            var exifInterface: ExifInterface? = null
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // Android 9 (API level 28) 和以下版本
                val path: String = getRealPathFromUri(context, uri)!!
                exifInterface = ExifInterface(path)
            } else {
                val cr: ContentResolver = context.applicationContext.contentResolver
                val `is`: InputStream = cr.openInputStream(uri!!)!!
                exifInterface = `is`.use { ExifInterface(it) }
            }
            val orientation: Int = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
                ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rotate
    }

    fun getMediaType(context: Context, uri: Uri?): MediaType {
        val mime = context.contentResolver.getType(uri!!) ?: return MediaType.MEDIA_INVALID
        if (mime.startsWith("video/")) {
            return MediaType.MEDIA_VIDEO
        }
        if (mime == "image/gif") {
            return MediaType.MEDIA_GIF
        }
        return if (mime.startsWith("image/")) {
            MediaType.MEDIA_PHOTO
        } else MediaType.MEDIA_INVALID
    }

    /**
     * Reads the legacy _data column, the absolute file path, for uri. Returns null when the row is
     * missing, the query fails, or the column is absent (getColumnIndexOrThrow throws and the
     * catch absorbs it). The pre-Q branches of deleteUri and getMediaInfo depend on it.
     */
    fun getRealPath(context: Context, uri: Uri?): String? {
        val type: MediaType = getMediaType(context, uri)

        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri!!, projection, null, null, null)
            if (cursor != null && cursor.count > 0) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                cursor.moveToFirst()
                val realPath = cursor.getString(columnIndex)
                cursor.close()
                return realPath
            }
        } catch (ignore: Exception) {
            cursor?.close()
        }
        cursor?.close()
        return null
    }

    /**
     * Same _data lookup as getRealPath; the pre-Q branches of deleteFile and getMediaRotation call
     * this one.
     */
    fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        val type: MediaType = getMediaType(context, uri)

        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri!!, projection, null, null, null)
            if (cursor != null && cursor.count > 0) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                cursor.moveToFirst()
                val realPath = cursor.getString(columnIndex)
                cursor.close()
                return realPath
            }
        } catch (ignore: Exception) {
            cursor?.close()
        }
        cursor?.close()
        return null
    }

    /**
     * Treats uri as existing when the resolver returns a non-null stream for it; any exception
     * while opening or closing returns false.
     */
    fun isFileExist(uri: Uri): Boolean {
        try {
            val activityContext = GCApp.instance
            val contentResolver = activityContext.contentResolver
            val inputStream = contentResolver.openInputStream(uri)
            val exist = inputStream != null
            inputStream?.close()
            return exist
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Gives MediaType a stable integer code, the inverse of numberToMediaType for 0 to 2; for
     * example, MEDIA_GIF gives 2, which maps back to MEDIA_GIF. The when has no else branch, so
     * any new enum constant must be added here for the code to compile.
     */
    fun mediaTypeToNumber(mediaType: MediaType): Int {
        return when (mediaType) {
            MediaType.MEDIA_VIDEO -> 0
            MediaType.MEDIA_PHOTO -> 1
            MediaType.MEDIA_GIF -> 2
            MediaType.MEDIA_INVALID -> -1
        }
    }

    /**
     * Inserts a new MediaStore row named with a random 32-character hex name plus the extension,
     * and returns its content URI in a SharedStorageFile, together with the ContentValues used.
     * Only png, jpg, gif and mp4 are mapped; the three image extensions go to the images
     * collection and mp4 goes to video.
     */
    fun newSharedStorageFile(extension: String): SharedStorageFile {
        val name: String = uniqueName() + "." + extension
        var mediaUri: Uri? = null
        var mimeType: String? = null
        when (extension) {
            "png" -> {
                mimeType = "image/png"
                mediaUri = imageExternalStorageUriForInsert
            }
            "jpg" -> {
                mimeType = "image/jpeg"
                mediaUri = imageExternalStorageUriForInsert
            }
            "gif" -> {
                mimeType = "image/gif"
                mediaUri = imageExternalStorageUriForInsert
            }
            "mp4" -> {
                mimeType = "video/mp4"
                mediaUri = videoExternalStorageUriForInsert
            }
        }



        val activityContext = GCApp.instance

        val contentResolver = activityContext.contentResolver
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)

        // From Q, RELATIVE_PATH places every type in DCIM. Before Q, the absolute path goes into
        // DATA, under Movies for mp4 or Pictures otherwise, and that directory is created first if
        // it does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10 (API level 29) and above
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        } else { // Android 9 (API level 28) and below
            val directory =
                if (extension == "mp4") Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
            val path: String =
                Environment.getExternalStorageDirectory().toString() + File.separator + directory

            val file = File(path)
            try {
                if (!file.exists() || !file.isDirectory) {
                    // 创建文件夹
                    file.mkdir()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            values.put(
                MediaStore.MediaColumns.DATA,
                path + File.separator + name
            )
        }
        val imageUri: Uri = contentResolver.insert(mediaUri!!, values)!!
        // The video flag is derived from the extension alone, matching the directory choice above.
        val isVideo = extension == "mp4"
        val media = SharedStorageFile(isVideo, imageUri)
        media.contentValues = values
        return media
    }

    /**
     * Inverse of mediaTypeToNumber; any number outside 0 to 2, including -1, maps to
     * MEDIA_INVALID.
     */
    fun numberToMediaType(number: Int): MediaType {
        return when (number) {
            0 -> MediaType.MEDIA_VIDEO
            1 -> MediaType.MEDIA_PHOTO
            2 -> MediaType.MEDIA_GIF
            else -> MediaType.MEDIA_INVALID
        }
    }

    /**
     * A random UUID string has 36 characters including 4 hyphens; removing the hyphens leaves 32
     * hex characters.
     */
    fun uniqueName(): String {
        val uuid: String = UUID.randomUUID().toString()
        val out = uuid.replace("-", "")
        return out
    }

    /**
     * Album queries need _ID to build the cover URI, plus BUCKET_ID and BUCKET_DISPLAY_NAME to
     * group the rows and name each album.
     */
    private val imageAlbumProjection: Array<String>
        get() = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
        )

    private val videoAlbumProjection: Array<String>
        get() = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
        )

    /**
     * Item queries need only _ID and DATE_ADDED; the video projection adds DURATION, which
     * getAlbumMedia reads for video items only.
     */
    private val imageProjection: Array<String>
        get() = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATE_ADDED
        )
    private val videoProjection: Array<String>
        get() = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DURATION
        )

    /**
     * Per-bucket selections; getAlbumMedia fills their placeholders in order, with the bucket id
     * first and then the MIME type where one is present.
     */
    private val imageMediaQuerySelection: String
        get() = (MediaStore.MediaColumns.BUCKET_ID + "=? AND "
                + MediaStore.MediaColumns.MIME_TYPE + "!=? AND "
                + MediaStore.MediaColumns.SIZE + ">=0")

    private val videoMediaQuerySelection: String
        get() = (MediaStore.MediaColumns.BUCKET_ID + "=? AND "
                + MediaStore.MediaColumns.SIZE + ">=0")

        private val gifMediaQuerySelection: String
        get() = (MediaStore.MediaColumns.BUCKET_ID + "=? AND "
                + MediaStore.MediaColumns.MIME_TYPE + "=? AND "
                + MediaStore.MediaColumns.SIZE + ">=0")


    /**
     * Newest first; getAllAlbums relies on this order to take each album's cover from its first
     * row.
     */
    private val imageOrderBy: String
        get() = MediaStore.MediaColumns.DATE_ADDED + " DESC"

    private val videoOrderBy: String
        get() = MediaStore.MediaColumns.DATE_ADDED + " DESC"

    /**
     * Whole-collection selections, used for album listing and for the "All" album; each "?" is
     * bound to MIME_GIF by the matching arguments getter.
     */
    private val photoSelection: String
        get() = (MediaStore.MediaColumns.SIZE + ">=0" + " AND "
                + MediaStore.MediaColumns.MIME_TYPE + "!=?")

    private val gifSelection: String
        get() = (MediaStore.MediaColumns.SIZE + ">=0" + " AND "
                + MediaStore.MediaColumns.MIME_TYPE + "=?")

    private val videoSelection: String
        get() = (MediaStore.MediaColumns.SIZE + ">=0")

    private val photoSelectionArguments: Array<String>
        get() = arrayOf<String>(MIME_GIF)

    private val gifSelectionArguments: Array<String>
        get() = arrayOf<String>(MIME_GIF)

    /**
     * Query collection: from Q, VOLUME_EXTERNAL spans all external volumes, and before Q the
     * legacy constant is used. The ?: fallback applies only to the pre-Q null branch.
     */
    private val imageExternalStorageUri: Uri
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            null
        } ?: MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    private val videoExternalStorageUri: Uri
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            null
        } ?: MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    /**
     * Insert collection: from Q, items are inserted on the primary external volume, with the same
     * legacy fallback before Q.
     */
    private val imageExternalStorageUriForInsert: Uri
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            null
        } ?: MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    private val videoExternalStorageUriForInsert: Uri
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            null
        } ?: MediaStore.Video.Media.EXTERNAL_CONTENT_URI
}
