/*
 * Hands out the app's single Room database, creating it on first use under a lock.
 */
package unnamed

import androidx.room.Room
import com.welvaria.photoeditor.ApplicationLoader
import com.welvaria.photoeditor.database.PhotoEditorDataBase

class PhotoEditorDatabaseHolder {

    val database: PhotoEditorDataBase

    init {
        val context = ApplicationLoader.applicationContext
        // Double-checked: once the instance is set, the unlocked read skips the lock. The second
        // read inside the lock stops two threads from each building a database.
        database = PhotoEditorDataBase.instance ?: synchronized(PhotoEditorDataBase.Companion) {
            var instance = PhotoEditorDataBase.instance
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    PhotoEditorDataBase::class.java,
                    "photo_editor_app_database"
                ).build()
                PhotoEditorDataBase.instance = instance
            }
            return@synchronized instance!!
        }
    }
}
