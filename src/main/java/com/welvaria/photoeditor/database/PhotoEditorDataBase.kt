/*
 * Room database at schema version 1 holding EffectItem2 and RemoteModel entities, reached through
 * HomeScreenDao; the companion keeps a volatile shared instance slot.
 */
package com.welvaria.photoeditor.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.EffectItem2
import unnamed.HomeScreenDao
import unnamed.RemoteModel

@Database(entities = [EffectItem2::class, RemoteModel::class], version = 1)
abstract class PhotoEditorDataBase : RoomDatabase() {

    abstract fun photoDao(): HomeScreenDao

    companion object {
        @Volatile
        var instance: PhotoEditorDataBase? = null
    }
}
