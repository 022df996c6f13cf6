package com.draranor.billing.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.BillingDao
import unnamed.PurchaseItem
import unnamed.PurchasedItem

/**
 * Room database of PurchasedItem and PurchaseItem rows at schema version 1, with no exported schema
 * file.
 */
@Database(
    entities = [PurchasedItem::class, PurchaseItem::class],
    version = 1,
    exportSchema = false
)
abstract class BillingDb : RoomDatabase() {
    companion object {
        @Volatile
        private var INSTANCE: BillingDb? = null

        /**
         * One database per process, opened on first use from the application context.
         */
        fun getInstance(context: Context): BillingDb =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    BillingDb::class.java,
                    "billing_db"
                ).build().also { INSTANCE = it }
            }

    }

    abstract fun dao(): BillingDao

}
