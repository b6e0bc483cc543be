/*
 * Copies the content behind a Uri into the app's files directory, and reads string resources
 * through the application instance. The copy first asks the provider for the display name and
 * size. It keeps only the last path segment of the name, then streams the bytes into filesDir
 * under that name.
 */
package utils

import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import com.valmenix.memegenerator.GCApp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.min

object FileUtils {

    /**
     * Copies the content of a uri to the local app directory for easy access and manipulation.
     * @return Path of the copied file
     */
    fun copyUriToFile(app: GCApp, selectedUri: Uri): String {
        val c = app.contentResolver.query(
            selectedUri,
            null,
            null,
            null,
            null
        )
        val nameIndex = c!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val sizeIndex = c.getColumnIndex(OpenableColumns.SIZE)
        c.moveToFirst()
        // File(...).name drops any directory part, so a name like "a/b.jpg" becomes "b.jpg".
        val name = File(c.getString(nameIndex)).name
        val size = c.getLong(sizeIndex).toString()
        c.close()
        val file = File(app.filesDir, name)
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            // Refuses any name whose canonical location is not directly inside filesDir; the
            // IOException goes to the catch below, where only its message is logged.
            if (file.canonicalFile.parentFile != app.filesDir.canonicalFile) {
                throw IOException("Invalid file name: $name")
            }
            inputStream = app.contentResolver.openInputStream(selectedUri)
            outputStream = FileOutputStream(file)
            var read = 0
            val maxBufferSize = 1024 * 1024
            // available() is used only to size the buffer, and the loop reads until -1; for
            // example, 5 MB available gives min(5 MB, 1 MB) = a 1 MB buffer.
            val bytesAvailable = inputStream?.available() ?: 0

            // A zero-length buffer would never reach the end of the stream
            val bufferSize = if (bytesAvailable > 0) min(bytesAvailable, maxBufferSize) else maxBufferSize
            val buffers = ByteArray(bufferSize)
            while (inputStream != null && inputStream.read(buffers).also { read = it } != -1) {
                outputStream.write(buffers, 0, read)
            }
            Log.e("File Size", "Size " + file.length())
            Log.e("File Path", "Path " + file.path)
        } catch (ex: Exception) {
            if (ex.message != null) {
                Log.e("Exception", ex.message!!)
            }
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
        return file.path
    }

    fun getStringResource(strRes: Int): String {
        return GCApp.instance.resources.getString(strRes)
    }
}
