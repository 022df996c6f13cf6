/*
 * Provides the process-wide Room database holding DoubleExposure rows at schema version 1. It is
 * reached by calling the companion like a function, DoubleExposureDatabase(context), and then
 * calling dao().
 */
package com.draranor.feature_double_exposure.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.DoubleExposureDao
import unnamed.DoubleExposure

@Database(
    entities = [DoubleExposure::class],
    version = 1,
    exportSchema = false
)
abstract class DoubleExposureDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: DoubleExposureDatabase? = null
        private val LOCK = Any()

        /**
         * No migrations are registered, so raising the version without adding one makes Room fail
         * when it opens an older database.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context.applicationContext,
                DoubleExposureDatabase::class.java,
                "double_exposure_database"
            ).build()

        /**
         * Double-checked creation: the unlocked read returns an existing instance quickly, and the
         * check under LOCK keeps two threads from each building a database.
         */
        operator fun invoke(context: Context): DoubleExposureDatabase {
            if (INSTANCE != null) return INSTANCE!!
            synchronized(LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase(context)
                }
                return INSTANCE!!
            }
        }
    }

    abstract fun dao(): DoubleExposureDao
}
