/*
 * Hosts the add-image screen: setup embeds a multi-select image picker in the fragment container,
 * wires the add button and back press, and seeds the view model's source image from the
 * activity-scoped SharedViewModel. Crop and filter actions open a child screen with the current
 * bitmap and a ResultListener. When that listener gets a non-null bitmap, it updates the
 * AddImageView crop state, stores the bitmap as currentBitmap and appends the returned ImageInfo
 * to imageInfos. Rotate and apply switch the view-model mode, and apply also records an
 * AdjustmentInfo. On view teardown the crop state's bitmap is recycled.
 */
package com.welvaria.photoeditor.screens.addImageScreen

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionInflater
import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.customViews.AddImageView
import com.welvaria.photoeditor.screens.cropScreen.CropFragment
import com.welvaria.photoeditor.screens.gpuFilterScreen.GpuFilterScreen
import g0.z.p0
import photo.editor.app.SharedViewModel
import photo.editor.app.databinding.AddImageBinding
import photo.editor.app.listeners.ResultListener
import photo.editor.app.models.AdjustmentInfo
import photo.editor.app.models.ImageInfo
import photo.editor.app.screens.addimage.AddImageBackCallback
import photo.editor.app.screens.addimage.AddImageViewModel
import photo.editor.app.screens.addimage.ImageActions
import photo.editor.app.screens.addimage.ImageClickListener
import photo.editor.app.screens.addimage.ImagePickerCallback
import photo.editor.app.views.overlay.CropState
import photo.editor.base.ui.BaseBindingFragment
import picker.image.library.options.PickerOptions
import picker.image.library.ui.gallery.ImagePickerFragment
import kotlin.math.min

