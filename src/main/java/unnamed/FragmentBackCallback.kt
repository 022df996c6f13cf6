package unnamed

import androidx.activity.OnBackPressedCallback

class FragmentBackCallback(private val fragment: TemplateEditToolsFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Back is consumed while the view model is busy. It is also consumed with no listener,
        // since the callback stays enabled. (isLoading is the busy flag of the tool list.)
        if (fragment.getViewModel().isLoading.value == true) return
        fragment.toolsListener?.onBack()
    }
}
