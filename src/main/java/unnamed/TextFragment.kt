/*
 * Text sticker editing screen that binds its views to a StickerEditorViewModel taken from this
 * fragment's own ViewModelStore and reports each user choice to parentListener. setupViews copies
 * textConfig into the sliders and alpha fields and, when savedState is set, restores which shadow,
 * gradient and solid items are active. It then builds twelve gradient presets with 64x64 previews
 * and wires the adapters, observers, six tabs, and the click and slider listeners. If setupViews
 * runs before the binding is ready, needsRestore turns false and onAttach runs it again.
 * closeTextFragment clears isReady, notifies the listener, then removes the fragment by tag.
 */
package unnamed

import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.tabs.TabLayout
import com.welvaria.photoeditor.R
import com.draranor.feature_sticker.model.ArtFontModel

class TextFragment() :
    BaseBindingFragment<PhotoEditorBinding, StickerEditorViewModel>() {

    var pendingUpdate: Boolean = false

    var pendingAction: Runnable? = null
    /**
     * Receives style, alignment, case, curve and reset changes; every call site null-checks it, so
     * a null listener only skips the notification.
     */
    @JvmField
    var parentListener: TextEditListener? = null
    /**
     * Resolved on the first getViewModel call; the store comes from this fragment through
     * OwnerProvider and ViewModelStoreProvider, so the view model is scoped to the fragment, not
     * the activity.
     */
    val viewModelLazy = createViewModelLazy(
        StickerEditorViewModel::class,
        ViewModelStoreProvider(OwnerProvider(this@TextFragment)), factoryProducer = null
    )
    /**
     * These three start at 255, 255 and 5, and setupViews overwrites them from fontOpacity,
     * labelOpacity and borderWidth of textConfig.
     */
    @JvmField
    var shadowAlpha = 255.0f
    @JvmField
    var colorAlpha = 255.0f
    @JvmField
    var strokeWidth = 5.0f
    @JvmField
    var sampleSize = 2
    /**
     * When non-null during setupViews, its fill, outline and background fields decide which list
     * items start active.
     */
    var savedState: ArtTextRenderer? = null
    /**
     * Read once in setupViews for slider positions, alpha fields, the font style to load and the
     * curve progress.
     */
    var textConfig: TextConfiguration = TextConfiguration()

    @JvmField
    val adapterDelegate: AdapterDelegate = AdapterDelegate(2)
    /**
     * False only after setupViews returned early for lack of a binding, which makes onAttach retry
     * it. Starting true means a first onAttach does nothing.
     */
    var needsRestore: Boolean = true
    /**
     * Dereferences the binding on first access, so touching it while the binding is null throws
     * NullPointerException.
     */
    val tabLayoutLazy = lazy { this@TextFragment.binding!!.tabLayout }
    /**
     * One instance shared by the ten tool buttons wired in setupViews.
     */
    val clickListener: ToolButtonClickListener = ToolButtonClickListener(this@TextFragment, 3)

    init {
        ArrayList<Any>()
    }

    override fun setupViews() {
        // Every later step dereferences binding!!, so without a ready binding the method only
        // records the need for a retry and returns.
        if (!isBindingReady) {
            needsRestore = false
            return
        }
        // Set before the work below, so a later onAttach will not run setup a second time.
        needsRestore = true
        val activity = requireActivity()
        val backPressedCallback = BackPressCallback12(this@TextFragment)
        // The callback is registered against the view lifecycle owner, so the dispatcher
        // drops it when the view is destroyed.
        activity.onBackPressedDispatcher.addCallback(getViewLifecycleOwner(),
            backPressedCallback)
        this.shadowAlpha = this.textConfig.fontOpacity
        this.colorAlpha = this.textConfig.labelOpacity
        this.strokeWidth = this.textConfig.borderWidth
        val savedState = this.savedState
        // Each list compares colorCodeStr with the saved colour string; value!! throws if that
        // LiveData was never given a value.
        if (savedState != null) {
            val viewModel = getViewModel()
            // Only items whose colorCodeStr equals fillColor stay active and all others are
            // cleared, so a colour not in the list leaves none active.
            for (item in viewModel.shadowItems.value!!) {
                item.active = savedState.fillColor == item.colorCodeStr
            }
            // With the outline off, item 0 is marked active and the other items keep their flags.
            // With it on, selection follows outlineColor exactly.
            if (!savedState.outlineEnabled) {
                val item = viewModel.gradientItems.value!![0]
                item.active = true
            } else {
                for (item in viewModel.gradientItems.value!!) {
                    item.active = savedState.outlineColor == item.colorCodeStr
                }
            }
            // Background off selects item 0. fixedWidth, checked only when background is on,
            // selects item 1 and clears item 0. Otherwise selection follows backgroundColor.
            if (!savedState.backgroundEnabled) {
                val item = viewModel.solidItems.value!![0]
                item.active = true
            } else if (savedState.fixedWidth) {
                viewModel.solidItems.value!![1].active = true
                viewModel.solidItems.value!![0].active = false
            } else {
                for (item in viewModel.solidItems.value!!) {
                    item.active = savedState.backgroundColor == item.colorCodeStr
                }
            }
        }

        val binding = this.binding!!

        // The tab list is submitted once here and is observed below through OnChangedObserver.
        val adapter = ItemAdapter<ListItem>(R.layout.color_item_layout)
        adapter.submitList(getViewModel().tabItems.value)
        adapter.listener = SelectionListener2(this@TextFragment)
        binding.toolsRecycler.setAdapter(adapter)
        getViewModel().tabItems.observe(getViewLifecycleOwner(), OnChangedObserver(14, this@TextFragment))
        val viewModel2 = getViewModel()
        // Presets have ids 1 to 12. Each colour list has as many entries as its positions list,
        // never decreasing from 0 to 1, as LinearGradient needs; unequal lengths would throw
        // IllegalArgumentException.
        val items = ArrayList<GradientModel>()
        // Color.parseColor throws IllegalArgumentException on a malformed string, so every preset
        // string must keep the #rrggbb form.
        val singletonList = listOf(
            Color.parseColor("#ff9a9e"),
            Color.parseColor("#fad0c4"),
            Color.parseColor("#fad0c4")
        )
        // The last two stops share one colour, so the preview is flat from 0.99 down to the
        // bottom.
        val singletonList1 = listOf(0.0f, 0.99f, 1.0f)
        items.add(GradientModel(1, singletonList, singletonList1))
        val singletonList2 = listOf(Color.parseColor("#ffecd2"), Color.parseColor("#fcb69f"))
        val singletonList3 = listOf(0.0f, 1.0f)
        items.add(GradientModel(2, singletonList2, singletonList3))
        val singletonList4 = listOf(
            Color.parseColor("#ff8177"),
            Color.parseColor("#ff867a"),
            Color.parseColor("#ff8c7f"),
            Color.parseColor("#f99185"),
            Color.parseColor("#cf556c"),
            Color.parseColor("#b12a5b")
        )
        // The first two stops both sit at 0, so the first colour only touches the top edge and the
        // visible blend starts from the second.
        val singletonList5 = listOf(0.0f, 0.0f, 0.21f, 0.52f, 0.78f, 1.0f)
        items.add(GradientModel(3, singletonList4, singletonList5))
        val singletonList6 = listOf(
            Color.parseColor("#ff9a9e"),
            Color.parseColor("#fecfef"),
            Color.parseColor("#fecfef")
        )
        val singletonList7 = listOf(0.0f, 0.99f, 1.0f)
        items.add(GradientModel(4, singletonList6, singletonList7))
        val singletonList8 = listOf(Color.parseColor("#f6d365"), Color.parseColor("#fda085"))
        items.add(
            GradientModel(
                5,
                singletonList8,
                listOf(0.0f, 1.0f)
            )
        )
        val singletonList9 = listOf(
            Color.parseColor("#fdcbf1"),
            Color.parseColor("#fdcbf1"),
            Color.parseColor("#e6dee9")
        )
        // Stops 0 and 0.01 hold the same colour, so the blend to the third colour spans 0.01 to 1.
        val singletonList10 = listOf(0.0f, 0.01f, 1.0f)
        items.add(
            GradientModel(
                6,
                singletonList9,
                singletonList10
            )
        )
        val singletonList11 = listOf(Color.parseColor("#a1c4fd"), Color.parseColor("#c2e9fb"))
        items.add(
            GradientModel(
                7,
                singletonList11,
                listOf(0.0f, 1.0f)
            )
        )
        val singletonList12 = listOf(Color.parseColor("#d4fc79"), Color.parseColor("#96e6a1"))
        items.add(
            GradientModel(
                8,
                singletonList12,
                listOf(0.0f, 1.0f)
            )
        )
        val singletonList13 = listOf(Color.parseColor("#cfd9df"), Color.parseColor("#e2ebf0"))
        items.add(
            GradientModel(
                9,
                singletonList13,
                listOf(0.0f, 1.0f)
            )
        )
        val singletonList14 = listOf(Color.parseColor("#a18cd1"), Color.parseColor("#fbc2eb"))
        items.add(
            GradientModel(
                10,
                singletonList14,
                listOf(0.0f, 1.0f)
            )
        )
        val singletonList15 = listOf(Color.parseColor("#a6c0fe"), Color.parseColor("#f68084"))
        items.add(
            GradientModel(
                11,
                singletonList15,
                listOf(0.0f, 1.0f)
            )
        )
        val singletonList16 = listOf(Color.parseColor("#fccb90"), Color.parseColor("#d57eeb"))
        items.add(
            GradientModel(
                12,
                singletonList16,
                listOf(0.0f, 1.0f)
            )
        )
        // Render a 64x64 vertical preview of every gradient
        val iterator = items.iterator()
        // Each preview is a new 64x64 ARGB_8888 bitmap, 64*64*4 = 16384 bytes of pixels. It is
        // filled by a shader running from y 0 to the bitmap height, so colour changes only top to
        // bottom.
        while (iterator.hasNext()) {
            val gradientModel = iterator.next()
            val colors = gradientModel.colors
            val createBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(createBitmap)
            // The view model's measurePaint is reused for every preview and keeps the twelfth
            // gradient's shader afterwards unless some later use resets it.
            val paint = viewModel2.measurePaint
            paint.shader = LinearGradient(
                0.0f, 0.0f, 0.0f, createBitmap.height.toFloat(),
                colors.toIntArray(), gradientModel.positions.toFloatArray(), Shader.TileMode.CLAMP
            )
            canvas.drawRect(
                0.0f,
                0.0f,
                createBitmap.width.toFloat(),
                createBitmap.height.toFloat(),
                paint
            )
            // Thumbnails are stored before the list is published, so observers receive models that
            // already carry bitmaps.
            gradientModel.thumbnail = createBitmap
        }
        // Assigning value directly, unlike postValue, must happen on the main thread, where
        // fragment lifecycle callbacks run.
        viewModel2.stickerItems.value = items
        val binding3 = this.binding!!

        // Unlike the tab adapter, this one gets no submitList call here; the stickerItems observer
        // is registered right after.
        val adapter2 = ItemAdapter<ListItem>(R.layout.gradient_item_layout)
        adapter2.listener = GradientItemClickListener(this@TextFragment)
        binding3.effectsRecycler.setAdapter(adapter2)
        getViewModel().stickerItems.observe(
            getViewLifecycleOwner(),
            DispatchingCallback(
                11, this@TextFragment
            )
        )
        // Each slider takes the raw config value while its text shows mapRange of that value cut
        // by toInt, which truncates toward zero, so a mapped 6.9 shows as 6.
        this.binding!!.rangeSeekBar5.setProgress(this.textConfig.shadowThickness)
        this.getViewModel().sizeText.setValue(
            StickerEditorViewModel.mapRange(this@TextFragment.textConfig.shadowThickness, 0.0f, 7.0f).toInt().toString()
        )
        // rangeSeekBar4 carries lineWidth, whose text maps with bounds 0.1 and 8, not 0 like the
        // others.
        this.binding!!.rangeSeekBar4.setProgress(this.textConfig.lineWidth)
        this.getViewModel().heightText.setValue(
            StickerEditorViewModel.mapRange(
                this@TextFragment.textConfig.lineWidth,
                0.1f,
                8.0f,
            ).toInt().toString()
        )
        this.binding!!.rangeSeekBar1.setProgress(this.textConfig.charWidth)
        this.getViewModel().widthText.setValue(
            StickerEditorViewModel.mapRange(this@TextFragment.textConfig.charWidth, 0.0f, 1.0f)
                .toInt().toString()
        )
        this.binding!!.rangeSeekBar3.setProgress(this.textConfig.shadowDegree)
        this.getViewModel().spacingText.setValue(
            StickerEditorViewModel.mapRange(this@TextFragment.textConfig.shadowDegree, 0.0f, 12.0f)
                .toInt().toString()
        )
        // These listeners are attached after the start positions are set, so those setProgress
        // calls do not reach them.
        this.binding!!.rangeSeekBar4.setOnRangeChangedListener(SliderValueListener(this@TextFragment))
        this.binding!!.rangeSeekBar1.setOnRangeChangedListener(SliderListener(this@TextFragment))
        this.binding!!.rangeSeekBar5.setOnRangeChangedListener(
            TextShadowSliderListener(this@TextFragment)
        )
        this.binding!!.rangeSeekBar3.setOnRangeChangedListener(
            TextShadowSliderListener2(
                this@TextFragment
            )
        )
        // The shared listener serves all ten buttons; onToolButtonClick tells them apart by view
        // id.
        this.binding!!.undoButton.setOnClickListener(this@TextFragment.clickListener)
        this.binding!!.redoButton.setOnClickListener(this@TextFragment.clickListener)
        this.binding!!.backButton.setOnClickListener(this@TextFragment.clickListener)
        this.binding!!.closeButton.setOnClickListener(this@TextFragment.clickListener)
        this.binding!!.optionButton.setOnClickListener(this@TextFragment.clickListener)
        this.binding!!.zoomOutButton.setOnClickListener(this@TextFragment.clickListener)
        this.binding!!.zoomInButton.setOnClickListener(this@TextFragment.clickListener)
        this.binding!!.saveButton.setOnClickListener(this@TextFragment.clickListener)
        this.binding!!.resetButton.setOnClickListener(this@TextFragment.clickListener)
        this.binding!!.helpButton.setOnClickListener(this@TextFragment.clickListener)
        // Six tabs are added in order, positions 0 to 5: keyboard, font, colour, edit, curve,
        // check.
        val keyboardLayout = this.getTabLayout()
        val keyboardTab = this.getTabLayout().newTab()
        keyboardTab.setIcon(R.drawable.ic_baseline_keyboard_24)
        keyboardLayout.addTab(keyboardTab)
        val fontLayout = this.getTabLayout()
        val fontTab = this.getTabLayout().newTab()
        fontTab.setIcon(R.drawable.ic_outline_font_download_24)
        fontLayout.addTab(fontTab)
        val colorLayout = this.getTabLayout()
        val colorTab = this.getTabLayout().newTab()
        colorTab.setIcon(R.drawable.ic_baseline_color_lens_24)
        colorLayout.addTab(colorTab)
        val editLayout = this.getTabLayout()
        val editTab = this.getTabLayout().newTab()
        editTab.setIcon(R.drawable.ic_edit)
        editLayout.addTab(editTab)
        val curveLayout = this.getTabLayout()
        val curveTab = this.getTabLayout().newTab()
        curveTab.setIcon(R.drawable.ic_text_curve)
        curveLayout.addTab(curveTab)
        val checkLayout = this.getTabLayout()
        val checkTab = this.getTabLayout().newTab()
        checkTab.setIcon(R.drawable.ic_baseline_check_24)
        checkLayout.addTab(checkTab)
        val listenerLayout = this.getTabLayout()
        // TabLayout selects the first tab added to an empty layout, which happens above, so this
        // listener does not see that initial selection.
        val tabSelectedListener = TabSelectedListener(this@TextFragment)
        listenerLayout.addOnTabSelectedListener(tabSelectedListener)
        // selectedIndex and previousIndex hold view ids, here those of headerText and valueText,
        // not list positions.
        this.getViewModel().selectedIndex.setValue(this.binding!!.headerText.getId())
        // The opacity slider starts at the full 255 whatever textConfig and the alpha fields hold.
        this.binding!!.rangeSeekBar2.setProgress(255.0f)
        this.binding!!.headerText.setOnClickListener(ClickHandler7(11, this@TextFragment))
        this.binding!!.titleText.setOnClickListener(ClickHandler(this@TextFragment, 12))
        this.binding!!.optionText.setOnClickListener(ViewClickHandler3(8, this@TextFragment))
        this.binding!!.rangeSeekBar2.setOnRangeChangedListener(OpacitySliderListener(this@TextFragment))
        this.binding!!.footerText.setOnClickListener(ClickHandler3(9, this@TextFragment))
        this.binding!!.valueText.setOnClickListener(ViewClickHandler(this@TextFragment, 10))
        this.getViewModel().previousIndex.setValue(this.binding!!.valueText.getId())
        val binding2 = this.binding!!
        val adapter3 = ItemAdapter<ListItem>(R.layout.font_style_item_layout)
        adapter3.listener = FontStyleClickListener(this@TextFragment)
        binding2.gridRecycler.setAdapter(adapter3)
        this.getViewModel().colorItems.observe(
            this.getViewLifecycleOwner(), CallbackDispatcher4(
                7, this@TextFragment
            )
        )
        val viewModel3 = this.getViewModel()
        val requireActivity = this.requireActivity()
        // ioThenMain gets the loader first, then the callback carrying textConfig.fontStyle and
        // the view model.
        val stickerItem = textConfig.fontStyle
        val fontLoader = FontStyleLoader(requireActivity, viewModel3, null)
        val fontCallback = FontStyleCallback(stickerItem, viewModel3)
        // Each call makes a new scope and the returned Job is discarded, so this fragment keeps no
        // handle to cancel the font load.
        ShapeMath.createDefaultScope().launch { ioThenMain(fontLoader, fontCallback) }
        val binding4 = this.binding!!

        val adapter4 = ItemAdapter<ListItem>(R.layout.font_item_layout)
        adapter4.listener = FontItemClickListener(this@TextFragment)
        binding4.listRecycler.setAdapter(adapter4)
        getViewModel().fontItems.observe(
            getViewLifecycleOwner(), UiResultConsumer(
                8, this@TextFragment
            )
        )
        // Both observers use the view lifecycle owner, so LiveData drops them when the view is
        // destroyed.
        PlanTiers.currentPlan.observe(getViewLifecycleOwner(), ObserverAdapter(8, this@TextFragment))
        SharedFlags.flag.observe(getViewLifecycleOwner(), ViewCallbackDispatcher(9, this@TextFragment))
        // The curve bar starts at textConfig.curveWidth before its listener is attached at the
        // end.
        this.binding!!.startPointSeekBar.setProgress(this.textConfig.curveWidth)
        this.binding!!.photoView.setOnClickListener(PhotoViewClickListener(7, this@TextFragment))
        val seekBarChangeListener = CurveSeekBarListener(this@TextFragment)
        this.binding!!.startPointSeekBar.setOnSeekBarChangeListener(seekBarChangeListener)
    }

    /**
     * The text style row (bold, italic, normal weight), the alignment row (left, centre, right:
     * 1, 2, 3) and the case row (capitals 1, first letter capital 2, small 3, as typed 0) of the
     * edit panel; the clicked button tells them apart.
     */
    fun onToolButtonClick(v: View) {
        val binding = this.binding!!
        val listener = this.parentListener
        // Branches compare with ids from the current binding; the first match wins and an
        // unmatched id does nothing. closeButton, optionButton and zoomOutButton send Typeface
        // BOLD (1), ITALIC (2) and NORMAL (0). undo, back and redo send alignments 1, 2 and 3.
        // save, help, reset and zoomIn send cases 1, 2, 3 and 0. Analytics is logged even when
        // parentListener is null.
        when (v.id) {
            binding.closeButton.id -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_FONT_BOLD)
                listener?.onStyleChanged(Typeface.BOLD)
            }
            binding.optionButton.id -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_FONT_ITALIC)
                listener?.onStyleChanged(Typeface.ITALIC)
            }
            binding.zoomOutButton.id -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_NO_FONT_WEIGHT)
                listener?.onStyleChanged(Typeface.NORMAL)
            }
            binding.undoButton.id -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_ALIGN_LEFT)
                listener?.onShadowChanged2(1)
            }
            binding.backButton.id -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_ALIGN_MIDDLE)
                listener?.onShadowChanged2(2)
            }
            binding.redoButton.id -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_ALIGN_RIGHT)
                listener?.onShadowChanged2(3)
            }
            binding.saveButton.id -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_CASE_CAPITAL)
                listener?.onColorChanged(1)
            }
            binding.helpButton.id -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_CASE_CAMEL)
                listener?.onColorChanged(2)
            }
            binding.resetButton.id -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_CASE_SMALL)
                listener?.onColorChanged(3)
            }
            binding.zoomInButton.id -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_CASE_DEFAULT)
                listener?.onColorChanged(0)
            }
        }
    }

    /**
     * Reads the binding on each call, unlike tabLayoutLazy, so it follows a recreated binding but
     * throws while the binding is null.
     */
    fun getTabLayout(): TabLayout {
        return this.binding!!.tabLayout
    }

    /**
     * The first call resolves the lazy, fetching or creating the view model in this fragment's
     * store; later calls return that same instance.
     */
    override fun getViewModel(): StickerEditorViewModel {
        return this.viewModelLazy.value as StickerEditorViewModel
    }

    /**
     * Defers the owner lookup so the lazy can be built during field initialisation; it returns the
     * fragment it was given.
     */
    class OwnerProvider(private val host: Fragment) : () -> Any? {
        override fun invoke(): Any? {
            return host
        }
    }

    /**
     * Turns the owner into its ViewModelStore when the view model lazy first needs it.
     */
    class ViewModelStoreProvider(private val ownerProvider: () -> Any?) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // Throws ClassCastException if the produced owner is not a ViewModelStoreOwner.
            val viewModelStore: ViewModelStore = (ownerProvider() as ViewModelStoreOwner).viewModelStore
            return viewModelStore
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs setup again only when an earlier setupViews call found no binding; on a first
        // attach the flag is still true.
        if (!needsRestore) {
            this.setupViews()
        }
    }

    fun closeTextFragment() {
        // isReady is cleared first, then the listener gets onReset and onBoldChanged(false), then
        // the fragment is removed under the tag TextFragmentNew. parentListener is re-read before
        // each call and a null value skips it.
        this.getViewModel().isReady.setValue(false)
        val listener = this.parentListener
        if (listener != null) {
            listener.onReset()
        }
        val listener2 = this.parentListener
        if (listener2 != null) {
            listener2.onBoldChanged(false)
        }
        this.removeFragmentByTag(null, "TextFragmentNew")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_text_fragment_new
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        /** Read by the colour target buttons' click code, which does nothing with it. */
        const val STABILITY: Int = 0

        /**
         * Sets the curve seek bar to 0, then reports position (0, 0) to the listener. It needs the
         * binding, so calling it while the view is gone throws NullPointerException.
         */
        @JvmStatic
        fun resetTextCurve(fragment: TextFragment) {
            AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_CURVE_RESET)
            val binding = fragment.binding!!
            binding.startPointSeekBar.setProgress(0.0)
            val listener = fragment.parentListener
            listener?.onPositionChanged(0, 0)
        }

        /**
         * Passes the art font model to ArtFontTextureLoader and hands its result, with model and
         * the possibly null fontModel, to StickerBitmapCallback through ioThenMain on a new
         * default scope.
         */
        @JvmStatic
        fun applyFontModel(model: ArtFontModel, fontModel: FontModel?, fragment: TextFragment) {
            val s = fragment.getViewModel()
            val artFontTextureLoader = ArtFontTextureLoader(model, fragment)
            val artFontTextureProcessor = StickerBitmapCallback(model, fontModel, fragment)
            ShapeMath.createDefaultScope().launch { ioThenMain({ artFontTextureLoader() }, artFontTextureProcessor) }

        }
    }
}

/** The text screen's view model, as its listeners read it. */
val TextFragment.viewModel: StickerEditorViewModel
    get() = getViewModel()

/**
 * Second name for getViewModel; both extension properties return the same lazily created instance.
 */
val TextFragment.screenViewModel: StickerEditorViewModel
    get() = getViewModel()

/** The text screen under the name of its colour list listener. */
typealias TextColorFragment = TextFragment
