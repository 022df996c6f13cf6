package unnamed

import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

/**
 * Every action goes through callback; while it is null, taps change only view model state.
 */
class AddImageToolsFragment : BaseBindingFragment3<AddImageToolsBinding, OpacityViewModel>() {
    companion object {
        const val INITIAL_TAB = 0
    }

    //specify layout
    override val layoutId: Int
        get() = R.layout.add_image_tools_fragment
    var callback: EditControls? = null
    override val viewModel by viewModels<OpacityViewModel>()

    /**
     * Set to "PhotoCollageFragment" when the collage screen opens; setupViews reads it.
     */
    var fragmentTag: String = ""

    override fun setupViews() {

        viewModel.apply {
            // Both flags are true only for the photo collage tag.
            isLoading.value = fragmentTag == "PhotoCollageFragment"
            isSelected.value = fragmentTag == "PhotoCollageFragment"
        }
        binding.opacityButton.setOnClickListener {
           viewModel.apply {
               // A null visibility counts as hidden, so the first tap shows the slider.
               if (isVisible.value == true) {
                   isVisible.value = false
                   updateSliderRange(false)
                   callback?.showPadding(false)
               } else {
                   isVisible.value = true
                   updateSliderRange(true)
                   //set the slider with last saved opacity
                   binding.opacitySlider.setProgress(opacity)
                   callback?.showPadding(true)
               }
           }
        }
        binding.addImageButton.setOnClickListener {
            viewModel.apply {
                // Unset values fall back to keeping the aspect and FIT_CENTER.
                callback?.addImage((adjustAspect.value ?: true), scaleType.value ?: ScaleType.FIT_CENTER)
            }
        }
        binding.aspectButton.setOnClickListener {
            viewModel.apply {
                // Null counts as false, so the first tap turns aspect adjustment on.
                if (adjustAspect.value == true) {
                    adjustAspect.value = false
                } else {
                    adjustAspect.value = true
                }
            }
        }
        binding.collageButton.setOnClickListener {
          showCollageDialog()
        }
        binding.photoCollageButton.setOnClickListener {
            showProcessingFragment(requireActivity(),{
              fragmentTag = "PhotoCollageFragment"
                // Loading is switched on only from false; a null value leaves it unchanged.
                viewModel.isLoading.value?.let { loading ->
                    if  (!loading) {
                        viewModel.apply {
                            isLoading.value = !isLoading.value!!
                        }
                    }
                }
                callback?.showCollageFragment()
            },{})
        }
        binding.blendButton.setOnClickListener {
            showProcessingFragment(requireActivity(),{
                viewModel.apply {
                    BlendModeValues.BlendModeFunction({
                        // The blending panel is always shown; the flag pair and onApply alternate
                        // on each apply.
                        if (onApply.value == true) {
                            callback?.showBlending(true)
                            callback?.setFlags(false,true)
                            onApply.value = false
                        } else {
                            callback?.showBlending(true)
                            callback?.setFlags(true,false)
                            onApply.value = true
                        }
                    })
                }
            },{})
        }
        binding.filterButton.setOnClickListener {
            showProcessingFragment(requireActivity(),{
                callback?.showFilter()
            },{})
              }
        binding.opacityChangeButton.setOnClickListener{
            callback?.apply {
                showProcessingFragment(requireActivity(),{
                        viewModel.apply {
                              // The request is the inverse of the slider's selected state.
                              onOpacityChange.value = !binding.opacitySlider.isSelected
                    }
                },{})
            }

        }
        binding.paddingButton.setOnClickListener {
            callback?.apply {
                showProcessingFragment(requireActivity(),{
                    viewModel.apply {
                        onPadding.value = !binding.opacitySlider.isSelected
                    }
                },{})
            }
        }
        binding.applyButton.setOnClickListener {
            //save progress
            val lastProgress = viewModel.opacity
            viewModel.opacity = binding.opacitySlider.progress
            // The new opacity is kept only when the slider was open; otherwise the earlier value
            // is restored.
            if (!cancelSelectionAndRestore()) {
                viewModel.opacity = lastProgress
                callback?.setFlags(true, true)
            }
        }
        //remove image
        binding.removeButton.setOnClickListener {
            // Nothing is removed while layoutPosition or callback is null.
            layoutPosition?.let { it1 -> callback?.removeSticker(it1) }
        }
       if (viewModel.isLoading.value == true) {
        binding.resetCollageButton.setOnClickListener {
        }
       }
        // Set before the listener is attached, so this initial value does not reach it.
        binding.opacitySlider.setProgress(255f)
        binding.opacitySlider.setOnRangeChangedListener(ToolRangeListener(this))
    }
    /**
     * Hides the slider without restoring its value; returns true only when it was visible.
     */
    fun cancelSelection(): Boolean {
        // Throws when isVisible has no value yet.
        if (viewModel.isVisible.value!!) {
           viewModel.apply {
               isVisible.value = false
               updateSliderRange(false)
               callback?.setFlags(false, false)
           }
            return true
        }
        return false
    }
    /**
     * Like cancelSelection, but resets the slider to the saved opacity and passes different flags.
     */
    fun cancelSelectionAndRestore(): Boolean {
        if (viewModel.isVisible.value!!) {
           viewModel.apply {
               isVisible.value = false
               updateSliderRange(false)
               //restore the saved opacity
               binding.opacitySlider.setProgress(opacity)
               callback?.setFlags(false, true)

           }
            return true
        }
        return false
    }

}
