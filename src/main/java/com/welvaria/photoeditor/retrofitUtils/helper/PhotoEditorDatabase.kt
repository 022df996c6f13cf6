/*
 * Defines a Room database holding MagicDrawRemote rows at schema version 2, plus a process-wide
 * provider that builds it lazily, once. Callers get the single instance through
 * DatabaseProvider.getDatabase and reach stored rows through the DAO returned by getDrawingDao.
 * Opening an existing version 1 file runs the migration that adds the spacing column.
 */
package com.welvaria.photoeditor.retrofitUtils.helper

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welvaria.photoeditor.retrofitUtils.data.MagicDrawRemote
import unnamed.DrawRemoteSource

@Database(entities = [MagicDrawRemote::class], version = 2, autoMigrations = [])
abstract class PhotoEditorDatabase : RoomDatabase() {
    object DatabaseProvider {
        @Volatile
        private var INSTANCE: PhotoEditorDatabase? = null
        private val lock = Any()

        fun getDatabase(context: Context): PhotoEditorDatabase {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database.
            return INSTANCE ?: synchronized(lock) {
                INSTANCE ?: provideDrawingDatabase(context).also { INSTANCE = it }
            }
        }

        /**
         * Passes the application context so the cached instance does not keep an Activity alive
         * when a caller passes one in.
         */
        private fun provideDrawingDatabase(appContext: Context): PhotoEditorDatabase =
            Room.databaseBuilder(
                appContext.applicationContext,
                PhotoEditorDatabase::class.java,
                "drawingdatabase"
            ).addMigrations(MIGRATION_1_2).build()

        /**
         * Without this migration Room refuses to open a version 1 file at version 2, because no
         * destructive fallback is configured.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE MagicDrawRemote ADD spacing FLOAT")
            }
        }
    }

    abstract fun getDrawingDao(): DrawRemoteSource

}
