/*
 * Room database with a single StudioItem table, reached through one lazily built instance shared
 * by the whole process.
 */
package com.valmenix.memegenerator.model.studio

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [StudioItem::class],version = 1, exportSchema = false)
abstract class StudioDatabase : RoomDatabase() {

    abstract fun studioDao(): StudioDAO

    companion object {
        @Volatile private var INSTANCE: StudioDatabase? = null

        /**
         * The volatile field lets later calls skip the lock, and the re-check inside synchronized
         * stops two threads from building two databases.
         */
        fun getInstance(context: Context): StudioDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: buildDatabase(context).also { INSTANCE = it }
            }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext,
                StudioDatabase::class.java, "Studio.db")
                .build()
    }
}
