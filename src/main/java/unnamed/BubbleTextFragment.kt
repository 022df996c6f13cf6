/*
 * Screen for putting bubble-style text on a photo, bound to EffectsViewModel2. setupViews wires
 * every button to the view model and observes its LiveData. Picking a style loads its bitmap
 * through startProcessing and binds it to the preview, the text is entered in TextInputDialog, and
 * apply runs in the view model with BubbleResultCallback as its result callback. An impression
 * tracker follows the style list through start, pause and resume. Closing, by button or back
 * press, releases and commits the edit session and removes the fragment by its tag.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.welvaria.photoeditor.R
import com.draranor.feature_sticker.view.textView.BubbleTextView

class BubbleTextFragment : BaseBindingFragment3<BubbleStyleBinding, EffectsViewModel2>() {

    companion object {
        const val DEFAULT_POSITION = 0

        /** Read by click code of the screen, which does nothing with it. */
        const val STABILITY: Int = 0
    }

    /**
     * Created only in setupViews, so the lifecycle callbacks check isInitialized; an onStart
     * before setup simply skips tracking.
     */
    lateinit var bubbleTextStyleImpressionAnalyticsHelper: AdjustImpressionTracker
    /**
     * Released in onDestroyView and on close; closeFragment also commits selectedItems to it, with
     * an empty set as the second argument.
     */
    var editSession: BitmapCallback2? = null
    /** The record (replay step) of the last result made by apply (BubbleResultCallback). */
    var processingInfo: ImageProcessor? = null

    private val textInputListener = TextInputListener()

    val bubbleViewModel: EffectsViewModel2 by viewModels()

    override fun getViewModel(): EffectsViewModel2 = bubbleViewModel

    /**
     * Starts true. setupViews sets it false when it runs before the fragment is added, and
     * onAttach then runs setupViews again. Example: early call sets false, then onAttach runs
     * setup and sets true.
     */
    private var viewsCreated = true
    @JvmField
    var textStyleHelper: BitmapFileTransform? = null
    lateinit var toolHelper: ToolHelper
    private var currentText = ""
    @JvmField
    val selectedItems = LinkedHashSet<String>()
    @JvmField
    val pendingItems = LinkedHashSet<String>()

    /**
     * The step held back while the chosen style is locked, and the key its unlock is recorded
     * under: the save hands both to the watch-ad dialog (FragmentClickHandler 13).
     */
    var pendingAction: Runnable? = null
    @JvmField
    var thumbUri: String = ""

    /**
     * Posted as the view model's preview bitmap at the top of setupViews, so it should be set
     * before setup runs.
     */
    var sourceBitmap: Bitmap? = null

    override fun onStart() {
        super.onStart()
        if (::bubbleTextStyleImpressionAnalyticsHelper.isInitialized) {
            bubbleTextStyleImpressionAnalyticsHelper.startTracking()
        }
    }

    /**
     * Releases the session before the base class tears the view down.
     */
    override fun onDestroyView() {
        editSession?.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (::bubbleTextStyleImpressionAnalyticsHelper.isInitialized) {
            // Resumes only a tracker that reports itself paused; onPause pauses it each time.
            if (bubbleTextStyleImpressionAnalyticsHelper.isPaused()) {
                bubbleTextStyleImpressionAnalyticsHelper.resumeTracking()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (::bubbleTextStyleImpressionAnalyticsHelper.isInitialized) {
            bubbleTextStyleImpressionAnalyticsHelper.pauseTracking()
        }
    }

    override fun setupViews() {
        if (!isAdded) {
            viewsCreated = false
            return
        }
        viewsCreated = true
        // postValue delivers the bitmap later on the main thread, not at once.
        viewModel.previewBitmap.postValue(sourceBitmap)
        binding!!.bubbleText.setListener(textInputListener)
        // Start with the style list as the selected panel and the sticker category list as the
        // category.
        viewModel.selectedViewId.value = binding!!.styleRecyclerView.id
        viewModel.categoryViewId.value = binding!!.stickerCategoryList.id

        // Set the button layout from showStickerList before any click; the same call follows
        // category clicks and each showStickerList change.
        updateVisibility()
        binding!!.stickerCategoryList.setOnClickListener {
            viewModel.categoryViewId.value = it.id
            updateVisibility()
        }
        binding!!.btnStyle.setOnClickListener {
            viewModel.selectedViewId.value = it.id
        }

        binding!!.imgColor.setOnClickListener {
            viewModel.selectedViewId.value = it.id
        }

        binding!!.closeFragmentIB.setOnClickListener { closeFragment() }

        binding!!.btnApplyText.setOnClickListener {
            viewModel.applyBubbleText()
        }

        binding!!.btnTextColor.setOnClickListener {
            viewModel.selectedViewId.value = it.id
        }

        binding!!.btnKeyboard.setOnClickListener {
            textInputListener.onDoubleTapped()
        }

        binding!!.itemListStyle2.setOnClickListener {
            // Pattern type 0 here and 2 for itemListStyle below; updateListType applies whichever
            // was set.
            viewModel.patternType = 0
            viewModel.updateListType()
        }

        // Whatever callback the view model emits gets the current preview bitmap, which may be
        // null.
        viewModel.callback.observe(viewLifecycleOwner) {
            it?.onBitmapReady(viewModel.previewBitmap.value)
        }

        viewModel.isToolProcessingLD.observe(viewLifecycleOwner) {
            if (it) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        viewModel.selectedModelLive.observe(viewLifecycleOwner) { model ->
            model?.let { binding!!.bubbleText.setBubbleData(it) }
        }

        viewModel.checkBubbleTextValidity.observe(viewLifecycleOwner) {
            binding!!.btnApplyText.isEnabled = it
        }

        viewModel.showStickerList.observe(viewLifecycleOwner) {
            updateVisibility()
        }

        // Users without pro access get a watermark on the preview; it is removed once proAccess is
        // true.
        PlanTiers.currentPlan.observe(viewLifecycleOwner) {
            if (!it.proAccess) {
                binding!!.bubbleText.addWatermark()
            } else {
                binding!!.bubbleText.removeWatermark()
            }
        }

        viewModel.refreshCallback.observe(viewLifecycleOwner) {
            // The !! needs previewBitmap to hold a bitmap whenever refreshCallback fires.
            binding!!.bubbleText.updateUIForChangePreviewBitmap(viewModel.previewBitmap.value!!)
        }

        RefreshEvents.bubbleTextRefresh.observe(viewLifecycleOwner) {
            binding!!.bubbleText.invalidate()
        }

        // Clicks in this list start processing only for BubbleTextModel items, through
        // OptionClickListener.
        val styleAdapter = ItemsAdapter<ImageOptions>(R.layout.bubble_text_item_layout)
        viewModel.isToolProcessing.postValue(false)
        styleAdapter.onItemClickListener = OptionClickListener()
        binding!!.styleRecyclerView.adapter = styleAdapter
        // The styles come from the sticker database; the list shows them, and apply hands the
        // photo to the result callback.
        viewModel.modelsLive.observe(viewLifecycleOwner, ViewCallbackDispatcher(8, this))
        viewModel.getBubblePatternList(requireActivity())
        viewModel.resultCallback = BubbleResultCallback(this)

        val styleRecyclerView = binding!!.styleRecyclerView
        // This is the same adapter as styleAdapter, read back from the binding. The tracker needs
        // it, so the tracker is built only after the adapter is set.
        val impressionAdapter =
            binding!!.styleRecyclerView.adapter as ItemsAdapter<ImageOptions>
        bubbleTextStyleImpressionAnalyticsHelper =
            AdjustImpressionTracker(styleRecyclerView, impressionAdapter, requireContext())
        // With no config provider, tracking stays off and the minimum visible duration falls back
        // to the default.
        bubbleTextStyleImpressionAnalyticsHelper.setup(
            ImpressionScreen.BubbleText,
            false,
            ImpressionConfigProvider.current?.isTrackingEnabled() ?: false,
            ImpressionConfigProvider.current?.minVisibleDuration()
                ?: ImpressionConfigProvider.DEFAULT_MIN_VISIBLE_DURATION
        )

        binding!!.listStyleColor.apply {
            val adapter = ItemAdapter<ColorModel>(R.layout.color_item_layout)
            // Seeded with the current list, which may still be null, then replaced on each change
            // by the observer below.
            adapter.setItems(viewModel.listTextStyleLD.value)
            adapter.onItemClick = { _, item, _ ->
                bindTextStyle(item as ColorModel)
            }
            this.adapter = adapter
            viewModel.listTextStyleLD.observe(viewLifecycleOwner) {
                adapter.setItems(it)
            }
        }

        binding!!.slrStyle.apply {
            // Both sliders start at 255; a move sends only its left value to the view model.
            setProgress(255f)
        }
        binding!!.slrStyle.setOnRangeChangedListener(object :
            BaseOnChangedCallback<Float>() {
            override fun onRangeChanged(
                view: JustifySeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                viewModel.updateTextBackgroundStyleAlpha(leftValue)
            }
        })

        binding!!.slrStyle2.apply {
            setProgress(255f)
        }
        binding!!.slrStyle2.setOnRangeChangedListener(object :
            BaseOnChangedCallback<Float>() {
            override fun onRangeChanged(
                view: JustifySeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                viewModel.updateTextBackgroundAlpha(leftValue)
            }
        })

        binding!!.bubbleTextColorIcon.setOnClickListener {
            viewModel.selectedViewId.value = it.id
        }

        // Registered with this fragment as owner, so it closes the fragment only while the
        // fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeFragment()
            }
        })

        binding!!.itemListStyle.setOnClickListener {
            viewModel.patternType = 2
            viewModel.updateListType()
        }

        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_BUBBLE_TEXT)
    }

    /**
     * Does nothing until a bubble model is selected. It stores the color and sends two color
     * strings to the view, and both must be non-null. Example: patternType 2 gets colorCodeStr and
     * secondaryColorCodeStr; patternType 4 gets colorCodeStr twice.
     */
    private fun bindTextStyle(styleModel: ColorModel) {
        viewModel.selectedModelLive.value?.let { bubbleTextModel ->
            viewModel.selectedColor = styleModel
            // Pattern types 1 and 4 use the text color for both parts of the bubble
            binding!!.bubbleText.setColors(
                styleModel.colorCodeStr!!, if (
                    bubbleTextModel.patternType != 1 &&
                    bubbleTextModel.patternType != 4
                ) {
                    styleModel.secondaryColorCodeStr!!
                } else
                    styleModel.colorCodeStr!!
            )
        }
    }

    /**
     * Shared by the close button and back press: it logs the event, releases the session, then
     * commits the selections before removing the fragment by tag.
     */
    fun closeFragment() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        editSession?.release()
        editSession?.commit(selectedItems, LinkedHashSet())
        removeFragmentByTag(null, "BubbleTextFragment")
    }

    override fun getLayoutId() = R.layout.bubble_text_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Finishes a setupViews call that ran before the fragment was added.
        if (!viewsCreated)
            setupViews()
    }

    /**
     * Marks processing as running, then runs loadBubbleBitmap through launchIoThenMain and hands
     * its bitmap, possibly null, to the preview with the model.
     */
    private fun startProcessing(bubbleTextModel: BubbleTextModel) {
        viewModel.isToolProcessing.postValue(true)
        launchIoThenMain(
            viewModel,
            callback = { bitmap: Bitmap? -> binding!!.bubbleText.setBubbleData(bubbleTextModel, bitmap) },
            work = { viewModel.loadBubbleBitmap(bubbleTextModel) }
        )

    }

    /** Shows the bubble style model, as a click on it in the list does. */
    fun applyBubbleText(model: BubbleTextModel) = startProcessing(model)

    /**
     * Hides layoutButton before the fade begins, so a panel that should show fades back in.
     * Example: showStickerList true and the button visible, so it is set GONE, the transition is
     * captured, then it is set VISIBLE and fades in over 300 ms; when false it stays GONE.
     */
    fun updateVisibility() {
        if (binding!!.layoutButton.visibility == View.VISIBLE) {
            binding!!.layoutButton.visibility = View.GONE
        }

        val transition: Transition = Fade().apply {
            duration = 300
        }
        transition.addTarget(binding!!.layoutButton)
        TransitionManager.beginDelayedTransition(binding!!.llStickerList, transition)

        // showStickerList must already hold a value here.
        binding!!.layoutButton.visibility = if (viewModel.showStickerList.value!!) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Opens TextInputDialog with the view model's current text under the key "text"; the entered
     * text returns through setText(newText, false, null). Used by a double tap on the bubble view
     * and by the keyboard button.
     */
    private inner class TextInputListener : BubbleTextView.DoubleTapListener {
        override fun onDoubleTapped() {
            val text = viewModel.text
            val dialog = TextInputDialog()
            dialog.listener = { newText: String ->
                viewModel.setText(newText, false, null)
            }
            val bundle = Bundle()
            bundle.putString("text", text)
            dialog.arguments = bundle
            addFragment(dialog, R.id.fragmentContainer, false, "TextInputDialog")
        }
    }

    /**
     * Style list clicks; items of other ImageOptions types are ignored.
     */
    private inner class OptionClickListener : ItemsAdapter.OnItemClickListener {
        override fun onItemClick(view: View, item: ImageOptions) {
            if (item is BubbleTextModel) {
                startProcessing(item)
            }
        }
    }

}
