package unnamed

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.welvaria.photoeditor.R

class CropToolsFragment : BaseFragment() {

    private var needsReload = true

    private val viewModel by viewModels<CropToolsViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.crop_tools_fragment
    }

    override fun createViewModel(): ViewModel {
        return viewModel
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * If the fragment is not added yet, this clears needsReload and returns, and onAttach calls it
     * again.
     */
    override fun bindClicks() {
        if (!isAdded) {
            needsReload = false
            return
        }

        needsReload = true
        (binding!! as CropToolsBinding).apply {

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
            bindClicks()
    }
}
