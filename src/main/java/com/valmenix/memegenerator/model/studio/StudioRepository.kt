package com.valmenix.memegenerator.model.studio

import android.content.Context
import com.valmenix.memegenerator.GCApp

object StudioRepository {

    private fun getStudioSource(context: Context): StudioDAO {
        return StudioDatabase.getInstance(context).studioDao()
    }

    /**
     * Runs the query synchronously; Room throws if called on the main thread.
     */
    fun getAllStudioItem(): List<StudioItem> {
        return getStudioSource(GCApp.instance).getAll()
    }

    fun insert(item: StudioItem) {
        getStudioSource(GCApp.instance).insertItem(item)
    }

    /** Removes the saved items of the media at the Uri. Like the others it runs synchronously. */
    fun deleteByUri(uri: String) {
        val dao = getStudioSource(GCApp.instance)
        dao.getAll().filter { it.uri == uri }.forEach { dao.delete(it) }
    }
}
