package unnamed

import android.view.View

/**
 * The double exposure screen's add-image button: posts ADD_IMAGE for the screen to carry out.
 */
class AddImageClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        SharedEditorEvents.events.value = SharedEditorEvents.ADD_IMAGE
    }
}
