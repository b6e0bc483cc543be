package media

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.valmenix.memegenerator.GCApp
import com.valmenix.memegenerator.mediastore.media.SharedStorageFile as MediaItem
import java.io.File
import java.util.UUID

object MediaUtils {
    /**
     * Delete file via media item. If API < 29, the file is also deleted directly. The
     * entry is always removed through the content provider.
     */
    fun deleteMedia(media: MediaItem) {
        deleteMediaUri(media.uri)
    }

    /**
     * Delete media file via media uri. If API < 29, the file is also deleted directly.
     * The entry is always removed through the content provider.
     */
    fun deleteMediaUri(mediaUri: Uri) {
        val context = GCApp.instance
        // Below Q the data path is read before the provider row is deleted, because the lookup
        // queries that same row.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // Handle deletion below Android Q
            val old_path = getDataPath(context, mediaUri)
            if (old_path != null) {
                val f = File(old_path)
                if (f.exists()) {
                    f.delete()
                }
            }
        }
        // Runs on every API level, whether or not a file was found on disk.
        context.contentResolver.delete(mediaUri, null, null)
    }

    /**
     * Uses the primary external volume from Q on; falls back to EXTERNAL_CONTENT_URI below Q or
     * when that call returns null.
     */
    val imageContentUri: Uri
        get() {
            var images: Uri? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            }
            if (images == null) {
                images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            return images
        }

    /**
     * Reads the rotation from the EXIF orientation. From API 29 the media is read through the
     * content resolver, below that through its data path.
     * @param context Context calling this function
     * @param media Uri of the media
     * @return Rotation of the media in degrees. Default is 0 degree.
     */
    fun getExifRotation(context: Context, media: Uri?): Int {
        // Stays 0 if any step throws, e.g. a null uri, a stream that cannot be opened or a missing
        // data path.
        var rotation = 0
        try {
            val exif: ExifInterface
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val inStream = context.applicationContext.contentResolver.openInputStream(media!!)
                exif = inStream!!.use { ExifInterface(it) }
            } else {
                val path = getDataPathChecked(context, media)
                exif = ExifInterface(path!!)
            }
            // A missing orientation tag reads as ORIENTATION_NORMAL, which maps to 0.
            val rotate = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Only the three plain rotations are mapped; mirrored and transposed orientations also
            // give 0.
            rotation = when (rotate) {
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                else -> 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rotation
    }

    /**
     * Check Media Type from mime type.
     * @param context Context calling this function
     * @param uri Media Uri
     */
    fun checkMediaType(
        context: Context,
        uri: Uri?
    ): MediaType {
        val mediaContentResolver = context.contentResolver
        // A null uri throws NullPointerException here; an unknown type returns MEDIA_INVALID
        // early.
        val mediaType = mediaContentResolver.getType(uri!!)
            ?: return MediaType.MEDIA_INVALID
        return if (mediaType.startsWith("video/")) {
            MediaType.MEDIA_VIDEO
        } else if ("image/gif" == mediaType) {
            MediaType.MEDIA_GIF
        } else if (mediaType.startsWith("image/")) {
            MediaType.MEDIA_PHOTO
        } else MediaType.MEDIA_INVALID
    }

    /**
     * Get Data Path of Media Uri
     * @param context Context calling this function
     * @param mUri Media Uri
     * @return Data Path of Media Uri
     */
    private fun getDataPath(context: Context, mUri: Uri): String? {
        // The result is not used; a failing lookup here is not caught.
        checkMediaType(context, mUri)
        var mediaPath: String? = null
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.MediaColumns.DATA)
            cursor = context.contentResolver.query(mUri, proj, null, null, null)
            // A null or empty cursor returns null, and the finally block still closes it.
            if (cursor == null || cursor.count <= 0) return mediaPath
            val column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            // Only the first row's path is read.
            cursor.moveToFirst()
            mediaPath = cursor.getString(column_index)
        } catch (ignored: Exception) {
        } finally {
            cursor?.close()
        }
        return mediaPath
    }

    /**
     * Get Data Path of Media Uri. Used below API 29.
     */
    fun getDataPathChecked(context: Context, mUri: Uri?): String? {
        // A null uri throws here, before the try, so the caller gets the exception rather than
        // null.
        checkMediaType(context, mUri)
        var mediaPath: String? = null
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.MediaColumns.DATA)
            cursor = context.contentResolver.query(mUri, proj, null, null, null)
            // Query errors, such as a missing DATA column, are swallowed below and give null.
            if (cursor == null || cursor.count <= 0) return mediaPath
            val colIdx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
            cursor.moveToFirst()
            mediaPath = cursor.getString(colIdx)
        } catch (ignored: Exception) {
        } finally {
            cursor?.close()
        }
        return mediaPath
    }

    /**
     * MediaItem factory.
     * In Android >= Q, we store into External Primary Volume.
     * In Android < Q, storing is handled manually.
     */
    fun createMediaItem(extension: String): MediaItem {
        var isVideo = false
        var mimeType: String? = null
        var contentResolverUri: Uri? = null
        // A UUID is 36 characters; dropping its four dashes leaves 32 hex digits, then the
        // extension, e.g. 32 digits + ".png".
        val fileName = UUID.randomUUID().toString().replace("-", "") + "." + extension
        // Only mp4, gif, png and jpg give a uri; any other extension leaves it null and the insert
        // below throws NullPointerException.
        contentResolverUri = when (extension) {
            "mp4" -> {
                isVideo = true
                var videoUri: Uri? = null
                // Same volume fallback as imageContentUri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    videoUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                }
                if (videoUri == null) {
                    videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                mimeType = "video/mp4"
                videoUri
            }
            "gif" -> {
                mimeType = "image/gif"
                imageContentUri
            }
            "png" -> {
                mimeType = "image/png"
                imageContentUri
            }
            "jpg" -> {
                mimeType = "image/jpeg"
                imageContentUri
            }
            else -> null
        }

        val resolver = GCApp.instance.contentResolver

        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        // From Q the provider places the file under DCIM through RELATIVE_PATH; below Q the
        // absolute DATA path is built by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        } else {
            // Videos go to Movies, every other type to Pictures.
            val folderPath = if (extension == "mp4") Environment.DIRECTORY_MOVIES else
                Environment.DIRECTORY_PICTURES
            val folderName = Environment.getExternalStorageDirectory()
                .toString() + File.separator + folderPath // File.separator is used for proper access "/"

            // Create the directory
            val folder = File(folderName)
            try {
                if (folder.exists() && folder.isDirectory) {
                } else {
                    // mkdir creates only the last path level, and its false result is ignored.
                    folder.mkdir()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val mediaPath = folderName + File.separator + fileName
            values.put(MediaStore.MediaColumns.DATA, mediaPath)
        }

        // A null insert result also throws here.
        val mediaUri = resolver.insert(contentResolverUri!!, values)
        val mItem = MediaItem(isVideo, mediaUri!!)
        mItem.contentValues = values

        return mItem
    }
}
