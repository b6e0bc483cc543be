/*
 * Room data-access interface for StudioItem rows: it reads all rows newest date first, inserts one
 * or many items, and deletes an item by its primary key.
 */
package com.valmenix.memegenerator.model.studio

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface StudioDAO {

    @Query("SELECT * FROM StudioItem ORDER BY date DESC")
    fun getAll(): List<StudioItem>

    @Insert
    fun insertItem(vararg studioItem: StudioItem)

    @Insert
    fun insertAll(vararg studioItems: StudioItem)

    @Delete
    fun delete(studioItem: StudioItem)
}
