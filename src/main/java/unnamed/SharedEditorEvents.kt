package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Requests the double exposure screen's buttons post for the screen to carry out (see
 * SharedEditorEventObserver).
 */
object SharedEditorEvents {
    /**
     * The user asked for a photo to blend in.
     */
    const val ADD_IMAGE = "add_image"

    val events = MutableLiveData<Any?>()
}
