package unnamed

import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

/**
 * The crop group's panel under the editor: close, crop (apply), lock and reset. The editor is its
 * listener and opens the crop screen.
 */
class CropToolsFragment : BaseBindingFragment3<CropToolsFragmentBinding, DefaultViewModel>() {

    private var needsReload = true

    /** The editor; set before the panel is shown. */
    var listener: EffectListener2? = null

    @get:JvmName("getViewModelValue")
    private val viewModel by viewModels<DefaultViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.crop_tools_fragment
    }

    override fun getViewModel(): DefaultViewModel {
        return viewModel
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * If the fragment is not added yet, this clears needsReload and returns, and onAttach calls it
     * again.
     */
    override fun setupViews() {
        if (!isAdded) {
            needsReload = false
            return
        }

        needsReload = true
        binding!!.apply {

            closeBtn?.setOnClickListener {
                onCloseButtonClick(it)
            }
            applyBtn?.setOnClickListener {
                onApplyButtonClick(it)
            }
            lockBtn?.setOnClickListener {
                onLockClick(it)
            }

            resetBtn?.setOnClickListener {
                onCropValuesReset()
            }
        }

        // With this fragment as owner, the callback is active only while the fragment is started
        // and is removed when it is destroyed. Back press runs the close action with a null view.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onCloseButtonClick(null)
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (!needsReload)
            setupViews()
    }

    /** Close (or Back, with no view): the panel goes and the editor's tool selection with it. */
    fun onCloseButtonClick(view: View?) {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        listener?.clearSelection()
    }

    /** Apply: the editor opens the crop screen. */
    fun onApplyButtonClick(view: View?) {
        listener?.onAction()
    }

    /** Lock: the editor opens the crop screen, where the ratios fix the frame's shape. */
    fun onLockClick(view: View?) {
        listener?.onButtonClicked()
    }

    /** Reset: nothing stays chosen; the panel closes as with Back. */
    fun onCropValuesReset() {
        listener?.clearSelection()
    }
}
