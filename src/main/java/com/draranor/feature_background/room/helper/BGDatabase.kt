/*
 * Holds the process-wide Room database for Fit and FrameRemote rows at schema version 3, with two
 * type converter classes and hand-written migrations. Callers reach it through getInstance or
 * Provider2.getInstance, which share one instance guarded by LOCK. They then use the ItemDao from
 * dao().
 */
package com.draranor.feature_background.room.helper

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import unnamed.DatabaseUtils2
import unnamed.DatabaseUtils3
import unnamed.Fit
import unnamed.FrameRemote
import unnamed.ItemDao

@Database(
    entities = [Fit::class, FrameRemote::class],
    version = 3,
    exportSchema = false
)
@TypeConverters(DatabaseUtils2::class, DatabaseUtils3::class)
abstract class BGDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: BGDatabase? = null
        private val LOCK = Any()

        /**
         * Built from the application context so that the cached instance does not hold on to an
         * Activity.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context.applicationContext,
                BGDatabase::class.java,
                "bgdatabase"
            ).addMigrations(MIGRATION_1_2, MIGRATION_1_3, MIGRATION_2_3).build()

        fun getInstance(context: Context): BGDatabase {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a database.
            return INSTANCE ?: synchronized(LOCK) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        /**
         * Version 1 gains a nullable modified_date column on both tables.
         */
        val MIGRATION_1_2: Migration =
            object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE Fit ADD modified_date INTEGER")
                    database.execSQL("ALTER TABLE FrameRemote ADD modified_date INTEGER")
                }
            }
        /**
         * A direct path from 1 to 3. Room prefers the longest single step, so a version-1 database
         * runs this one instead of 1→2 then 2→3. It must therefore add the same columns as those
         * two migrations together.
         */
        val MIGRATION_1_3: Migration =
            object : Migration(1, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE Fit ADD modified_date INTEGER")
                    database.execSQL("ALTER TABLE FrameRemote ADD modified_date INTEGER")
                    database.execSQL("ALTER TABLE Fit ADD fit_backgrounds TEXT")
                }
            }

        /**
         * Adds the fit_backgrounds text column for databases already at version 2.
         */
        val MIGRATION_2_3: Migration =
            object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE Fit ADD fit_backgrounds TEXT")
                }
            }
    }

    abstract fun dao(): ItemDao

    /** The border list's name for the database holder (GenerateBorderModelsContinuation). */
    object Provider2 {
        fun getInstance(context: Context): BGDatabase = Companion.getInstance(context)
    }
}
