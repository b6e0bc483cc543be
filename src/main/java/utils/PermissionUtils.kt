/*
 * Picks the storage or media read permissions for the running API level and checks whether all of
 * them are granted.
 */
package utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionUtils {

    @JvmStatic
    fun requiredPermissions(): Array<String> {
        // Order matters: API 33 and up gets the media permissions, below 29 gets read and write,
        // and 29 to 32 gets read only.
        return when {
            Build.VERSION.SDK_INT >= 33 -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )

            Build.VERSION.SDK_INT < 29 -> arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

            else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<out String>): Boolean {
        // Stops at the first denied permission; an empty array returns true.
        for (p in permissions) {
            val result: Int = ContextCompat.checkSelfPermission(context, p)
            if (result == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

}
