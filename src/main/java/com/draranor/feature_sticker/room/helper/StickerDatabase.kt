/*
 * A Room database at schema version 3 over three entities, with converters for their list fields,
 * opened as one instance per process. Callers use DatabaseProvider.getInstance, or the companion's
 * getInstance, which forwards to it. The first call builds the database with all migrations
 * registered, and later calls return the same instance, whose DAO serves every read and write.
 */
package com.draranor.feature_sticker.room.helper

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import unnamed.BubbleText
import unnamed.BubbleTextModel2
import unnamed.StickerPackage
import unnamed.StyleRepository
import unnamed.StringListConverter
import unnamed.StickerListConverter
import unnamed.PatternListConverter
import unnamed.FontListConverter

/**
 * Raising version needs a Migration path from every older version, or Room throws when it opens an
 * existing file.
 */
@Database(entities = [BubbleText::class, StickerPackage::class, BubbleTextModel2::class], version = 3)
@TypeConverters(StringListConverter::class, StickerListConverter::class, PatternListConverter::class, FontListConverter::class)
abstract class StickerDatabase : RoomDatabase() {
    abstract fun getStickerDao(): StyleRepository

    fun stickerDao(): StyleRepository = getStickerDao()

    companion object {
        // Volatile so that the write made inside the lock is seen by threads that read instance
        // without taking the lock.
        @Volatile
        var instance: StickerDatabase? = null
        val lock = Any()

        fun getInstance(context: Context): StickerDatabase = DatabaseProvider.getInstance(context)
        val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE BubbleText ADD modified_date INTEGER")
                database.execSQL("ALTER TABLE StickerPackage ADD modified_date INTEGER")
            }
        }

        // A one-step upgrade doing both column changes; Room takes this single step rather than
        // chaining 1→2 and 2→3.
        val migration1To3 = object : Migration(1, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE BubbleText ADD modified_date INTEGER")
                database.execSQL("ALTER TABLE StickerPackage ADD modified_date INTEGER")
                database.execSQL("ALTER TABLE StickerPackage ADD stickers_v2 TEXT")
            }
        }


        // Only stickers_v2 is added, since version 2 already has modified_date on both tables.
        val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE StickerPackage ADD stickers_v2 TEXT")
            }
        }
    }

    object DatabaseProvider {
        fun buildDatabase(context: Context): StickerDatabase {
            val appContext = context.applicationContext

            // The file name selects the on-disk database that the migrations upgrade.
            val roomDatabaseBuilder = Room.databaseBuilder(
                appContext, StickerDatabase::class.java, "textstickerdatabase"
            )
            roomDatabaseBuilder.addMigrations(
                migration1To2,
                migration1To3,
                migration2To3
            )
            return roomDatabaseBuilder.build()
        }

        fun getInstance(context: Context): StickerDatabase {
            // Double-checked locking: the second null check inside the lock stops two threads that
            // both saw null from building two databases.
            return instance ?: synchronized(lock) {
                instance ?: buildDatabase(context).also { instance = it }
            }

        }
    }
}
