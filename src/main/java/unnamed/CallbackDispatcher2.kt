package unnamed

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer

/**
 * One callback serves the permission request and two observers: kind picks the branch and the type
 * owner is cast to, so a kind paired with another screen throws ClassCastException.
 */
class CallbackDispatcher2(val kind: Int, val owner: Any) :
    Observer<Any?>, ActivityResultCallback<Map<String, Boolean>> {

    /**
     * Result of the storage/media permission request (kind 6). The listener hears only when every
     * permission is held; otherwise the denial is remembered, so the next tap opens the settings.
     */
    override fun onActivityResult(result: Map<String, Boolean>) {
        val f = owner as PermissionFragment
        if (PermissionFragment.PermissionHelper.hasAllPermissions(f.requireActivity())) {
            f.notifyListener()
        } else {
            f.permissionDenied = true
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            7 -> {
                val f = owner as BorderFragment
                // A null list keeps the categories shown.
                val categories = value as List<*>?
                if (categories != null) {
                    f.showCategories(categories)
                }
            }
            8 -> {
                val f = owner as DripEffectFragment
                // The drip backgrounds; a null list keeps the shown items.
                val list = value as List<EffectConfigModel>?
                if (list != null) {
                    (f.binding.bgItemList.adapter as ItemsAdapter<EffectConfigModel>).setItems(list)
                }
            }
            // kind 12; any other kind also lands here.
            else -> {
                val f = owner as NeonEffectFragment
                // The progress overlay follows the processing state.
                f.updateProgressVisibility()
            }
        }
    }
}