class AddImageFragment : BaseBindingFragment<AddImageBinding, AddImageViewModel>(),
    AddImageView.Listener, ImageActions {

    /**
     * Scoped to this fragment by viewModels(); getViewModel hands this same instance to the base
     * class.
     */
    private val addImageViewModel: AddImageViewModel by viewModels()
    /**
     * Assigned in setupViews; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel
    var imageName:String? = null


    override fun getViewModel(): AddImageViewModel {
        return addImageViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_image
    }

    /**
     * Ordered log of edits: one entry per non-null crop or filter result and one per apply click.
     */
    val imageInfos = mutableListOf<ImageInfo>();

    override fun setupViews() {

        val imageCallback = ImagePickerCallback(this)
        val options = PickerOptions(
            isMultiple = true,
            isImage = true,
            backButtonResource = R.drawable.ic_baseline_close_24
        )
        val imageFragment =ImagePickerFragment()
        imageFragment.callback = imageCallback
        val bundle = Bundle()
        // putSerializable only accepts a Serializable, so PickerOptions must implement it to
        // travel in the arguments bundle.
        bundle.putSerializable("picker_options", options)
        imageFragment.arguments = bundle;
        // Passed with isAddToBackStack = false, unlike the crop and filter screens, which use the
        // default.
        replaceFragment(imageFragment,R.id.fragmentContainer, isAddToBackStack = false)
        binding.addButton.setOnClickListener(ImageClickListener(this))
        // Bound to this fragment's lifecycle, so the dispatcher enables the callback only while
        // the fragment is started and drops it on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            AddImageBackCallback(this, true)
        )

        // Activity-scoped, so every fragment of this activity gets the same SharedViewModel
        // instance.
        sharedViewModel =ViewModelProvider(requireActivity()).get(SharedViewModel::class.java);
        addImageViewModel.apply {
            // Copies whatever sharedBitmap holds at setup, possibly null; later changes to it are
            // not observed here.
            sourceImage.value = sharedViewModel.sharedBitmap.value
            // postValue is delivered later on the main thread, while sourceImage above is set at
            // once, so the source is in place before isReady observers run.
            isReady.postValue(true)
        }


    }

    override fun onCropClicked() {

        // Both bitmaps are the same current bitmap; the crop screen receives it as original and
        // overlay.
        val originalBitmap = addImageViewModel.currentBitmap.value
        val overlayBitmap = addImageViewModel.currentBitmap.value

        val cb = object : ResultListener {
            override fun onResult(bitmap: Bitmap?, info: ImageInfo) {
                // A null result changes nothing, and no ImageInfo is logged.
                bitmap?.let {
                    val addImageView = binding.addImageView
                    val cropState = addImageView.cropState
                    // Fit the new bitmap into half the view width and rebuild its corner handles
                    cropState?.let {
                        it.bitmap = bitmap
                        it.viewHeight = addImageView.height
                        it.viewWidth = addImageView.width
                        it.srcRect = Rect(0, 0, bitmap.width, bitmap.height)
                        // shr 1 halves the view width, e.g. 1080 becomes 540.
                        val width: Int = addImageView.width shr 1
                        var cropWidth = min(bitmap.width, width)
                        // Keeps the aspect ratio with integer math, multiplying before dividing.
                        // Example: a 2000x1500 bitmap in a 1080-wide view gives cropWidth 540 and
                        // cropHeight 1500*540/2000 = 405. A 400x300 bitmap keeps 400x300.
                        var cropHeight = bitmap.height * cropWidth / bitmap.width
                        // Keeps the old top-left corner and only resizes the rect.
                        it.cropRect = RectF(
                            it.cropRect.left,
                            it.cropRect.top,
                            it.cropRect.left + cropWidth,
                            it.cropRect.top + cropHeight
                        )
                        // post* calls apply after earlier ones: pixel (0,0) moves to the crop
                        // origin, is scaled about that origin (540/2000 = 0.27 in the example),
                        // then the result turns by the current rotation about the crop center.
                        it.matrix = Matrix()
                        it.matrix.postTranslate(it.cropRect.left, it.cropRect.top)
                        it.matrix.postScale(
                            cropWidth / bitmap.width.toFloat(), cropHeight / bitmap.height.toFloat(),
                            it.cropRect.left, it.cropRect.top
                        )
                        it.matrix.postRotate(
                            it.rotation,
                            it.cropRect.centerX(),
                            it.cropRect.centerY()
                        )
                        it.cropWidth = it.cropRect.width()
                        // Copy of the unrotated crop rect that the corner handles are built from.
                        it.baseRect = RectF(it.cropRect)

                        it.updateRects()
                        // The !! throws if CropState.placeholderBitmap is null.
                        it.bounds =
                            Rect(0, 0, CropState.placeholderBitmap!!.width, CropState.placeholderBitmap!!.height)

                        // Each handle is a 60x60 square centred on a corner of baseRect.
                        it.topLeftHandle = RectF(
                            it.baseRect.left - 30f,
                            it.baseRect.top - 30f,
                            it.baseRect.left + 30f,
                            it.baseRect.top + 30f
                        )
                        it.bottomRightHandle = RectF(
                            it.baseRect.right - 30f,
                            it.baseRect.bottom - 30f,
                            it.baseRect.right + 30f,
                            it.baseRect.bottom + 30f
                        )

                        // Separate copies, so the unrotated handles keep their own rect objects.
                        it.bottomRightRotated = RectF(it.bottomRightHandle)
                        it.topLeftRotated = RectF(it.topLeftHandle)

                        p0.q1(
                            it.bottomRightRotated,
                            it.cropRect.centerX(),
                            it.cropRect.centerY(),
                            it.rotation
                        )
                        p0.q1(
                            it.topLeftRotated,
                            it.cropRect.centerX(),
                            it.cropRect.centerY(),
                            it.rotation
                        )
                        addImageView.invalidate()

                    }
                    // Updated even when the view has no crop state, so the next crop or filter
                    // starts from this bitmap.
                    addImageViewModel.currentBitmap.value = bitmap

                    imageInfos.add(info)

                }

            }

        }
        // CropFragment.setupViews reads these properties, so they are set before the fragment is
        // shown.
        val cropFragment = CropFragment().apply {
            this.originalBitmap = originalBitmap
            this.overlayBitmap = overlayBitmap
            this.cropListener = cb
        }
        replaceFragment(cropFragment,R.id.fragmentContainer)

    }

    override fun onFilterClicked() {
        val originalBitmap = addImageViewModel.currentBitmap.value
        val overlayBitmap = addImageViewModel.currentBitmap.value

        val cb = object : ResultListener {
            override fun onResult(bitmap: Bitmap?, info: ImageInfo) {
                bitmap?.let {
                    val addImageView = binding.addImageView
                    val cropState = addImageView.cropState
                    // Only the bitmap is swapped; crop rect, matrix and handles stay as they were,
                    // unlike after a crop.
                    cropState?.let {
                        it.bitmap = bitmap
                        addImageView.invalidate()
                    }
                    addImageViewModel.currentBitmap.value = bitmap
                    imageInfos.add(info)
                }

            }

        }
        val gpuFilterScreen = GpuFilterScreen().apply {
            this.originalBitmap = originalBitmap
            this.processListener = cb
            // Opened with adjustmentMode off and with processListener as its only way back to this
            // screen.
            this.adjustmentMode = false
        }
        replaceFragment(gpuFilterScreen, R.id.fragmentContainer)
    }

    override fun onRotateClicked() {
        // Mode 1 is set on the view model; onApplyClicked returns it to 0.
        addImageViewModel.setMode(1)
    }

    override fun onApplyClicked() {
        addImageViewModel.setMode(0)
        val adjustmentInfo = AdjustmentInfo(0)
        // Apply is logged like the crop and filter results, so imageInfos keeps the order of
        // edits.
        imageInfos.add(adjustmentInfo)
    }

    override fun onBackClicked() {
        popFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up the enter transition to use move transition
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The !! throws if the crop state is null; the catch swallows that and any other
            // exception, so teardown goes on.
            val currentBitmap = binding.addImageView.cropState!!.bitmap
            currentBitmap?.recycle()
        }catch (ex:Exception){

        }


    }

}
