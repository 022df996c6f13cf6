package com.welvaria.photoeditor.database

import unnamed.BaseDatabase
import unnamed.ListStore

abstract class PhotoEditorDataBase : BaseDatabase() {

    abstract val photoDao: ListStore

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads at once.
         */
        @Volatile
        private var instance: PhotoEditorDataBase? = null
    }
}
