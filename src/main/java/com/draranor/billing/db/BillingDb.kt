package com.draranor.billing.db

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.BillingDao

/**
 * Room database of BoughtItem rows at schema version 1, with no exported schema file.
 */
@Database(
    entities = [BoughtItem::class],
    version = 1,
    exportSchema = false
)
abstract class BillingDb : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: BillingDb? = null

    }

    abstract fun dao(): BillingDao

}
