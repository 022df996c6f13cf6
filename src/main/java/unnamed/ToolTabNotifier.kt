package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Tells which tab of tools the template editor's tools strip shows (the basic tools, or the text
 * tools while a text is edited); the template editor selects Basic when the text editing ends.
 */
class ToolTabNotifier private constructor() {
    val selectedTab = MutableLiveData(TemplateEditToolsFragment.EditToolTab.Basic)

    fun select(tab: TemplateEditToolsFragment.EditToolTab) {
        selectedTab.postValue(tab)
    }

    companion object {
        private var instance: ToolTabNotifier? = null

        @JvmStatic
        fun getInstance(): ToolTabNotifier = instance ?: ToolTabNotifier().also { instance = it }
    }
}
