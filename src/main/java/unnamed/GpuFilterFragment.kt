/*
 * Edits a bitmap in a GPUImageView, either with one chosen filter or with a chain of adjustments,
 * then renders the result and hands it to progressController. useAltLayout is the shared switch:
 * it picks which tool container shows, whether the slider drives filterHelper's intensity or the
 * selected entry of viewModel.adjustments, and which of the two DepthGpuFilterStep renders on
 * save. setupViews wires the buttons, attaches the two child tool fragments under fixed tags and
 * sizes the preview to the bitmap. After that, the inner listeners turn tool, curve and slider
 * events into view model changes and re-render. Curves are point lists in the view model, chosen
 * by the colour constant held in selectedCurve, and every curve edit ends in updateCurveSize.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.transition.TransitionManager
import com.welvaria.photoeditor.R
import com.draranor.feature_filter.customViews.CustomCurveView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import java.util.Locale

class GpuFilterFragment : BaseBindingFragment<FilterScreenFragmentBinding, CurveEditorViewModel>() {

    /**
     * The image being edited. It is only cleared here, so it must be set before setupViews, which
     * hands it to the filter tools as their preview and sizes the preview from it.
     */
    var sourceBitmap: Bitmap? = null
    /**
     * Read only by setAdjustMode; when it is null, the preview falls back to a plain
     * GPUImageFilter.
     */
    var currentFilter: GPUImageFilter? = null
    /**
     * Non-null only while the chosen filter is adjustable. The slider sets its intensity, and
     * whether it is null decides if the seek bar shows.
     */
    var filterHelper: FilterFactory.FilterAdapters? = null
    /**
     * Receives the rendered bitmap on save and the collected filter ids on leaving; it is released
     * in both showMainScreen and onDestroyView.
     */
    var progressController: ProcessListener? = null

    /**
     * True while the adjust tools are showing.
     */
    var useAltLayout = false

    /**
     * The default value of the open adjust tool, shown when that tool's stored value is not above
     * 0.
     */
    var originalProgress = 0
    /**
     * Index into viewModel.adjustments that the slider writes in the adjust layout. It is separate
     * from viewModel.selectedToolIndex, which holds the filter intensity.
     */
    var selectedToolIndex = 0
    val filterToolListener = FilterToolListener()
    val curveToolListener = CurveToolListener()
    val curveViewListener = CurveViewListener()

    /**
     * Set to false when setupViews runs before the fragment is added, so that onAttach runs it
     * again.
     */
    var needsSetup = true

    // For analytics events
    val addedFilterIds = LinkedHashSet<Int>()
    val selectedIds = LinkedHashSet<Int>()

    /**
     * The JvmName keeps this property's getter from taking the same JVM signature as the
     * getViewModel() override below.
     */
    @get:JvmName("getViewModelValue")
    private val viewModel: CurveEditorViewModel by viewModels()

    override fun getViewModel(): CurveEditorViewModel = viewModel

    /**
     * The filter shown before compare was pressed.
     */
    var oldGlFilter: GPUImageFilter? = null

    /**
     * The controller is released before the reference is dropped; the bitmap reference is dropped
     * along with it.
     */
    override fun onDestroyView() {
        progressController?.release()
        sourceBitmap = null
        progressController = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * The common refresh after any curve change. It rebuilds the curves from the curve view's
         * measured size, re-applies the adjustment chain, requests a render and recomputes
         * hasChanges, in that order.
         */
        @JvmStatic
        fun updateCurveSize(fragment: GpuFilterFragment) {
            fragment.viewModel.rebuildCurves(
                fragment.binding.curveView.getCurveMeasuredHeight(),
                fragment.binding.curveView.getCurveMeasuredWidth()
            )
            fragment.runDepthProcessing()
            fragment.binding.gpuImageView.requestRender()
            fragment.viewModel.updateHasChanges()
        }
    }

    /**
     * Leaves the screen: removes any leftover progress fragment from the parent manager, releases
     * the controller, passes the added filter ids with an empty second set, then removes this
     * screen by its tag.
     */
    fun showMainScreen() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)

        val fm = parentFragmentManager

        // Remove the progress screen if it is still shown
        val progressFrag: Fragment? =
            fm.findFragmentByTag("ProgressScreenFragment")
        if (progressFrag != null) {
            fm.beginTransaction().remove(progressFrag).commit()
        }

        progressController?.release()
        progressController?.update(addedFilterIds, LinkedHashSet<Int>())


        removeFragmentByTag(null, "GpuFilterScreen")
    }

    override fun getLayoutId(): Int {
        return R.layout.filter_screen_fragment
    }

    /**
     * Whenever the fragment is not yet added, this only marks needsSetup as false and returns;
     * onAttach then calls it again.
     */
    override fun setupViews() {
        if (!isAdded) {
            needsSetup = false
            return
        }
        needsSetup = true
        ScreenTracker.getInstance().setCurrentScreen("GpuFilterScreen")
        binding.closeButton.setOnClickListener(ClickHandler1(5, this))
        requireActivity().onBackPressedDispatcher.addCallback(
            this, AdjustmentBackCallback(this)
        )
        // Select the tab that matches the current mode
        viewModel.selectedIndex.postValue(
            if (useAltLayout) binding.adjustTab.id
            else binding.filterTab.id
        )
        binding.filterTab.setOnClickListener(ClickHandler3(7, this))
        binding.actionButton.setOnClickListener(ViewClickHandler(this, 8))
        binding.adjustTab.setOnClickListener(ClickHandler2(8, this))

        binding.compareButton.setOnTouchListener(FilterTouchListener(this))
        binding.saveButton.setOnClickListener(ClickHandler5(6, this))
        binding.premiumButton.setOnClickListener(ClickHandler4(4, this))
        binding.unlockButton.setOnClickListener(ClickHandler3(6, this))

        // Setup adjustment tools fragment
        val adjToolsFrag = AdjustToolsFragment().apply {
            showCurve = true
            showExtraTools = true
            listener = curveToolListener
        }
        // Attach tool & filter fragments
        try {
            // The tag given here is how resetAdjustments finds this fragment.
            // commitAllowingStateLoss lets the commit go through even after state is saved, and
            // any exception is swallowed, which leaves the container empty.
            val adjTx: FragmentTransaction = childFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

            adjTx.replace(
                R.id.adjusttoolsContainer,
                adjToolsFrag,
                "ADJUSTMENT_TOOLS_FRAG"
            )
            adjTx.commitAllowingStateLoss()
        } catch (_: Exception) {
        }

        // The filter tools receive sourceBitmap at this point, so a bitmap set later does not
        // reach them.
        val filterFrag = FilterToolsFragment().apply {
            this.previewBitmap = sourceBitmap
            isFavorite = false
            listener = filterToolListener
        }
        // Attach tool & filter fragments
        try {
            // filterToolsPage and setDepthEnabled look this fragment up by the tag given here.
            val filterTx: FragmentTransaction = childFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

            filterTx.replace(
                R.id.filtertoolsContainer,
                filterFrag,
                "FILTER_TOOLS_FRAG"
            )
            filterTx.commitAllowingStateLoss()
        } catch (_: Exception) {
        }

        // Match the image view's aspect ratio to the bitmap
        if (sourceBitmap != null && !sourceBitmap!!.isRecycled()) {
            // The ratio is 1 to height/width. A 1000×1500 bitmap gives "1.000000:1.500000".
            // Locale.US keeps the decimal separator a dot, so the string parses in every locale.
            binding.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE)
            val cs = ConstraintSet()
            cs.clone(binding.imageContainer)
            cs.setDimensionRatio(
                binding.gpuImageView.id,
                String.format(
                    Locale.US,
                    "%f:%f",
                    1.0f,
                    sourceBitmap!!.getHeight() / sourceBitmap!!.getWidth().toFloat()
                )
            )
            cs.applyTo(binding.imageContainer)
            // View.post runs this on the UI thread once the current layout pass has been queued.
            binding.gpuImageView.post(DepthRunnable(1, this))
        }

        binding.curveView.setCallBack(curveViewListener)
        Handler(Looper.getMainLooper()).post(ScreenRunnable(this, 0))

        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed.
        PremiumStatus.tier.observe(
            viewLifecycleOwner,
            UiResultConsumer(
                7,
                this
            )
        )

        binding!!.seekBar.setOnRangeChangedListener(FilterRangeChangeListener())

        // Only the container for the current mode is made visible; the other keeps whatever
        // visibility the layout gives it.
        if (useAltLayout)
            binding.adjustToolsContainer.visibility = View.VISIBLE
        else
            binding.filterToolsContainer.visibility = View.VISIBLE

        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_FILTER)
    }

    /**
     * The pro banner shows exactly when canUndo is true, which onItemSelected sets for a locked
     * pro filter. Hiding the banner first lets the fade animate it back in. canUndo must already
     * hold a value.
     */
    fun animateToolsVisibility() {
        // Hide the banner first so the transition animates its new state
        if (binding.proBanner.visibility == View.VISIBLE) {
            binding.proBanner.visibility = View.GONE
        }

        val transition = androidx.transition.Fade().apply {
            setDuration(300L)
            addTarget(binding.proBanner)
        }
        TransitionManager.beginDelayedTransition(binding.rootLayout, transition)
        binding.proBanner.visibility = if (viewModel.canUndo.value!!) View.VISIBLE else View.GONE
    }

    /**
     * Applies the whole viewModel.adjustments list to the preview. Every adjust change ends here
     * so the preview follows the chain.
     */
    fun runDepthProcessing() {
        ApplyMultipleFilterLambda(binding!!.gpuImageView, viewModel.adjustments)
    }

    /**
     * Clears both flags, hides the banner, and puts a pass-through shader on the preview: the
     * vertex shader copies position and texture coordinates, and the fragment shader samples the
     * texture unchanged. viewModel.currentFilter then becomes a fresh FilterEffect.
     */
    fun resetFilter() {
        viewModel.hasChanges.postValue(false)
        viewModel.canUndo.value = false
        animateToolsVisibility()
        binding.gpuImageView.setFilter(
            GPUImageFilter(
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}"
            )
        )
        viewModel.currentFilter = FilterEffect()
    }

    // Run the setup that was skipped while the fragment was not added
    override fun onAttach(context: Context) {
        // Pairs with the early return in setupViews: a setup skipped while the fragment was
        // detached runs here.
        super.onAttach(context)
        if (!needsSetup) {
            setupViews()
        }
    }

    /**
     * The adjust tab (ClickHandler2 8): the screen is in its adjust tools, so the slider sets the
     * chosen adjustment and the save renders the adjust chain; the adjust tools show, the filter
     * tools hide, and the preview shows the adjust chain.
     */
    fun showAdjustTools() {
        setShowingAdjust(true)
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_ADJUST)
        binding!!.filterToolsContainer.visibility = View.GONE
        binding!!.adjustToolsContainer.visibility = View.VISIBLE
        viewModel.selectedIndex.postValue(binding!!.adjustTab.id)
        // Re-applies the chain so the preview drops the single filter it showed in the filter
        // tools.
        runDepthProcessing()
    }

    /**
     * Shows the source bitmap in the preview, with the adjust chain in the adjust layout.
     */
    fun showSourceBitmap() {
        // Does nothing without a bitmap.
        val bitmap = sourceBitmap ?: return
        binding?.gpuImageView?.setImage(bitmap)
        // In the adjust layout, the chain is re-applied on top of the new image.
        if (useAltLayout) runDepthProcessing()
    }

    /**
     * Every curve starts as the straight line between the curve view's two corners, 16 px in
     * from its edges; defaultCurve keeps that line, against which changes are measured.
     */
    fun initCurves() {
        // For a 300×200 curve view, downX is 284 and downY is 184, so each curve becomes (16,184)
        // to (284,16). In view coordinates, with y pointing down, that runs from bottom-left to
        // top-right.
        val curveView = binding?.curveView ?: return
        viewModel.downX = curveView.getCurveMeasuredWidth() - 16.0f
        viewModel.downY = curveView.getCurveMeasuredHeight() - 16.0f
        for (curve in listOf(viewModel.rgbCurve, viewModel.redCurve, viewModel.greenCurve, viewModel.blueCurve, viewModel.defaultCurve)) {
            curve.clear()
            curve.add(PointF(16.0f, viewModel.downY))
            curve.add(PointF(viewModel.downX, 16.0f))
        }
    }

    /**
     * Done: the source bitmap is rendered with the chosen filter (or the adjust chain) and handed
     * to progressController with the step that replays it; then the screen closes. A locked filter
     * is not applied.
     */
    fun saveResult() {
        // A true canUndo marks a locked filter, so nothing is rendered and the screen stays open.
        if (viewModel.canUndo.value == true) return
        val source = sourceBitmap ?: return
        // The step takes a copy of the adjustments list, so later edits to the list do not change
        // what it renders; the list items themselves are shared.
        val step = DepthGpuFilterStep(
            viewModel.currentFilter,
            viewModel.selectedToolIndex,
            ArrayList(viewModel.adjustments),
            useAltLayout
        )
        // The application context is captured so the background work holds no reference to the
        // activity.
        val context = requireContext().applicationContext
        // The coroutine runs in the view's lifecycle scope and is cancelled when the view is
        // destroyed. showMainScreen runs even when the result is null.
        viewLifecycleOwner.lifecycleScope.launch {
            ioThenMain({ step.process(context, source) }, { result ->
                if (result != null) progressController?.apply(result, step)
                showMainScreen()
            })
        }
    }

    // ---- The filter tab's steps (ClickHandler3 7), under the names that hub calls ----

    /** Which tools the screen is in: true for the adjust tools, whose chain the save then renders. */
    fun setShowingAdjust(showing: Boolean) {
        // Save reads this flag to choose between the adjust chain and the chosen filter.
        useAltLayout = showing
    }

    /** The preview follows the mode: the adjust chain, or the chosen filter alone. */
    fun setAdjustMode(on: Boolean) {
        // Turning the mode off shows this fragment's currentFilter field, not
        // viewModel.currentFilter.
        if (on) runDepthProcessing()
        else binding.gpuImageView.setFilter(currentFilter ?: GPUImageFilter())
    }

    /** The adjust tools go back to their list, with no tool open. */
    fun resetAdjustments() {
        (childFragmentManager.findFragmentByTag("ADJUSTMENT_TOOLS_FRAG") as? AdjustToolsFragment)
            ?.takeIf { it.view != null }?.showAdjustOptions()
    }

    /** The filter list redraws its items, on the filter tools' filter page. */
    fun updateFilterList() {
        // Besides redrawing the list, this switches the filter tools' flipper to page 0.
        filterToolsPage(0)?.filterRecyclerView?.adapter?.notifyDataSetChanged()
    }

    // ---- The third tab (ViewClickHandler 8, actionButton): the filter tools' glitch page ----

    /**
     * Which list of the filter tools shows: the filters, or (false) the glitch list. Neither is the
     * adjust tools, so the save renders the chosen filter.
     */
    fun setShowingFilters(showing: Boolean) {
        // Both lists belong to the filter tools, so the adjust flag is cleared whichever one
        // shows.
        useAltLayout = false
        filterToolsPage(if (showing) 0 else 1)
    }

    /** A glitch is a filter chosen alone: the preview leaves the adjust chain, as in the filter tab. */
    fun setGlitchEnabled(enabled: Boolean) {
        // The flag is inverted: enabling glitch turns the adjust preview off.
        setAdjustMode(!enabled)
    }

    /** The glitch list redraws its items. */
    fun loadGlitchThumbnails() {
        // This also flips the filter tools to page 1 before redrawing.
        filterToolsPage(1)?.glitchRecyclerView?.adapter?.notifyDataSetChanged()
    }

    /** The filter tools' binding, with the given page of its flipper shown; null before it has a view. */
    private fun filterToolsPage(page: Int): FilterToolsFragmentBinding? =
        (childFragmentManager.findFragmentByTag("FILTER_TOOLS_FRAG") as? FilterToolsFragment)
            ?.takeIf { it.view != null }?.binding?.also { it.flipperDisplay.displayedChild = page }

    /**
     * Hiding the bar is not undone here; onOptionClicked and onItemSelected show it again.
     */
    fun hideRangeBar() {
        binding.seekBar.visibility = View.GONE
    }

    /**
     * postValue lets the two LiveData updates be queued from any thread. Failures are swallowed,
     * so if the filter tools are not found, only isDragging changes.
     */
    fun setDepthEnabled(enabled: Boolean) {
        try {
            viewModel.isDragging = enabled
            val fg =
                childFragmentManager.findFragmentByTag("FILTER_TOOLS_FRAG")
            if (fg != null && fg is FilterToolsFragment) {
                fg
                    .getViewModel().isFavorite.postValue(false)
                fg
                    .getViewModel().isEnabled.postValue(enabled)
            }
        } catch (e: Exception) {
        }
    }

    // ----------------------------------------------------------------------------
    // Listener implementations for filter & curve tools
    // ----------------------------------------------------------------------------

    inner class FilterToolListener : FilterToolsFragment.FilterItemListener {
        /**
         * Selections are ignored while the adjust tools show.
         */
        override fun onItemSelected(selectedModel: FilterRecyclerModel, category: String) {
            if (useAltLayout) return

            viewModel.filterName.value = category
            viewModel.selectedPoint = selectedModel

            val filter = selectedModel.filter
            viewModel.currentFilter = filter

            // The id set ignores repeats, but the event is logged on every selection.
            selectedModel.remoteId?.toInt()?.also {
                addedFilterIds.add(it)
                AnalyticsEventLogger.addEvent(it)
            }

            // A pro filter stays locked unless the user is premium or has unlocked its category
            val isLocked = if (selectedModel.isPro) {
                // If filterService is null, the forced unwrap throws, the catch keeps isPremium
                // false, and the hasValue check yields null, which is not true. The filter
                // therefore counts as locked.
                var isPremium = false
                try {
                    isPremium = FilterModuleLoader.filterService?.isEnabled()!!
                } catch (e: Exception) {
                }
                if (!isPremium) {
                    FilterModuleLoader.filterService?.hasValue("filters_", category) != true
                } else {
                    false
                }
            } else {
                false
            }
            // canUndo carries the lock state: it shows the pro banner and blocks saveResult.
            viewModel.canUndo.value = isLocked

            // Sync slider range & progress for main layout
            val rangeSeekBar: RangeSeekBar = binding.seekBar
            rangeSeekBar.setRange(filter.minValue, filter.maxValue)

            // Apply shader filter
            val gpuImageView: GPUImageView = binding.gpuImageView
            val context = gpuImageView.context
            // createFilter must return non-null here, because the adapter below is built from it
            // with a forced unwrap.
            val gpuFilter =
                FilterFactory.createFilter(context, filter.filterType, filterPath = filter.filterPath)

            gpuImageView.setFilter(gpuFilter)
            val newFilterHelper = FilterFactory.FilterAdapters(gpuFilter!!)
            val prepared: Boolean = newFilterHelper.isAdjustable()
            val value = filter.defaultValue

            // Only an adjustable filter keeps a helper, and it starts at the filter's default
            // intensity before the render.
            filterHelper = if (prepared) {
                newFilterHelper.setIntensity(value)
                newFilterHelper
            } else {
                null
            }

            binding.gpuImageView.requestRender()

            // The slider and the stored intensity follow the default only for adjustable filters.
            if (filterHelper != null) {
                binding.seekBar.setProgress(value)
                viewModel.selectedToolIndex = value
            }

            // Toggle seek bar visibility
            binding.seekBar.visibility = if (filterHelper == null) View.GONE else View.VISIBLE
            // Every filter type except ORIGINAL counts as a change.
            viewModel.hasChanges.postValue(filter.filterType != FilterType.ORIGINAL)
            animateToolsVisibility()
        }

        /**
         * Favourites are stored as category + "_" + model name, for example "vintage_Sepia". A new
         * set is built from the stored ids plus this one rather than editing the stored set.
         */
        override fun onItemLongPressed(selectedModel: FilterRecyclerModel) {
            AnalyticsEventLogger.addEvent(AnalyticsEvent.FILTER_ADD_FAVORITE)
            val storedIds = FilterLoader.loadFavoriteFilterIds()

            // Preserve existing ids and add the new one
            val updated = HashSet<String>()
            updated.add(selectedModel.originalCategory + "_" + selectedModel.modelName)

            if (storedIds != null) {
                for (i in 0 until storedIds.size) {
                    updated.add(storedIds.elementAt(i))
                }
            }

            // With no prefs store, the favourite is not saved.
            val prefs = PreferenceStore.prefs
            if (prefs != null) {
                val editor = prefs.edit()
                editor?.putStringSet("FAV_FILTERS", updated)?.apply()
            }
        }

        /**
         * Rebuilds the favourites without this model's id. When no ids are stored, an empty set is
         * written.
         */
        override fun onItemDownloaded(selectedModel: FilterRecyclerModel) {
            AnalyticsEventLogger.addEvent(AnalyticsEvent.FILTER_REMOVE_FAVORITE)
            val storedIds = FilterLoader.loadFavoriteFilterIds()

            val updated = HashSet<String>()
            if (storedIds != null) {
                for (i in 0 until storedIds.size) {
                    if (storedIds.elementAt(i) != selectedModel.originalCategory + "_" + selectedModel.modelName) {
                        updated.add(storedIds.elementAt(i))
                    }
                }
            }

            val prefs = PreferenceStore.prefs
            if (prefs != null) {
                val editor = prefs.edit()
                editor?.putStringSet("FAV_FILTERS", updated)?.apply()
            }
        }
    }

    inner class CurveToolListener : AdjustToolsFragment.Listener {
        /**
         * WHITE, GREEN and RED pick their own curves; any other value, BLUE included, picks the
         * blue curve.
         */
        override fun onToolSelected(colorType: Int) {
            viewModel.selectedCurve = colorType
            // Resolve curve points for selected tool
            val selectedPoints = when (viewModel.selectedCurve) {
                Color.WHITE -> viewModel.rgbCurve
                Color.GREEN -> viewModel.greenCurve
                Color.RED -> viewModel.redCurve
                else -> viewModel.blueCurve
            }
            binding.curveView.setCurveData(
                viewModel.selectedCurve,
                selectedPoints
            )
            updateCurveSize(this@GpuFilterFragment)
        }

        /**
         * Restores the backups taken when the curve tool opened. Each channel is reselected so the
         * view and the chain refresh, which leaves blue selected at the end.
         */
        override fun onClose() {
            viewModel.rgbCurve = viewModel.rgbBackup
            onToolSelected(Color.WHITE)

            viewModel.redCurve = viewModel.redBackup
            onToolSelected(Color.RED)

            viewModel.greenCurve = viewModel.greenBackup
            onToolSelected(Color.GREEN)

            viewModel.blueCurve = viewModel.blueBackup
            onToolSelected(Color.BLUE)
        }

        /**
         * While the curve editor shows, the tools, save and close are hidden so the editor takes
         * the screen.
         */
        override fun onTintToggled(isShow: Boolean) {
            // Show or hide the custom curve view
            if (isShow) {
                binding.curveView.isEnabled = true
                binding.curveView.visibility = View.VISIBLE
                binding.toolsLayout.visibility = View.INVISIBLE
                // Hide the save and close buttons while the curve editor is active
                binding.saveButton.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
                // Start with the RGB curve
                onToolSelected(Color.WHITE)
            } else {
                binding.curveView.isEnabled = false
                binding.saveButton.visibility = View.VISIBLE
                binding.closeButton.visibility = View.VISIBLE
                binding.curveView.visibility = View.INVISIBLE
                binding.toolsLayout.visibility = View.VISIBLE
            }
        }

        /**
         * True hides the tools, save, close and the range bar together; false shows the first
         * three again.
         */
        override fun onOptionsVisibility(value: Boolean) {
            binding.toolsLayout.visibility = if (value) View.GONE else View.VISIBLE
            binding.saveButton.visibility = if (value) View.GONE else View.VISIBLE
            binding.closeButton.visibility = if (!value) View.VISIBLE else View.GONE
            if (value) hideRangeBar()
        }

        /**
         * TINT_HIGHLIGHT writes the curveTypeId entry and every other type writes the levelsTypeId
         * entry. The value is truncated, so 12.9 becomes 12.
         */
        override fun onToolValueChanged(type: FilterType, intensity: Float) {
            val index = if (type == FilterType.TINT_HIGHLIGHT)
                viewModel.curveTypeId
            else
                viewModel.levelsTypeId
            viewModel.adjustments[index].filterVal = intensity.toInt()
            runDepthProcessing()
            viewModel.updateHasChanges()
        }

        /**
         * Choosing any tool clears the lock flag. The curve tool opens the editor and copies each
         * curve first, so onClose can restore them.
         */
        override fun onOptionClicked(model: FilterEffect, position: Int) {
            viewModel.canUndo.value = false
            val isDragColor = model.filterType == FilterType.CURVE
            if (isDragColor) {
                binding.seekBar.visibility = View.GONE
                binding.toolsLayout.visibility = View.VISIBLE
                onTintToggled(true)

                viewModel.rgbBackup = ArrayList(viewModel.rgbCurve)
                viewModel.redBackup = ArrayList(viewModel.redCurve)
                viewModel.greenBackup = ArrayList(viewModel.greenCurve)
                viewModel.blueBackup = ArrayList(viewModel.blueCurve)
            } else {
                onTintToggled(false)
                binding.seekBar.visibility = View.VISIBLE
                binding.saveButton.visibility = View.VISIBLE
                binding.closeButton.visibility = View.VISIBLE
            }

            selectedToolIndex = position
            if (!isDragColor) {
                binding.seekBar.setRange(model.minValue, model.maxValue)
                originalProgress = model.defaultValue.toInt()
                try {
                    // A stored value above 0 is shown; otherwise the default is. With a stored 0
                    // and a default of 50, the slider shows 50. A failing index also falls back to
                    // the default.
                    binding.seekBar.setProgress(
                        if (viewModel.adjustments[selectedToolIndex].filterVal > 0)
                            viewModel.adjustments[selectedToolIndex].filterVal
                                .toFloat() else originalProgress.toFloat()
                    )
                } catch (e: Exception) {
                    binding.seekBar.setProgress(originalProgress.toFloat())
                }
            }
            runDepthProcessing()
            viewModel.updateHasChanges()
        }

        /**
         * Writes hue, saturation and alpha into slots 0 to 2 of the curveTypeId entry, so its
         * arrayColors must be non-null with at least three slots.
         */
        override fun onValuesChanged(hue: Int, sat: Int, alpha: Int) {
            selectedToolIndex = viewModel.curveTypeId
            val adj = viewModel.adjustments[viewModel.curveTypeId]
            adj.arrayColors!!.set(0, hue.toFloat())
            adj.arrayColors!!.set(1, sat.toFloat())
            adj.arrayColors!!.set(2, alpha.toFloat())
            runDepthProcessing()
        }

        /**
         * Same as above, for the levelsTypeId entry.
         */
        override fun onColorValuesChanged(tint: Int, saturation: Int, brightness: Int) {
            selectedToolIndex = viewModel.levelsTypeId
            val adj = viewModel.adjustments[viewModel.levelsTypeId]
            adj.arrayColors!!.set(0, tint.toFloat())
            adj.arrayColors!!.set(1, saturation.toFloat())
            adj.arrayColors!!.set(2, brightness.toFloat())
            runDepthProcessing()
        }

        /**
         * Only the selected curve goes back to the straight line from initCurves, so downX and
         * downY must already be set.
         */
        override fun onReset() {
            val resetCurve = when (viewModel.selectedCurve) {
                Color.WHITE -> viewModel.rgbCurve
                Color.RED -> viewModel.redCurve
                Color.GREEN -> viewModel.greenCurve
                else -> viewModel.blueCurve
            }
            resetCurve.clear()
            resetCurve.add(PointF(16.0f, viewModel.downY))
            resetCurve.add(PointF(viewModel.downX, 16.0f))

            binding.curveView.setCurveData(
                viewModel.selectedCurve,
                resetCurve
            )

            updateCurveSize(this@GpuFilterFragment)
        }
    }

    /**
     * The intensity slider: in the filter layout it sets the chosen filter's intensity, in the
     * adjust layout the value of the selected adjust tool.
     */
    inner class FilterRangeChangeListener : OnRangeChangedListener {
        /**
         * isFromUser is not checked, so every change this listener receives is applied. In the
         * adjust layout the value is truncated into the open tool's entry, and a bad index is
         * ignored but still re-renders. In the filter layout, viewModel.selectedToolIndex keeps
         * the intensity that saveResult passes to the step.
         */
        override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
            if (useAltLayout) {
                try {
                    viewModel.adjustments[selectedToolIndex].filterVal = leftValue.toInt()
                } catch (e: Exception) {
                }
                runDepthProcessing()
                viewModel.updateHasChanges()
            } else {
                filterHelper?.setIntensity(leftValue)
                viewModel.selectedToolIndex = leftValue
                binding?.gpuImageView?.requestRender()
            }
        }

        /**
         * No work is done at the start or end of a drag; every change is handled in
         * onRangeChanged.
         */
        override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        }

        override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        }
    }

    inner class CurveViewListener : CustomCurveView.CurveChangeListener {
        /**
         * The selected channel's list is replaced by the view's own list, not by a copy. A null
         * list is ignored.
         */
        override fun onCurveChanged(curve: ArrayList<PointF>?) {
            if (curve == null) return
            when (viewModel.selectedCurve) {
                Color.WHITE -> viewModel.rgbCurve = curve
                Color.RED -> viewModel.redCurve = curve
                Color.GREEN -> viewModel.greenCurve = curve
                else -> viewModel.blueCurve = curve
            }
            updateCurveSize(this@GpuFilterFragment)
        }
    }

}
