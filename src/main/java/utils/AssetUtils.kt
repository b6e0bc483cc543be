package utils

import com.valmenix.memegenerator.GCApp

object AssetUtils {
    /**
     * Method to get a list of assets from the asset folder paths
     */
    fun listAssets(assetFolderPath: String): ArrayList<String> {
        val fileUrlList = ArrayList<String>()
        // Returns an empty list instead of failing when the folder is missing or list returns
        // null.
        return try {
            fileUrlList.addAll(
                GCApp.instance.assets.list(assetFolderPath)!!
            )
            fileUrlList
        } catch (e: Exception) {
            fileUrlList
        }
    }
}
