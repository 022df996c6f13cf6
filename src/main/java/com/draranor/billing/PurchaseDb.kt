/*
 * Room database base class with a volatile, nullable shared instance holder.
 */
package com.draranor.billing

import androidx.room.RoomDatabase

abstract class PurchaseDb : RoomDatabase() {
    companion object {
        @Volatile
        var instance: PurchaseDb? = null
    }
}
