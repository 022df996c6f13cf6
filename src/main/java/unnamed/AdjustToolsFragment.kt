/*
 * A fragment that shows a list of adjust tools and a tint panel with highlight and shadow colour
 * lists and a slider, and passes user choices to a Listener. onActivityCreated gets the view model
 * and calls loadAdjustItems, which fills the LiveData lists, wires the adapters and click
 * handlers, and starts an impression tracker. If the fragment is not added at that point,
 * optionsLoaded becomes false and onAttach runs the load again. The tracker is rescheduled in
 * onResume, cancelled in onStop and shut down in onDestroy. Each of these steps checks
 * isInitialized, because the tracker exists only after a load succeeds.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.welvaria.photoeditor.R
import java.util.ArrayList

class AdjustToolsFragment : Fragment() {

    private var _binding: AdjustmentToolsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * the !! throws.
     */
    val binding get() = _binding!!
    /**
     * Assigned only at the end of loadAdjustItems, which is why every lifecycle hook checks
     * isInitialized first.
     */
    lateinit var adjustImpressionAnalyticsHelper: AdjustImpressionTracker
    lateinit var viewModel: AdjustViewModel
    /**
     * lateinit: it must be assigned before showAdjustOptions or a tint colour click, or those
     * calls throw.
     */
    lateinit var listener: Listener
    var defaultProgress: Float = 0f
    /**
     * Tint strength sent with TINT_HIGHLIGHT when a colour is picked, and restored onto the slider
     * by resetToHighlight.
     */
    var progress: Float = 0f
    /**
     * Mirrors tintSlider.isEnabled so resetToHighlight can restore it after a tab switch.
     */
    var sliderEnabled: Boolean = false
    var sliderChanged: Boolean = false
    /**
     * Read only inside loadAdjustItems, so it must be set before the load; later changes have no
     * effect on the list already built.
     */
    var showCurve: Boolean = true
    var showExtraTools: Boolean = true
    var selectedTool = FilterType.TINT_HIGHLIGHT
    /**
     * Starts true so that onAttach, which runs before onActivityCreated, does not load while
     * viewModel is still unset.
     */
    var optionsLoaded = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // attachToParent is false; the fragment manager inserts the returned root itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.adjustment_tools_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::adjustImpressionAnalyticsHelper.isInitialized) {
            adjustImpressionAnalyticsHelper.shutdownExecutor()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::adjustImpressionAnalyticsHelper.isInitialized) {
            // Reschedules only a stopped task, so returning to the fragment does not start a
            // second periodic check.
            if (adjustImpressionAnalyticsHelper.isScheduledTaskStopped())
                adjustImpressionAnalyticsHelper.schedulePeriodicCheck()
        }
    }

    override fun onStop() {
        super.onStop()
        if (this::adjustImpressionAnalyticsHelper.isInitialized) {
            AdjustImpressionTracker.cancelTracking(adjustImpressionAnalyticsHelper)
        }
    }
    /**
     * Returns to the tool list by hiding the options and extra panels, and tells the listener the
     * options are hidden.
     */
    fun showAdjustOptions() {
        binding.toolsContainer.isVisible = true
        binding.optionsContainer.isVisible = false
        binding.extraContainer.isVisible = false
        listener.onOptionsVisibility(show = false)
    }

    interface Listener {
        fun onOptionClicked(option: FilterEffect, id: Int)
        fun onToolSelected(id: Int)
        fun onClose()
        fun onReset()
        fun onToolValueChanged(option: FilterType, value: Float)
        fun onValuesChanged(commValue: Int, hiValue: Int, shValue: Int)
        fun onColorValuesChanged(tintId: Int, highlightId: Int, shadowId: Int)
        fun onTintToggled(enabled: Boolean)
        fun onOptionsVisibility(show: Boolean)
    }

    /**
     * Order matters. viewModel must already be set, the options adapter must be installed before
     * the tracker reads it, and each colour observer is registered before its list is posted.
     * Because the item list is assigned before its observer, the observer receives the current
     * value once it becomes active.
     */
    private fun loadAdjustItems() {
        // Without a host, requireContext below would throw, so the flag is cleared and onAttach
        // retries the load.
        if (!this.isAdded) {
            optionsLoaded = false
            return
        }
        optionsLoaded = true
        // A direct assignment, so this must run on the main thread.
        viewModel.adjustItems.value = createAdjustItems(showCurve, showExtraTools)
        binding.optionRecyclerView.adapter = ItemsAdapter<AdjustItemModel>(R.layout.adjust_item_layout)
            .also { it.listener = ToolOptionClickListener(this) }
        binding.doneButton.setOnClickListener(ClickHandler7(10, this))
        binding.cancelButton.setOnClickListener(ClickDispatcher(11, this))
        binding.tintDoneButton.setOnClickListener(ClickDispatcher2(11, this))
        binding.tintCancelButton.setOnClickListener(ClickDispatcher3(11, this))
        binding.resetAllButton.setOnClickListener(ViewClickListenerResetAll(11, this))
        binding.undoButton.setOnClickListener(ClickHandler6(8, this))
        binding.redoButton.setOnClickListener(FragmentClickHandler(12, this))
        binding.highlightColorRecyclerView.adapter = ItemAdapter<TintModel>(R.layout.tint_color_list).also {
            it.listener = TintColorListener() }
        viewModel.highlightColors.observe(viewLifecycleOwner, ObserverAdapter(11, this))
        // postValue delivers later on the main thread, to the observer registered just above.
        viewModel.highlightColors.postValue(createHighlightColors())
        binding.shadowColorRecyclerView.adapter = ItemAdapter<TintModel>(R.layout.tint_color_list).also {
            it.listener = ColorPickerListener(this) }
        viewModel.shadowColors.observe(viewLifecycleOwner, OnChangedObserver(13, this))
        viewModel.shadowColors.postValue(createShadowColors())
        // Stays disabled until a highlight colour other than the first entry is picked.
        binding.tintSlider.isEnabled = false
        binding.resetButton.setOnClickListener(ResetClickListener(10, this))
        binding.highlightTab.setOnClickListener(ClickHandler(this, 10))
        binding.shadowTab.setOnClickListener(ViewClickHandler3(6, this))
        binding.tintSlider.setOnRangeChangedListener(RangeChangeListener(this))
        viewModel.adjustItems.observe(viewLifecycleOwner, TaskObserver(8, this))
        val optionRecyclerView: RecyclerView = binding.optionRecyclerView
        // Reuses the adapter installed at the top of this method, so the tracker watches the same
        // items.
        val adapter = binding.optionRecyclerView.adapter as ItemsAdapter<ImageOptions>
        val helper = AdjustImpressionTracker(optionRecyclerView, adapter, requireContext())
        adjustImpressionAnalyticsHelper = helper
        // With no host, tracking is off and the threshold falls back to 30.
        helper.start(
            FeatureType.FEATURE,
            false,
            FilterModuleLoader.filterService?.isImpressionEnabled() ?: false,
            FilterModuleLoader.filterService?.impressionThreshold() ?: 30
        )
    }

    /**
     * With both flags true, the first arguments are Curve 10, Brightness 0 to Fade 4, Highlight 5,
     * Vignette 6, Sharpen 7, Hue 8, Grain 9 and Tint 11, giving 12 items. With both false there
     * are 9 items, with Sharpen 6, Hue 7 and Grain 8. The last argument stays fixed whatever the
     * flags.
     */
    private fun createAdjustItems(showCurve: Boolean, showExtraTools: Boolean): ArrayList<AdjustItemModel> {
        val list = ArrayList<AdjustItemModel>()
        if (showCurve) {
            list.add(AdjustItemModel(10, EventCodes.mapEventCode(AnalyticsEvent.ADJUST_CURVE), "Curve", R.drawable.ic_curve, 10))
        }
        list.add(AdjustItemModel(0, EventCodes.mapEventCode(AnalyticsEvent.ADJUST_BRIGHTNESS), "Brightness", R.drawable.ic_brightness_v2, 1))
        list.add(AdjustItemModel(1, EventCodes.mapEventCode(AnalyticsEvent.ADJUST_CONTRAST), "Contrast", R.drawable.ic_contrast_v2, 2))
        list.add(AdjustItemModel(2, EventCodes.mapEventCode(AnalyticsEvent.ADJUST_WARMTH), "Warmth", R.drawable.ic_warmth_v2, 3))
        list.add(AdjustItemModel(3, EventCodes.mapEventCode(AnalyticsEvent.ADJUST_SATURATION), "Saturation", R.drawable.ic_saturation_v2, 4))
        list.add(AdjustItemModel(4, EventCodes.mapEventCode(AnalyticsEvent.ADJUST_FADE), "Fade", R.drawable.ic_fade_v2, 5))
        // Items after Highlight move one position further when Vignette is shown.
        var position = 6
        list.add(AdjustItemModel(5, EventCodes.mapEventCode(AnalyticsEvent.ADJUST_HIGHLIGHT), "Highlight", R.drawable.ic_hightlight_v2, 6))
        if (showExtraTools) {
            list.add(AdjustItemModel(6, EventCodes.mapEventCode(AnalyticsEvent.ADJUST_VIGNETTE), "Vignette", R.drawable.ic_vignette_v2, 7))
            position = 7
        }
        list.add(AdjustItemModel(position, EventCodes.mapEventCode(AnalyticsEvent.ADJUST_SHARPEN), "Sharpen", R.drawable.ic_sharpen_v2, 8))
        list.add(AdjustItemModel(position + 1, EventCodes.mapEventCode(AnalyticsEvent.ADJUST_HUE), "Hue", R.drawable.ic_hue_v2, 9))
        list.add(AdjustItemModel(position + 2, EventCodes.mapEventCode(AnalyticsEvent.ADJUST_GRAIN), "Grain", R.drawable.ic_baseline_grain_24, 13))
        if (showExtraTools) {
            list.add(AdjustItemModel(11, EventCodes.mapEventCode(AnalyticsEvent.ADJUST_TINT), "Tint", R.drawable.ic_tint, 14))
        }
        return list
    }

    /**
     * Eight colours with ids 0 to 7. Entry 0, with channels -1, is the no-tint choice and starts
     * active.
     */
    private fun createHighlightColors(): ArrayList<ColorItem> {
        val list = ArrayList<ColorItem>()
        list.add(ColorItem(0, -1, -1, -1, "#FFFFFF", true))
        list.add(ColorItem(1, 238, 146, 135, "#EE9187", false))
        list.add(ColorItem(2, 234, 207, 160, "#EACFA0", false))
        list.add(ColorItem(3, 244, 226, 126, "#F4E27E", false))
        list.add(ColorItem(4, 163, 236, 174, "#A3EDAE", false))
        list.add(ColorItem(5, 137, 219, 230, "#89DBE6", false))
        list.add(ColorItem(6, 46, 138, 201, "#2E8AC9", false))
        list.add(ColorItem(7, 205, 154, 231, "#CB9CE2", false))
        return list
    }

    /**
     * Same ids, channel numbers and starting active entry as the highlight list; only the hex
     * strings differ.
     */
    private fun createShadowColors(): ArrayList<ColorItem> {
        val list = ArrayList<ColorItem>()
        list.add(ColorItem(0, -1, -1, -1, "#FFFFFF", true))
        list.add(ColorItem(1, 238, 146, 135, "#FF4D4D", false))
        list.add(ColorItem(2, 234, 207, 160, "#F48023", false))
        list.add(ColorItem(3, 244, 226, 126, "#FCCD05", false))
        list.add(ColorItem(4, 163, 236, 174, "#82D480", false))
        list.add(ColorItem(5, 137, 219, 230, "#73C4D7", false))
        list.add(ColorItem(6, 46, 138, 201, "#0270BC", false))
        list.add(ColorItem(7, 205, 154, 231, "#642A97", false))
        return list
    }

    /**
     * No adjust option is marked selected any more (the tools' close, ClickHandler6 8); the list
     * goes out again so the items redraw.
     */
    fun clearOptionSelection() {
        // Reassigning the same list instance still notifies observers; if the list is null,
        // nothing happens.
        viewModel.adjustItems.value?.let { items ->
            items.forEach { it.optionStatus = false }
            viewModel.adjustItems.value = items
        }
    }

    /**
     * Switches the tint panel to the highlight tab and restores the slider from the saved progress
     * and sliderEnabled.
     */
    fun resetToHighlight() {
        selectedTool = FilterType.TINT_HIGHLIGHT
        binding.highlightColorRecyclerView.isVisible = true
        binding.highlightIndicator.isVisible = true
        binding.shadowColorRecyclerView.isVisible = false
        binding.shadowIndicator.isVisible = false
        binding.highlightTab.setTextColor(Color.WHITE)
        binding.shadowTab.setTextColor(Color.GRAY)
        binding.tintSlider.setProgress(progress)
        binding.tintSlider.isEnabled = sliderEnabled
    }

    /**
     * A highlight tint colour: it becomes the active one of its list and goes to the listener as
     * the highlight tint's 0..255 channels. The first entry (channels -1) is no tint: it takes the
     * strength to zero and disables the slider.
     */
    private inner class TintColorListener : ItemAdapter.ItemClickListener {
        override fun onItemClick(view: View, item: BaseRemoteModel) {
            val tint = item as TintModel
            viewModel.highlightColors.value?.let { list ->
                list.forEach { it.isActive = it.id == tint.id }
                viewModel.highlightColors.value = list
            }
            // Only the red channel is checked; the no-tint entry has -1 there.
            if (tint.red < 0) {
                sliderEnabled = false
                binding.tintSlider.isEnabled = false
                listener.onToolValueChanged(FilterType.TINT_HIGHLIGHT, 0f)
                return
            }
            listener.onValuesChanged(tint.red, tint.green, tint.blue)
            sliderEnabled = true
            binding.tintSlider.isEnabled = true
            listener.onToolValueChanged(FilterType.TINT_HIGHLIGHT, progress)
        }
    }

    companion object {
        const val DEFAULT_PROGRESS = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment. It must be set before loadAdjustItems, which reads viewModel.
        viewModel = ViewModelProvider(this).get(AdjustViewModel::class.java)
        loadAdjustItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retries a load that was skipped because the fragment was not added.
        if (!optionsLoaded) {
            loadAdjustItems()
        }
    }
}
