/*
 * Lets the user apply either a preset filter or a set of adjustment values to the bitmap held by
 * the activity's SharedViewModel, and previews the result on a GPU image view. adjustmentMode
 * decides which tool fragment and which controls setupViews shows, so it must be set before the
 * view is set up. The child tool fragments call back through onFilterItemChanged and
 * onModelSelected. Adjustment values build up in depthList, and each change rebuilds the whole
 * adjustment group filter for the preview. Saving renders the original bitmap again with
 * viewModel.currentFilter and passes the result to processListener.
 */
package com.welvaria.photoeditor.screens.gpuFilterScreen

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.welvaria.photoeditor.R
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import photo.editor.app.SharedViewModel
import photo.editor.app.databinding.GpuFilterScreenFragmentBinding
import photo.editor.app.filtergroup.FilterGroup
import photo.editor.app.filtergroup.FilterItem
import photo.editor.app.filtergroup.GpuFilterFactory
import photo.editor.app.filters.FilterApplier
import photo.editor.app.filters.FilterModel
import photo.editor.app.filters.NoFilterModel
import photo.editor.app.listeners.ProcessListener
import photo.editor.app.processing.FilterProcessingInfo
import photo.editor.app.processing.ProcessingInfo
import photo.editor.app.screens.gpufilter.AdjustmentsFragment
import photo.editor.app.screens.gpufilter.FilterTabListener
import photo.editor.app.screens.gpufilter.FiltersFragment
import photo.editor.app.screens.gpufilter.GpuFilterViewModel
import photo.editor.app.tools.ToolType
import photo.editor.base.ui.BaseBindingFragment
import photo.imaging.processor.ImageProcessor
import photo.imaging.processor.ProcessorFactory
import java.util.Locale

