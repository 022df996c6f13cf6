/*
 * Crop screen that its caller sets up through properties: bitmaps plus a ResultListener.
 * setupViews copies the non-null bitmaps into CropViewModel and marks it ready. It also shows the
 * image fitted to screen with zoom off, fills the option list from ColorRepository, and wires the
 * back, confirm and option listeners. Overlay image and crop-enabled changes then reach the view
 * through observers tied to the view lifecycle. The helper listener and observer classes all get
 * this fragment, which is how they reach its state.
 */
package com.welvaria.photoeditor.screens.cropScreen

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionInflater
import com.welvaria.photoeditor.R
import photo.editor.app.SharedViewModel
import photo.editor.app.databinding.CropBinding
import photo.editor.app.databinding.CropItemLayoutBinding
import photo.editor.app.listeners.ResultListener
import photo.editor.app.models.ImageInfo
import photo.editor.app.options.CropOption
import photo.editor.app.repository.ColorRepository
import photo.editor.app.screens.crop.CropBackCallback
import photo.editor.app.screens.crop.CropClickListener
import photo.editor.app.screens.crop.CropConfirmClickListener
import photo.editor.app.screens.crop.CropEnabledObserver
import photo.editor.app.screens.crop.CropItemListener
import photo.editor.app.screens.crop.CropViewModel
import photo.editor.app.screens.crop.OverlayObserver
import photo.editor.app.views.zoom.ZoomImageView
import photo.editor.base.adapter.ColorAdapter
import photo.editor.base.ui.BaseBindingFragment

class CropFragment : BaseBindingFragment<CropBinding, CropViewModel>() {

    private val cropViewModel: CropViewModel by viewModels()

    /**
     * Set by AddImageFragment.onCropClicked before display, with the same bitmap passed as
     * overlayBitmap.
     */
    var originalBitmap: Bitmap? = null
    var overlayBitmap: Bitmap? = null
    /**
     * Route back to the opener; AddImageFragment uses its result to resize the crop state and log
     * the ImageInfo.
     */
    var cropListener: ResultListener? = null

    override fun getViewModel(): CropViewModel {
        return cropViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_crop
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up the enter transition to use move transition
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }
    var info: ImageInfo? = null
    override fun setupViews() {
        binding.backButton.setOnClickListener(CropClickListener(this))
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            CropBackCallback(this, true)
        )

        var sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java);
        cropViewModel.apply {
            // Null properties leave the view model's existing values untouched.
            if (originalBitmap != null)
                sourceImage.value = originalBitmap
            if (overlayBitmap != null)
                overlayImage.value = overlayBitmap
            // Set after the images with synchronous setValue, so isReady observers already see the
            // source and overlay.
            isReady.value = true
        }

        // The image is shown fitted to the screen with pinch scaling turned off.
        binding.imageView.setScaleEnabled(false);
        binding.imageView.setDisplayType(ZoomImageView.DisplayType.FIT_TO_SCREEN)
        binding.optionRecyclerView
            .adapter = ColorAdapter<CropOption, CropItemLayoutBinding>(R.layout.crop_item_layout)
            .apply {
                // If the fragment has no context, setItems receives null.
                this.setItems(context?.let { ColorRepository.getColors(it, true, 0) })
                // The item listener gets both the adapter and this fragment.
                this.itemListener = CropItemListener(this, this@CropFragment)
            }

        binding.confirmButton.setOnClickListener(CropConfirmClickListener(this))

        // Tied to viewLifecycleOwner, so these observers are removed when the view is destroyed
        // and never touch a stale binding.
        cropViewModel.overlayImage.observe(viewLifecycleOwner, OverlayObserver(this))
        cropViewModel.isCropEnabled.observe(viewLifecycleOwner, CropEnabledObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("CropFragment", "onDestroy: ");
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
