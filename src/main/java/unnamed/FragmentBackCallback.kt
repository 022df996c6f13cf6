package unnamed

import androidx.activity.OnBackPressedCallback

private class FragmentBackCallback(private val fragment: TemplateEditToolsFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Back is consumed while the view model is busy. It is also consumed with no listener,
        // since the callback stays enabled.
        if (fragment.getViewModel().isBusy.value == true) return
        fragment.toolsListener?.onBack()
    }
}
