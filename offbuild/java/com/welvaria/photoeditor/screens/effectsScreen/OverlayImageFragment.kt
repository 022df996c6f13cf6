/*
 * Hosts an overlay-effect editing screen over the current picture, taken from an activity-scoped
 * SharedViewModel and shown in a fixed, non-zoomable image view. A layer blended in SCREEN mode
 * sits on top: a ColorAdapter list chooses the overlay and a range slider sets its opacity.
 * Pressing the touch view hides the layer until release. LiveData from OverlayImageViewModel
 * (lightBitmapTemp, overLayView, isLoading) updates the views. Apply copies lightBitmapTemp into
 * bitmapEditor and goes to the effects screen, while onDestroyView recycles bitmaps and empties
 * EffectCache.
 */
package com.welvaria.photoeditor.screens.effectsScreen

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.Slide
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager

import com.welvaria.photoeditor.R

import app.photo.common.adapter.ColorAdapter
import app.photo.common.fragment.BaseBindingFragment
import app.photo.editor.SharedViewModel
import app.photo.editor.cache.EffectCache
import app.photo.editor.databinding.EfectsOverlayImageFragmentBinding
import app.photo.editor.premium.PremiumState
import app.photo.editor.screens.effects.OverlayImageViewModel
import app.photo.editor.views.zoom.ImageViewTouchBase

import kotlinx.coroutines.launch

class OverlayImageFragment :
    BaseBindingFragment<EfectsOverlayImageFragmentBinding, OverlayImageViewModel>() {


    /**
     * Scoped to the activity and assigned in setupViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel
    lateinit var title: String

    override val viewModel: OverlayImageViewModel by viewModels()
    var opacity = 255f





    override fun setupViews() {
        // The back button and the system back press below both call navigateUp directly.
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        // Registered enabled with this fragment as lifecycle owner, so it handles back presses
        // only while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, true
        ) {
            findNavController().navigateUp()
        }


        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        // originalBitmap and bitmapEditor both start as the same shared bitmap reference, or null
        // when none is set.
        viewModel.originalBitmap.value = sharedViewModel.bitmap.value
        val bitmap = sharedViewModel.bitmap.value
        viewModel.bitmapEditor.value = bitmap
        bitmap?.let {
            Bitmap.createBitmap(
                it.width,
                it.height,
                Bitmap.Config.ARGB_8888
            )
        }

        // Sets the initial pro button state; it runs again on each PremiumState.isPremium
        // emission.
        updateProButtonVisibility()



        // Zoom and fling are off and the image is fit to the screen, so it stays aligned under the
        // overlay and touch view.
        binding.imageView.setScaleEnabled(false)
        binding.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
        binding.imageView.setFlingListener(null)





        // The overlay layer blends with SCREEN on every API level.
        binding.lightView.setXferMode(PorterDuffXfermode(PorterDuff.Mode.SCREEN))


        val adapter = ColorAdapter(R.layout.effect_image_item_layout)
        // A pick stores the item as lightValue and calls filterResetApply before the light view
        // gets the same value through setOverLay.
        adapter.onItemClick = { item ->
            viewModel.lightValue = item
            viewModel.filterResetApply()
            binding.lightView.setOverLay(viewModel.lightValue)
        }
        binding.optionRecyclerView.adapter = adapter





        // The slider starts at 255; each left-thumb value becomes the overlay opacity after toInt
        // truncation, e.g. 200.9 gives 200.
        val opacity = 255f
        binding.intensitySlider.setProgress(opacity)
        binding.intensitySlider.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSlider, leftValue: Float, rightValue: Float, isFromUser: Boolean
            ) {
                binding.lightView.setOpacity(leftValue.toInt())
            }

            override fun onStartTrackingTouch(view: RangeSlider, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSlider, isLeft: Boolean) {
            }

        })

        // Dispatches a back press first, which the callback above turns into navigateUp. It then
        // launches a coroutine that stores a mutable ARGB_8888 copy of lightBitmapTemp, or null,
        // in bitmapEditor, and finally navigates to effectsFragment.
        binding.applyButton.setOnClickListener {

            requireActivity().onBackPressedDispatcher.onBackPressed()
            try {
                lifecycleScope.launch {
                    viewModel.bitmapEditor.value = viewModel.lightBitmapTemp.value?.copy(Bitmap.Config.ARGB_8888, true)
                }
            }catch (e:Exception){
            }
            findNavController().navigate(R.id.effectsFragment)
        }

        // The button hides itself before proFragment opens.
        binding.proBtn.setOnClickListener {
            binding.proBtn.visibility = View.GONE

            findNavController().navigate(R.id.proFragment)

        }

        // While a finger is down the overlay opacity is 0; on release it returns to the slider's
        // progress. Returning true consumes the gesture, so ACTION_UP is delivered here.
        binding.touchView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(p0: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {

                        binding.lightView.setOpacity(0)
                    }
                    MotionEvent.ACTION_MOVE -> {

                    }
                    MotionEvent.ACTION_UP -> {

                        binding.lightView.setOpacity(binding.intensitySlider.getProgress().toInt())
                    }
                }
                return true
            }
        })




        // Each new shared bitmap is shown in both the image view and the overlay view.
        sharedViewModel.bitmap.observe(viewLifecycleOwner) {
            binding.imageView.setImageBitmap(it)
            binding.lightView.setBitmapFile(it)
        }
        // Null is ignored, keeping the current bitmap; a result replaces the bitmap in both views.
        viewModel.lightBitmapTemp.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding.imageView.setImageBitmap(it)
            binding.lightView.setBitmapFile(it)
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.progressbar.visibility = View.VISIBLE
            } else {
                binding.progressbar.visibility = View.GONE
            }
        }

        // Only the overlay view's bitmap follows overLayView.
        viewModel.overLayView.observe(viewLifecycleOwner) {
            binding.lightView.setBitmapFile(it)
        }

        PremiumState.isPremium.observe(viewLifecycleOwner) {
            updateProButtonVisibility()
        }

    }



    /**
     * Hides the button if visible, then animates the next visibility change with a 300 ms top
     * slide aimed only at proBtn. Visibility comes from isProEnable, and !! throws if it holds no
     * value.
     */
    private fun updateProButtonVisibility() {
        if (binding.proBtn.visibility == View.VISIBLE) {
            binding.proBtn.visibility = View.GONE
        }
        TransitionManager.beginDelayedTransition(
            binding.transitionRoot,
            Slide(Gravity.TOP).apply {
                duration = 300
                addTarget(binding.proBtn)
            }
        )
        binding.proBtn.isVisible = viewModel.isProEnable.value!!
    }

    /**
     * Uses the platform move transition for shared elements entering this screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }

    override val layoutId: Int
        get() = R.layout.efects_overlay_image_fragment



    /**
     * Recycles the overlay view's effect bitmap and clears all four EffectCache collections.
     * lightBitmapTemp is recycled and set to null only when it differs from bitmapEditor's value,
     * which keeps an editor bitmap from being recycled. The superclass call comes last, after
     * binding and viewModel are read.
     */
    override fun onDestroyView() {
        binding.lightView.effectBitmap?.recycle();

        EffectCache.filters.clear()
        EffectCache.layers.clear()
        EffectCache.masks.clear()
        EffectCache.bitmaps.clear()

        if (viewModel.bitmapEditor.value != viewModel.lightBitmapTemp.value) {
            viewModel.lightBitmapTemp.value?.recycle();
            viewModel.lightBitmapTemp.value = null
        }

        super.onDestroyView()
    }
}
