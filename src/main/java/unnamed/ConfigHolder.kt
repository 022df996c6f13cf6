package unnamed

import android.app.Activity

/**
 * Holds the activity the collage host was given last, for code that needs one outside a
 * fragment.
 */
class ConfigHolder {
    var config: Activity? = null
        private set

    fun setConfig(activity: Activity?) {
        config = activity
    }

    companion object {
        var instance: ConfigHolder? = null
    }
}
