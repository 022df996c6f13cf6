package com.draranor.feature_filter.room.helper

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.Filter
import unnamed.FilterDao
import unnamed.FilterTypeConverter

/**
 * Schema version 1 with Filter as the only table. Room rejects an existing database whose
 * schema differs, so any Filter change needs a version bump and a migration.
 */
@Database(entities = [Filter::class], version = 1)
@TypeConverters(FilterTypeConverter::class,FilterTypeConverter.FilterAssetTypeConverter::class)
abstract class FilterDatabase : RoomDatabase() {

    abstract fun getFilterDao(): FilterDao

    companion object {
        @Volatile
        private var INSTANCE: FilterDatabase? = null
        private val LOCK = Any()
    }

    object DatabaseProvider {
        // Double-checked locking so only one database instance is ever built
        fun getDatabase(context: Context) = INSTANCE ?: synchronized(LOCK) {
            // A thread that waited on the lock finds the instance already built here and reuses
            // it.
            INSTANCE ?: createDatabase(context).also { INSTANCE = it }
        }

        /**
         * The application context keeps the singleton from holding on to an Activity.
         */
        private fun createDatabase(context: Context) =
            Room.databaseBuilder(
                context.applicationContext,
                FilterDatabase::class.java,
                "filterdatabase"
            ).build()

    }

}
