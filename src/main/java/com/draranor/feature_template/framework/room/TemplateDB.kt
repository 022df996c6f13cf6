package com.draranor.feature_template.framework.room

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.Category
import unnamed.TemplateDao
import unnamed.TemplateModel

/**
 * The template module's Room database "template_database" (tables Category and Template). It is
 * built once by TemplateLoader.getTemplateDao, which keeps it in INSTANCE under LOCK.
 */
@Database(entities = [Category::class, TemplateModel::class], version = 1)
abstract class TemplateDB : RoomDatabase() {
    abstract fun templateDao(): TemplateDao

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: TemplateDB? = null

        @JvmField
        val LOCK = Any()
    }
}
