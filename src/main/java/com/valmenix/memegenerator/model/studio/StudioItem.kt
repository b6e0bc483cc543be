/*
 * Room entity for one saved studio record, with every column nullable and the date column used for
 * ordering.
 */
package com.valmenix.memegenerator.model.studio

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class StudioItem(
    @ColumnInfo(name = "media_type") val mediaType: Int?,
    @ColumnInfo(name = "file_name") val fileName : String?,
    @ColumnInfo(name = "file_path") val filePath : String?,
    @ColumnInfo(name = "duration") val duration : Long?,
    @ColumnInfo(name = "uri") val uri : String?,
    @ColumnInfo(name = "date") val date : Long?,
) {
    /**
     * Zero means not yet saved, and Room generates the id on insert.
     */
    @PrimaryKey(autoGenerate = true) var id = 0
}
