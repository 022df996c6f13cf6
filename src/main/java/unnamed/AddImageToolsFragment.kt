package unnamed

import android.app.AlertDialog
import android.widget.ImageView.ScaleType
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
    @get:JvmName("layoutIdRes")
    private val layoutId: Int
        get() = R.layout.add_image_tools_fragment
    override fun getLayoutId(): Int = layoutId
    var callback: EditControls? = null
    @get:JvmName("getViewModelValue")
    private val viewModel by viewModels<OpacityViewModel>()
    override fun getViewModel(): OpacityViewModel = viewModel

    /** The added photo the remove button removes; null: nothing to remove. */
    var layoutPosition: Int? = null

    /**
     * Set to "PhotoCollageFragment" when the collage screen opens; setupViews reads it.
     */
    var fragmentTag: String = ""

    override fun setupViews() {
        val binding = binding!!
        // Each panel starts at the normal blend mode, as its host's view does.
        BlendModeValues.selected = BlendMode2.NORMAL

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
                   updateSliderRange(false)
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

        // The photo tools: flips, crop, erase (with its size on the slider), erase undo and redo,
        // and the slider's cancel.
        binding.flipHorizontalButton.setOnClickListener { callback?.reset() }
        binding.flipVerticalButton.setOnClickListener { callback?.stop() }
        binding.cropButton.setOnClickListener { callback?.previous() }
        binding.toolButton.setOnClickListener(FragmentClickHandler(7, this))
        binding.undoButton.setOnClickListener(ClickHandler(this, 6))
        binding.redoButton.setOnClickListener(ClickHandler6(5, this))
        binding.cancelButton.setOnClickListener(FragmentClickListener2(3, this))
        // setValue reaches this at once, so the range is set before the value the caller sets next.
        viewModel.sliderRange.observe(viewLifecycleOwner) { range ->
            binding.opacitySlider.setRange(range.first, range.second)
        }
        // The erase button (FragmentClickHandler 7) posts its id after the host has started
        // erasing: the slider then sets the eraser's size; a second tap ends erasing.
        viewModel.selectedIndex.observe(viewLifecycleOwner) { toolId ->
            if (toolId != binding.toolButton.id) return@observe
            if (viewModel.isVisible.value == true && viewModel.label.value == "Size") {
                cancelSelection()
            } else {
                viewModel.isVisible.value = true
                viewModel.updateSliderRange(true)
                binding.opacitySlider.setProgress(viewModel.size)
            }
        }
        viewModel.cancelEvent.observe(viewLifecycleOwner) { cancelled ->
            // The slider shows opacity again: the saved one goes back to the photo.
            if (cancelled == true) binding.opacitySlider.setProgress(viewModel.opacity)
        }
    }

    /** Busy while the slider is open: its value is not applied yet. */
    fun isBusy(): Boolean = viewModel.isVisible.value == true

    /** Closes the slider keeping its value, as the apply button does. */
    fun closeTools() {
        binding?.applyButton?.callOnClick()
    }

    /**
     * The collage button: asks before the photo collage screen opens (the photo collage button
     * opens it at once).
     */
    fun showCollageDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.add_image_collage_question)
            .setPositiveButton(R.string.add_image_collage_open) { _, _ ->
                binding?.photoCollageButton?.callOnClick()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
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
        val binding = binding!!
        if (viewModel.isVisible.value == true) {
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
