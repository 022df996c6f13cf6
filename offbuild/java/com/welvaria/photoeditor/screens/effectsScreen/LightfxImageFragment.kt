/*
 * Hosts a light-effect editing screen over the current picture. It takes the bitmap from an
 * activity-scoped SharedViewModel and shows it in a fixed, non-zoomable image view. A light layer
 * is drawn on top: its color comes from a ColorAdapter list and its opacity from a range slider.
 * Pressing the touch view hides the layer until release. LiveData from the view model
 * (lightBitmapTemp, lightView, isLoading) drives what is shown, Apply copies lightBitmapTemp into
 * bitmapEditor before going to the effects screen, and onDestroyView recycles effect bitmaps and
 * empties EffectCache.
 */
package com.welvaria.photoeditor.screens.effectsScreen

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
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
import app.photo.editor.databinding.EfectsLightfxImageFragmentBinding
import app.photo.editor.premium.PremiumState
import app.photo.editor.screens.effects.LightfxImageViewModel
import app.photo.editor.views.zoom.ImageViewTouchBase

import kotlinx.coroutines.launch

class LightfxImageFragment :
    BaseBindingFragment<EfectsLightfxImageFragmentBinding, LightfxImageViewModel>() {


    /**
     * Scoped to the activity, so it is the same SharedViewModel instance other fragments of that
     * activity get; it is assigned in setupViews, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel
    lateinit var title: String

    /**
     * Scoped to this fragment, unlike sharedViewModel.
     */
    override val viewModel: LightfxImageViewModel by viewModels()

    override fun setupViews() {
        binding.backButton.setOnClickListener {
            // Any exception from findNavController or navigateUp is caught and dropped, so the
            // click then does nothing.
            try{
                findNavController().navigateUp()
            }catch (e:Exception){

            }
        }

        // Registered enabled with this fragment as lifecycle owner, so while the fragment is
        // started a system back press runs navigateUp here instead of the activity default.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, true
        ) {
            try{
                findNavController().navigateUp()
            }catch (e:Exception){

            }
        }


        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        // originalBitmap and bitmapEditor both start as the same shared bitmap reference, or null
        // when the shared bitmap is unset.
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

        // Runs once here for the initial state and again on every PremiumState.isPremium emission
        // observed below.
        updateProButtonVisibility()



        // With scaling and fling off and the image fit to the screen, the picture stays put under
        // the light layer and touch view.
        binding.imageView.setScaleEnabled(false)
        binding.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
        binding.imageView.setFlingListener(null)








        // Below API 28 the light layer blends with SCREEN; from API 28 on it blends with LIGHTEN.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            binding.lightView.xferMode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
        } else {
            binding.lightView.xferMode = PorterDuffXfermode(PorterDuff.Mode.LIGHTEN)
        }

        val adapter = ColorAdapter(R.layout.effect_image_item_layout)
        viewModel.isDataLoad.value = false
        // A pick stores the item as lightValue, clears isDataLoad and calls filterResetApply, then
        // passes the same value to the light view, so the view model is reset before the view
        // shows the new color.
        adapter.onItemClick = { item ->
            viewModel.lightValue = item
            viewModel.isDataLoad.value = false
            viewModel.filterResetApply()
            binding.lightView.setLightColor(viewModel.lightValue)
        }
        binding.optionRecyclerView.adapter = adapter





        // The slider starts at 255, and each left-thumb change becomes the layer opacity truncated
        // by toInt, e.g. 127.6 gives 127.
        val opacity = 255f
        binding.intensitySlider.setProgress(opacity)
        binding.intensitySlider.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSlider, leftValue: Float, rightValue: Float, isFromUser: Boolean
            ) {
                viewModel.isDataLoad.value = false
                binding.lightView.setOpacity(leftValue.toInt())
            }

            override fun onStartTrackingTouch(view: RangeSlider, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSlider, isLeft: Boolean) {
                viewModel.isDataLoad.value = false
            }

        })

        // Apply first dispatches a back press, which the enabled callback above turns into
        // navigateUp. It then launches a coroutine storing a mutable ARGB_8888 copy of
        // lightBitmapTemp, or null if there is none, in bitmapEditor, and then navigates to
        // effectsFragment. The try covers only the launch, not the copy run inside the coroutine.
        binding.applyButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            viewModel.isDataLoad.value = false
            try {
                lifecycleScope.launch {
                    viewModel.bitmapEditor.value = viewModel.lightBitmapTemp.value?.copy(Bitmap.Config.ARGB_8888, true)
                }
            }catch (e:Exception){
            }
            findNavController().navigate(R.id.effectsFragment)
        }

        binding.proBtn.setOnClickListener {
            binding.proBtn.visibility = View.GONE

            findNavController().navigate(R.id.proFragment)

        }

        // Pressing sets the layer opacity to 0 so only the base image shows; releasing restores
        // the slider's current progress. Returning true consumes every event, which is what lets
        // this view receive the ACTION_UP after its ACTION_DOWN.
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




        sharedViewModel.bitmap.observe(viewLifecycleOwner) {
            binding.imageView.setImageBitmap(it)
            binding.lightView.setBitmapFile(it)
        }
        // Null values are ignored, leaving the last bitmap on screen; a non-null result replaces
        // the bitmap in both views.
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

        // Updates only the light layer's bitmap, not the image view.
        viewModel.lightView.observe(viewLifecycleOwner) {
            binding.lightView.setBitmapFile(it)
        }

        PremiumState.isPremium.observe(viewLifecycleOwner) {
            updateProButtonVisibility()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }

    /**
     * Hides a visible button at once, then begins a 300 ms top slide transition aimed only at
     * proBtn before setting its visibility from isProEnable, so the change animates. isProEnable
     * must hold a value here, because !! throws on null.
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

    override val layoutId: Int
        get() = R.layout.efects_lightfx_image_fragment



    /**
     * Recycles the light view's effect bitmap and empties the four EffectCache collections.
     * lightBitmapTemp is recycled and cleared only when it differs from bitmapEditor's value, so a
     * bitmap still held as the editor bitmap is left intact. super.onDestroyView runs after these
     * reads of binding and viewModel.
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
