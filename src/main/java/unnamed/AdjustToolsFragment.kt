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

    private var _binding: AdjustToolsBinding? = null
    /**
     * Throws unless the view exists, between onCreateView and the view's destruction.
     */
    val binding get() = _binding!!
    lateinit var adjustImpressionAnalyticsHelper: AdjustImpressionTracker
    lateinit var viewModel: AdjustViewModel
    lateinit var listener: Listener
    var defaultProgress: Float = 0f
    var progress: Float = 0f
    var sliderEnabled: Boolean = false
    var sliderChanged: Boolean = false
    var showCurve: Boolean = true
    var showExtraTools: Boolean = true
    var selectedTool = FilterType.TINT_HIGHLIGHT
    /**
     * Starts true so the first onAttach skips loading; only a load skipped because the fragment
     * was not added turns it false.
     */
    var optionsLoaded = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.adjustment_tools_fragment, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tracker is assigned only at the end of a completed load, so it may never exist.
        if (this::adjustImpressionAnalyticsHelper.isInitialized) {
            adjustImpressionAnalyticsHelper.shutdownExecutor()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::adjustImpressionAnalyticsHelper.isInitialized) {
            // Reschedules only a stopped check, so repeated resumes never stack a second periodic
            // task.
            if (adjustImpressionAnalyticsHelper.isScheduledTaskStopped())
                adjustImpressionAnalyticsHelper.schedulePeriodicCheck()
        }
    }

    override fun onStop() {
        super.onStop()
        if (this::adjustImpressionAnalyticsHelper.isInitialized) {
            // Paired with onResume, which reschedules once the tracker reports its task stopped.
            AdjustImpressionTracker.cancelTracking(adjustImpressionAnalyticsHelper)
        }
    }
    fun showAdjustOptions() {
        binding.optionRecyclerView.isVisible = true
        binding.sliderLayout.isVisible = false
        binding.tintLayout.isVisible = false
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

    private fun loadAdjustItems() {
        // Records the skip so onAttach can retry the load later.
        if (!this.isAdded) {
            optionsLoaded = false
            return
        }
        optionsLoaded = true
        viewModel.adjustItems.value = createAdjustItems(showCurve, showExtraTools)
        // The tracker cast below reads this adapter back, so it must be set first.
        binding.optionRecyclerView.adapter = RecyclerImpressionAdapter<AdjustItem>(R.layout.adjust_item_layout)
            .also { it.listener = ToolOptionClickListener(this) }
        binding.doneButton.setOnClickListener(ViewClickListenerDone(10, this))
        binding.cancelButton.setOnClickListener(ViewClickListenerCancel(11, this))
        binding.tintDoneButton.setOnClickListener(ViewClickListenerTintDone(11, this))
        binding.tintCancelButton.setOnClickListener(ViewClickListenerTintCancel(11, this))
        binding.resetAllButton.setOnClickListener(ViewClickListenerResetAll(11, this))
        binding.undoButton.setOnClickListener(ViewClickListenerUndo(8, this))
        binding.redoButton.setOnClickListener(ViewClickListenerRedo(12, this))
        binding.highlightColorRecyclerView.adapter = ColorListAdapter<ColorItem>(R.layout.tint_color_list).also {
            it.listener = ColorSelectionListener(this) }
        viewModel.highlightColors.observe(viewLifecycleOwner, ObserverAdapter(11, this))
        viewModel.highlightColors.postValue(createHighlightColors())
        binding.shadowColorRecyclerView.adapter = ColorListAdapter<ColorItem>(R.layout.tint_color_list).also {
            it.listener = ColorPickerListener(this) }
        viewModel.shadowColors.observe(viewLifecycleOwner, OnChangedObserver(13, this))
        viewModel.shadowColors.postValue(createShadowColors())
        // Stays disabled until resetToHighlight applies sliderEnabled.
        binding.tintSlider.isEnabled = false
        binding.resetButton.setOnClickListener(ResetClickListener(10, this))
        binding.highlightTab.setOnClickListener(ClickHandler(this, 10))
        binding.shadowTab.setOnClickListener(ViewClickHandler(6, this))
        binding.tintSlider.setOnRangeChangedListener(RangeChangeListener(this))
        viewModel.adjustItems.observe(viewLifecycleOwner, ToolObserver(8, this))
        val optionRecyclerView: RecyclerView = binding.optionRecyclerView
        // Unchecked cast; relies on the adapter assigned above.
        val adapter = binding.optionRecyclerView.adapter as RecyclerImpressionAdapter<ImpressionModel>
        val helper = AdjustImpressionTracker(optionRecyclerView, adapter, requireContext())
        adjustImpressionAnalyticsHelper = helper
        // With no config, tracking is off and the threshold falls back to 30.
        helper.startTracking(
            ImpressionCategory.FEATURE,
            false,
            FeatureConfigHolder.config?.trackingEnabled() ?: false,
            FeatureConfigHolder.config?.trackingThreshold() ?: 30
        )
    }

    /**
     * Curve and Tint keep fixed first values 10 and 11 whatever the flags; the rest run from 0.
     */
    private fun createAdjustItems(showCurve: Boolean, showExtraTools: Boolean): ArrayList<AdjustItem> {
        val list = ArrayList<AdjustItem>()
        if (showCurve) {
            list.add(AdjustItem(10, FeatureIdUtil.idOf(EditorFeature.ADJUST_CURVE), "Curve", R.drawable.ic_curve, 10))
        }
        list.add(AdjustItem(0, FeatureIdUtil.idOf(EditorFeature.ADJUST_BRIGHTNESS), "Brightness", R.drawable.ic_brightness_v2, 1))
        list.add(AdjustItem(1, FeatureIdUtil.idOf(EditorFeature.ADJUST_CONTRAST), "Contrast", R.drawable.ic_contrast_v2, 2))
        list.add(AdjustItem(2, FeatureIdUtil.idOf(EditorFeature.ADJUST_WARMTH), "Warmth", R.drawable.ic_warmth_v2, 3))
        list.add(AdjustItem(3, FeatureIdUtil.idOf(EditorFeature.ADJUST_SATURATION), "Saturation", R.drawable.ic_saturation_v2, 4))
        list.add(AdjustItem(4, FeatureIdUtil.idOf(EditorFeature.ADJUST_FADE), "Fade", R.drawable.ic_fade_v2, 5))
        // Items after Highlight move one position further when Vignette is shown.
        var position = 6
        list.add(AdjustItem(5, FeatureIdUtil.idOf(EditorFeature.ADJUST_HIGHLIGHT), "Highlight", R.drawable.ic_hightlight_v2, 6))
        if (showExtraTools) {
            list.add(AdjustItem(6, FeatureIdUtil.idOf(EditorFeature.ADJUST_VIGNETTE), "Vignette", R.drawable.ic_vignette_v2, 7))
            position = 7
        }
        // Sharpen, Hue and Grain get 6, 7, 8 without Vignette and 7, 8, 9 with it.
        list.add(AdjustItem(position, FeatureIdUtil.idOf(EditorFeature.ADJUST_SHARPEN), "Sharpen", R.drawable.ic_sharpen_v2, 8))
        list.add(AdjustItem(position + 1, FeatureIdUtil.idOf(EditorFeature.ADJUST_HUE), "Hue", R.drawable.ic_hue_v2, 9))
        list.add(AdjustItem(position + 2, FeatureIdUtil.idOf(EditorFeature.ADJUST_GRAIN), "Grain", R.drawable.ic_baseline_grain_24, 13))
        if (showExtraTools) {
            list.add(AdjustItem(11, FeatureIdUtil.idOf(EditorFeature.ADJUST_TINT), "Tint", R.drawable.ic_tint, 14))
        }
        return list
    }

    private fun createHighlightColors(): ArrayList<ColorItem> {
        val list = ArrayList<ColorItem>()
        // Entry 0 carries -1 channels and is the only one created with the final flag true.
        list.add(ColorItem(0, -1, -1, -1, "#FFFFFF", true))
        list.add(ColorItem(1, 238, 146, 135, "#EE9187", false))
        list.add(ColorItem(2, 26, 26, 26, "#EACFA0", false))
        list.add(ColorItem(3, 244, 226, 126, "#F4E27E", false))
        list.add(ColorItem(4, 163, 236, 174, "#A3EDAE", false))
        list.add(ColorItem(5, 137, 219, 230, "#89DBE6", false))
        list.add(ColorItem(6, 46, 138, 201, "#2E8AC9", false))
        list.add(ColorItem(7, 205, 154, 231, "#CB9CE2", false))
        return list
    }

    private fun createShadowColors(): ArrayList<ColorItem> {
        val list = ArrayList<ColorItem>()
        // Same layout as the highlight list: only entry 0 starts with the final flag true.
        list.add(ColorItem(0, -1, -1, -1, "#FFFFFF", true))
        list.add(ColorItem(1, 238, 146, 135, "#FF4D4D", false))
        list.add(ColorItem(2, 26, 26, 26, "#F48023", false))
        list.add(ColorItem(3, 244, 226, 126, "#FCCD05", false))
        list.add(ColorItem(4, 163, 236, 174, "#82D480", false))
        list.add(ColorItem(5, 137, 219, 230, "#73C4D7", false))
        list.add(ColorItem(6, 46, 138, 201, "#0270BC", false))
        list.add(ColorItem(7, 205, 154, 231, "#642A97", false))
        return list
    }

    /**
     * Shows the highlight tab, hides the shadow tab, and restores the slider from the stored
     * progress and enabled flag.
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

    companion object {
        const val DEFAULT_PROGRESS = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned for the fragment's lifetime.
        viewModel = ViewModelProvider(this).get(AdjustViewModel::class.java)
        // viewModel must be assigned before loading, because the load writes to it.
        loadAdjustItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onActivityCreated, so it loads only when an earlier load bailed out.
        if (!optionsLoaded) {
            loadAdjustItems()
        }
    }
}
