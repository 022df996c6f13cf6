/*
 * Keeps one Room database per process, named effect_database, built lazily under a lock and
 * upgraded from schema version 1 to 2 by adding two cutout tables. Callers go through getInstance
 * and reach the data through effectDao, so every part of the app shares the same open database.
 */
package com.draranor.feature_effect.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import unnamed.MediaProcessingCallbacks

abstract class EffectDatabase: RoomDatabase() {

    companion object {
        /**
         * Volatile so a thread that reads it outside the lock sees a fully built instance; it
         * stays null until the first getInstance call.
         */
        @Volatile
        @JvmField
        var instance: EffectDatabase? = null
        @JvmField
        val lock = Any()

        /**
         * The one database of the process ("effect_database"), opened on first use from the
         * application context and migrated from version 1 with MIGRATION_1_2.
         */
        @JvmStatic
        fun getInstance(context: Context): EffectDatabase =
            instance ?: synchronized(lock) {
                // Checked again inside the lock so two threads that both saw null build only one
                // database; the second thread gets the first one's instance.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    EffectDatabase::class.java,
                    "effect_database"
                ).addMigrations(MIGRATION_1_2).build().also { instance = it }
            }

        // Adds the cutout background and cutout shape tables
        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets this step run on a file that already holds the table without
                // failing the upgrade.
                database.execSQL("CREATE TABLE IF NOT EXISTS CutoutBG(uuid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, category TEXT NOT NULL, backgrounds TEXT NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS CutoutShapes(uuid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, category TEXT NOT NULL, assets_zip TEXT NOT NULL, modified_date_timestamp INTEGER NOT NULL, num_of_shape INTEGER NOT NULL, shapes TEXT NOT NULL)")
            }
        }
    }

    abstract fun effectDao(): MediaProcessingCallbacks
}
