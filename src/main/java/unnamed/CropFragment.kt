/*
 * Hosts the crop screen: it shows the view model's original bitmap, offers crop presets in a list,
 * and when the view model produces a result bitmap hands it with a replay step to cropController,
 * then closes. setupViews runs only once the binding is ready; otherwise initialized stays false
 * and onAttach retries it. Closing goes through isFinishing, set by back, done or a finished
 * result, whose observer removes the fragment by tag. onDestroyView calls the controller's onReset
 * and drops the bitmap and controller references.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class CropFragment : BaseBindingFragment3<FragmentCropBinding, ImageEditorViewModel>() {
    /**
     * The view model is scoped to this fragment through viewModels(), and getViewModel hands the
     * same instance to the base class.
     */
    @get:JvmName("getViewModelValue")
    private val viewModel: ImageEditorViewModel by viewModels()

    override fun getViewModel(): ImageEditorViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_crop
    /**
     * Becomes false only when setupViews returned early because the binding was not ready;
     * onAttach checks it to run setupViews again.
     */
    var initialized = true

    var cropRect = RectF()
    var cropController :ImageResultListener? = null
    /**
     * If set before setupViews runs, it is copied into viewModel.originalBitmap, whose observer
     * then calls showBitmap.
     */
    var workingBitmap: Bitmap? = null
    /**
     * When non-null, it is reported with the result in place of the full-frame CropTransformation.
     */
    var effectProcessor: ImageProcessor? = null

    override fun setupViews() {
        if(!isBindingReady) {
            initialized = false
            return
        }
        initialized = true
        binding!!.apply {
            applyButton.apply {
                setOnClickListener {
                    onApplyPressed()
                }
            }
        }
        // Back is handled once: a repeat press while isFinishing is true does nothing, and the
        // callback disables itself after setting the flag and resetting the UI state.
        val listener = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                if (viewModel.isFinishing.value ?: false) return
                viewModel.isFinishing.value = true
                isEnabled = false
                viewModel.resetUiState()
            }
        }
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, listener)
        workingBitmap?.let {
            viewModel.originalBitmap.value = workingBitmap
        }
        viewModel.isEnabled.value = true

        // The Ref.ObjectRef lets EffectClickListener reach the same list the adapter shows; 3 is
        // passed to CropItemProvider as it stands.
        val effectList = kotlin.jvm.internal.Ref.ObjectRef<List<CropModel>>().apply {
            element = CropItemProvider.getItems(3)
        }

        binding.cropItemList.apply {
            val effectAdapter = ItemAdapter<CropModel>(R.layout.crop_item_layout).apply {
                submitList(effectList.element)
                // The click listener gets the adapter, the shared list holder and this fragment.
                this.listener = EffectClickListener(this, effectList, this@CropFragment)
            }
            adapter = effectAdapter
        }

        binding.doneButton.apply {
            setOnClickListener {
                viewModel.isFinishing.value = true
            }
        }
        // Null values are skipped; each non-null bitmap is drawn again and the container reshaped
        // to it.
        viewModel.originalBitmap.observe(viewLifecycleOwner) {
            if (it != null) showBitmap(it)
        }
        viewModel.isProcessing.observe(viewLifecycleOwner) {
            // The safe call on binding means a late update with no binding changes nothing.
            binding?.progressBar?.visibility = if (it == true) android.view.View.VISIBLE else android.view.View.GONE
        }
        // The cropped bitmap goes to the controller with the step that replays it, then the
        // screen closes.
        viewModel.resultBitmap.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // For a 400x300 result with no effectProcessor, the step is
                // CropTransformation(300f, 400f, RectF(0, 0, 400, 300)): height first, then width,
                // then the full-frame rectangle.
                val step = effectProcessor ?: CropTransformation(
                    result.height.toFloat(), result.width.toFloat(),
                    RectF(0f, 0f, result.width.toFloat(), result.height.toFloat())
                )
                cropController?.onBitmapReady(result, step)
                viewModel.isFinishing.value = true
            }
        }
        viewModel.isFinishing.observe(viewLifecycleOwner) {
            // Only true removes the fragment under the tag CropFragment; false or null leaves it
            // in place.
            if (it == true) removeFragmentByTag(null, "CropFragment")
        }

        AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_CROP)

    }

    companion object{

        const val INITIAL_MODE = 0
    }

    override fun onResume() {
        super.onResume()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // set up the views that were skipped while the view was not ready
        if(!initialized) {
            setupViews()
        }
    }

    override fun onDestroyView() {
        // The controller gets onReset while its reference is still held; the bitmap and controller
        // are cleared afterwards so the fragment keeps neither once its view is gone.
        cropController?.onReset()
        workingBitmap = null
        cropController = null
        super.onDestroyView()
    }

    /**
     * Crops the photo to the frame (ActionClickListener kind 5 does the work).
     */
    private fun onApplyPressed() {
        // The apply button is passed as the clicked view; with no binding the listener receives
        // null.
        ActionClickListener(5, this).onClick(binding?.applyButton)
    }

    /**
     * Shows bitmap and shapes the photo's container to it, so the frame maps onto the bitmap by
     * the container's size; then the screen is ready to crop.
     */
    private fun showBitmap(bitmap: Bitmap) {
        // Returns without change when the binding is already gone.
        val binding = binding ?: return
        binding.imageView.setImageBitmap(bitmap)
        val set = androidx.constraintlayout.widget.ConstraintSet()
        set.clone(binding.rootLayout)
        // The ratio is width:height, so a 400x300 bitmap gives "400:300" and the container keeps
        // that 4:3 shape at any screen width.
        set.setDimensionRatio(binding.imageContainer.id, "${bitmap.width}:${bitmap.height}")
        // The cloned set is written back to rootLayout, so constraints other than the container's
        // ratio stay as they were.
        set.applyTo(binding.rootLayout)
        // The photo shows: apply may crop now (setupViews held it back with isEnabled).
        viewModel.isEnabled.value = false
    }

}