class GpuFilterScreen : BaseBindingFragment<GpuFilterScreenFragmentBinding, GpuFilterViewModel>(), FiltersFragment.Listener,
    AdjustmentsFragment.Listener {

    override fun getLayoutId(): Int = R.layout.gpu_filter_screen_fragment
    override val viewModel by viewModels<GpuFilterViewModel>()
    /**
     * Lazy, so the binding is read on first use inside setupViews rather than at construction,
     * before the view exists.
     */
    private val gpuImageView by lazy{
        binding.gpuImageView
    }
    private val tabLayout by lazy {
        binding.tabLayout
    }
   /**
    * Must be assigned before the save button is pressed, because saveResult calls it and a
    * lateinit property that was never set throws when read.
    */
   lateinit var processListener: ProcessListener
    private var originalBitmap: Bitmap?= null

    lateinit var processingInfo: ProcessingInfo
    private var activeFilter: GpuFilterFactory.Adjuster? = null
    var adjustmentMode = false

    /**
     * One slot per adjustment, read and written at selectedIndex, so indices must stay within
     * 0..8. A slot holding 0 counts as untouched.
     */
    var depthList: List<Int> = mutableListOf(0, 0, 0, 0, 0, 0, 0, 0,0)
    /**
     * -1 means no adjustment has been chosen yet. Seekbar changes and applyFilterChain do nothing
     * until onFilterItemChanged sets a real index.
     */
    private var selectedIndex = -1
    private var seekProgress = 0


    /**
     * Read only when filterFactory is first created, so later changes have no effect on the
     * processors.
     */
    var styleId = 1
    private val filterFactory by lazy { ProcessorFactory(requireContext(), styleId) }

    /**
     * Used only in onDestroy, where it is released.
     */
    private val smartProcessor by lazy {
        filterFactory.createProcessor(
            requireContext(),
            ImageProcessor.Mode.SMART
        )
    }
    val noFilter by lazy {
        filterFactory.createEffectProcessor(requireContext())
    }
    val defaultEffect by lazy {
        filterFactory.createDefaultEffect()
    }
    private fun applyDefaultFilter() {
        viewModel.saveEnabled.value = false
        gpuImageView.setFilter(
            GPUImageFilter(
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}"
            )
        )
    }

    /**
     * Records a ProcessingInfo snapshot first, then renders on a fresh GPUImage loaded with the
     * original bitmap. The saved output therefore depends only on currentFilter, intensity,
     * depthList and the mode, not on whatever the preview is currently showing.
     */
    private fun saveResult(){
        processingInfo=FilterProcessingInfo(viewModel.currentFilter,viewModel.intensity,depthList,adjustmentMode)
        viewModel.loading.value = true
        val combineFilter = GPUImage(
            requireContext()
        )
        combineFilter.setImage(originalBitmap)
           // Adjustment mode applies only the depth values. Filter mode applies the filter at
           // viewModel.intensity and also receives depthList.
           if(adjustmentMode) {
               viewModel.currentFilter.applyAdjustments(requireContext(),combineFilter,depthList)
           }else{
               viewModel.currentFilter.applyFilter( requireContext(), combineFilter,viewModel.intensity,depthList)
           }
        val outputBitmap =    combineFilter.bitmapWithFilterApplied
        // The screen is closed before the listener receives the bitmap, and loading is cleared
        // afterwards.
        closeScreen()
        processListener.onProcessed(outputBitmap,processingInfo)
        viewModel.loading.value = false
        // The analytics event name follows the mode: save_adjustment_feature or
        // save_filter_feature, with an empty bundle.
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(if(adjustmentMode) "save_adjustment_feature" else "save_filter_feature", Bundle())
    }


    private var gpuFilter: GPUImageFilter? = null

    override fun setupViews() {
        // Scoped to the activity, so the bitmap placed there by another screen is visible here.
        val sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        originalBitmap = sharedViewModel.bitmap.value

        binding.closeButton.setOnClickListener {
            closeScreen()
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            true
        ) {
            closeScreen()
        }

        // leftValue is truncated into the selected slot (37.8 is stored as 37), and the full chain
        // is rebuilt on every change.
        binding.adjustmentsSeekbar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                if (selectedIndex != -1) {
                    (depthList as MutableList<Int>)[selectedIndex] = leftValue.toInt()
                    applyFilterChain(viewModel.currentFilter)
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }
        })
        // In adjustment mode both the tabs and the seekbar start hidden; onFilterItemChanged later
        // makes the seekbar visible.
        if(adjustmentMode){
            binding.tabContainers.visibility= View.GONE
            binding.adjustmentsSeekbar.visibility = View.GONE
        }else{
            tabLayout.addTab(tabLayout.newTab().apply { setText("Filters") })
            tabLayout.addTab(tabLayout.newTab().apply { setText("Adjustments") })
            val tabListener = FilterTabListener(this)
            if (!tabLayout.selectedListeners.contains(tabListener)) {
                tabLayout.selectedListeners.add(tabListener)
            }
        }

        // Dims the overlay to alpha 0.3 while a finger is down and clears it on release. Returning
        // true consumes every touch, so views underneath receive none.
        binding.touchOverlay.setOnTouchListener { _, motionEvent ->

           when(motionEvent.action){
               MotionEvent.ACTION_DOWN->{
                   binding.touchOverlay.alpha = 0.3f
               }
               MotionEvent.ACTION_UP -> {
                   binding.touchOverlay.alpha = 0f
               }
           }
            true
        }



            viewModel.toolEvent.observe(viewLifecycleOwner) {
            // the event is consumed before its tool is checked
            if (it.getContentIfNotHandled() != null && it.content == ToolType.Filter) {
                // Resets the preview to the no-filter model.
                showFilterModel(NoFilterModel(),50)
            }

        }

        binding.saveButton.setOnClickListener{
            saveResult()
        }

        // The mode picks the tool fragment. Only FiltersFragment receives the original bitmap.
        if(adjustmentMode){
            replaceToolFragment(AdjustmentsFragment().also {
                it.listener = this

            }, R.id.toolsContainer)
        }else{
            replaceToolFragment(FiltersFragment().also{
                it.bitmap= originalBitmap
                it.listener= this

            },R.id.toolsContainer)
        }


        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
        // Sizes the preview to the bitmap's proportions. A 1080x1920 bitmap gives the ratio string
        // "1.000000:1.777778", and Locale.US keeps the decimal separator a dot.
        originalBitmap?.let {
            val constraintSet = ConstraintSet()
            constraintSet.d(binding.constraintContainer)
            constraintSet.h(binding.gpuImageView.id, String.format(Locale.US, "%f:%f", 1f, (it.height).toFloat()/(it.width).toFloat()))
            constraintSet.b(binding.constraintContainer)
            // Posted to the view's message queue, so the call runs after the constraint changes
            // have been handed to the layout.
            binding.gpuImageView.post{
                gpuImageView.a()
            }
        }
    }



    /**
     * The GPU filter is built from the whole depthList, not from the filter argument; that
     * argument is only recorded as selected in the view model. When the factory returns null, a
     * default GPUImageFilter is set, which passes the image through unchanged.
     */
    private fun applyFilterChain(filter: FilterModel) {
        if (selectedIndex != -1) {
           FilterApplier()
            Log.d("GpuFilter", "applyMultipleFilter: $depthList")
            val groupFilter = GpuFilterFactory.createFilter(
                binding.gpuImageView.context,
                FilterGroup.ADJUST_GROUP,
                depthList as MutableList<Int>,
            )
            if(groupFilter==null){
                binding.gpuImageView.setFilter(GPUImageFilter())
            }else {
                binding.gpuImageView.setFilter(groupFilter)
            }
            viewModel.selectFilter(filter)
        }

    }


    /**
     * Sets the seekbar range from the filter and places the thumb at the slot's stored value, or
     * at the filter's default when the slot is still 0. For example, a default of 50 with an empty
     * slot shows 50.
     */
    override fun onFilterItemChanged(filter: FilterModel, index: Int) {
      this.selectedIndex = index
        binding.adjustmentsSeekbar.visibility = View.VISIBLE
        binding.adjustmentsSeekbar.h(filter.minValue(), filter.maxValue(), binding.adjustmentsSeekbar.y)
        this.seekProgress = filter.defaultValue().toInt()
        binding.adjustmentsSeekbar.setProgress((if (depthList[selectedIndex] == 0) seekProgress else depthList[selectedIndex]).toFloat())
        applyFilterChain(
            filter
        )
        // saving is enabled once any adjustment differs from zero
        viewModel.saveEnabled.value = depthList.any { it != 0 }

    }

    /**
     * Uses the child fragment manager, so the tool fragment lives inside this screen and follows
     * its lifecycle. The tag passed is this screen's own tag.
     */
    private fun replaceToolFragment(fragment: Fragment, @IdRes target: Int) {
        try {
            val transaction = childFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.j(target, fragment, tag)
            transaction.e()
        }catch (e:Exception){

        }
    }


    /**
     * Creates an adjuster bound to the image view. Only when one exists is intensity reset to the
     * filter's default and the seekbar shown. Otherwise the seekbar is hidden and the previous
     * intensity is kept.
     */
    private fun bindFilterModel(filterModel: FilterModel) {
      binding.adjustmentsSeekbar.h(
        filterModel.minValue(),
        filterModel.maxValue(),
        binding.adjustmentsSeekbar.y
      )

        activeFilter = filterModel.createAdjuster(binding.gpuImageView)
        gpuImageView.a()
       if (activeFilter != null) {
            binding.adjustmentsSeekbar.setProgress(filterModel.defaultValue())

            viewModel.intensity = filterModel.defaultValue()
        }
        if (activeFilter != null) {
            binding.adjustmentsSeekbar.visibility = View.VISIBLE
        } else {
            binding.adjustmentsSeekbar.visibility = View.GONE
        }
        viewModel.selectFilter(filterModel)

    }
    private fun showFilterModel(
        filterModel: FilterModel,
        position: Int) {
        bindFilterModel(filterModel)
    }




    /**
     * The processor is released before super.onDestroy, while requireContext can still return the
     * context.
     */
    override fun onDestroy() {
        smartProcessor.release(requireContext())
        super.onDestroy()

    }

    /**
     * NoFilterModel turns saving off and any other model turns it on. currentFilter, which
     * saveResult renders with, is updated only after bindFilterModel has run.
     */
    override fun onModelSelected(selectedModel: FilterItem) {
        when(selectedModel.filter){
            is NoFilterModel -> viewModel.saveEnabled.value = false
            else -> viewModel.saveEnabled.value = true
        }
        bindFilterModel(selectedModel.filter)
        viewModel.currentFilter = selectedModel.filter

    }




}
