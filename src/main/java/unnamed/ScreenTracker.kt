package unnamed

import android.util.Log

/**
 * Remembers which editor screen is showing. Screens report themselves when their views are set
 * up, e.g. setCurrentScreen("DOUBLE_EXPOSURE_SCREEN"); the name stays until the next screen
 * reports.
 */
class ScreenTracker private constructor() {

    @Volatile
    var currentScreen: String? = null
        private set

    fun setCurrentScreen(screenName: String) {
        currentScreen = screenName
        Log.d("ScreenTracker", "screen: $screenName")
    }

    companion object {
        private val instance = ScreenTracker()

        @JvmStatic
        fun getInstance(): ScreenTracker = instance
    }
}
