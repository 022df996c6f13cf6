/*
 * Fragment for the blur-fit panel. setupViews wires the binding's click, seek bar and back
 * handlers, pushes any bitmaps already stored on the fragment into BlurFitViewModel, and observes
 * them. The isAdded check and pendingRefresh gate setup, and onAttach retries it when it bailed
 * out. imagePickListener handles image picks by loading the file in the background.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.fragment.app.createViewModelLazy
import com.welvaria.photoeditor.R

class BlurFitFragment : BaseBindingFragment3<OptionsBinding, BlurFitViewModel>() {

    override fun getLayoutId(): Int = R.layout.blur_fit_fragment
    /**
     * Passing the fragment's own viewModelStore scopes the view model to this fragment.
     */
    val viewModelLazy = createViewModelLazy(BlurFitViewModel::class, { viewModelStore })
    val viewModel: BlurFitViewModel @JvmName("blurFitViewModel") get() = viewModelLazy.value

    override fun getViewModel(): BlurFitViewModel = viewModel

    var toolAdapter: EditorListener? = null

    /**
     * The fit screen's listener (the tool hubs' name for toolAdapter).
     */
    val listener: EditorListener?
        get() = toolAdapter
    /**
     * Read here only in setupViews: if non-null then, it seeds the view model's previewBitmap, and
     * maskBitmap seeds the mask the same way.
     */
    var originalBitmap: Bitmap? = null
    var maskBitmap: Bitmap? = null
    /**
     * A non-null path at setup shows view R and selects option S instead of V.
     */
    var selectedImagePath: String? = null
    val imagePickListener = ImagePickListener()
    var pendingRefresh = true

    var progressValue = 4

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // pendingRefresh starts true, so setup reruns here only after setupViews bailed out
        // because isAdded failed.
        if (pendingRefresh) return
        setupViews()
    }

    override fun setupViews() {
        // Clearing the flag when isAdded fails lets the next onAttach retry the whole setup.
        if (!isAdded) {
            pendingRefresh = false
            return
        }
        pendingRefresh = true
        binding.O.setOnClickListener(ViewClickListener(1, this))
        requireActivity().onBackPressedDispatcher.addCallback(this, BlurFitBackCallback(this))
        // Values set on the live data before observe is called are still delivered to the
        // observers registered at the end, once the view lifecycle is active.
        originalBitmap?.let {
            viewModel.previewBitmap.value = BitmapUtils.scaleBitmap(it, 64, false, true)
        }
        maskBitmap?.let {
            viewModel.maskBitmap.value = BitmapUtils.scaleBitmap(it, 64, false, true)
        }
        if (selectedImagePath != null) {
            binding.R.visibility = View.VISIBLE
        }
        // The chosen view's id becomes the selected option, for example S's id when an image path
        // exists and V's id otherwise.
        val targetView = if (selectedImagePath != null) binding.S else binding.V
        viewModel.selectedOptionId.value = targetView.id
        binding.N.setOnClickListener(FragmentClickHandler(4, this))
        binding.R.setOnClickListener(ClickHandler7(4, this))
        binding.U.setOnClickListener(ClickHandler(this, 5))
        // Progress is restored before the listener is attached, so this assignment does not reach
        // SeekBarListener; on a fresh fragment it is 4.
        binding.P.progress = progressValue
        binding.P.setOnSeekBarChangeListener(SeekBarListener(this))
        viewModel.previewBitmap.observe(
            viewLifecycleOwner,
            ResultDispatcher(5, this)
        )
        viewModel.maskBitmap.observe(viewLifecycleOwner, OnChangedObserver(5, this))
    }

    inner class ImagePickListener : FitImageFragment.OnFitSelectedListener {
        override fun onSelected(filePath: String?) {
            // A null path is ignored, so nothing is loaded.
            if (filePath != null) {
                // Loads the picked image in the background and keeps it together with its path
                launchIoThenMain(viewModel, callback = BitmapResultCallback(this@BlurFitFragment, filePath), work = {
                    LoadCustomBgCoroutine(this@BlurFitFragment, filePath).invoke()
                })

            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}

/** The blur panel's binding under its other names. */
typealias OptionsBinding = BlurFitFragmentBinding
typealias BlurFitBinding = BlurFitFragmentBinding
