/*
 * Hosts the effect-erase panel. setupViews wires the OK, reset, compare, merge and option controls
 * to code-tagged click dispatchers, sets up the brush-strength and brush-size sliders, and fills
 * the effect list from the view model's modes. Settings such as maxBrushSize, defaultBrushSize,
 * compareEnabled and handleBackPress are read only inside setupViews, so they must be set before
 * it runs, as create does. If setupViews runs before the fragment is added, it clears
 * viewInitialized and onAttach runs it again.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class EffectEraseFragment : BaseBindingFragment3<EffectEraseBinding, ModeListViewModel>() {

    var listener: EffectEraseListener? = null

    // Configuration properties
    var autoApply = false
    var selectedEffect: BlendMode2? = null
    @get:JvmName("getViewModelValue")
    private val viewModel: ModeListViewModel by viewModels()
    var handleBackPress = true
    private var compareEnabled = true
    private var maxBrushSize: Int = 24
    var defaultBrushSize: Int = 12

    /**
     * Starts true, so onAttach does nothing unless an earlier setupViews found the fragment not
     * yet added.
     */
    private var viewInitialized = true

    /** Undoes the last erase stroke (the panel's undo button, DispatchClickListener 7). */
    interface UndoHandler {
        fun undo()
    }

    var undoHandler: UndoHandler? = null

    interface EffectEraseListener {
        fun onEffectSelected(effect: BlendMode2?)
        fun onBrushSizeChanged(size: Float)
        fun onEraseSizeChanged(size: Float)
        fun onUndo()
        fun onRedo()
        fun onReset()
        fun onApply()
        fun onStartTouch()
    }

    override fun getLayoutId(): Int = R.layout.fragment_effect_erase

    override fun getViewModel(): ModeListViewModel = viewModel

    override fun setupViews() {
        if (!isAdded) {
            viewInitialized = false
            return
        }
        viewInitialized = true
        binding.btnOk.setOnClickListener(ClickDispatcher(9, this))
        binding.btnReset.setOnClickListener(ClickDispatcher2(8, this))

        // The callback is registered with this fragment as lifecycle owner, so it is dropped once
        // the fragment is destroyed.
        if (handleBackPress) {
            requireActivity().onBackPressedDispatcher.addCallback(
                this, EraseBackCallback(this)
            )
        }

        // postValue delivers on a later main-thread pass, while visible and loading below are set
        // at once. visible mirrors autoApply and loading mirrors compareEnabled.
        viewModel.selectedIndex.postValue(binding.effectNoneOption.id)
        viewModel.visible.value = autoApply
        viewModel.loading.value = compareEnabled
        binding.containerBackground.setOnClickListener(IndexedClickListener(4, this))
        binding.effectNoneOption.setOnClickListener(ViewClickListenerB(8, this))

        // Brush options
        binding.brushStrength.setProgress(40f)
        binding.brushStrength.setOnRangeChangedListener(SliderValueHolder(this))
        // With create's defaults the size slider spans 2 to 24 and starts at 12.
        binding!!.brushSize.setRange(2f, maxBrushSize.toFloat())
        binding.brushSize.setProgress(defaultBrushSize.toFloat())
        binding.brushSize.setOnRangeChangedListener(SliderValueListener2(this))

        // Setup effects list
        val adapter = ItemAdapter<EffectBlendingMode>(R.layout.effect_blending_mode_item_layout)
        adapter.listener = ItemClickListener(this)
        binding.recyclerEffects.adapter = adapter
        viewModel.modes.observe(
            viewLifecycleOwner,
            CallbackAdapter(5, this)
        )

        // Select initial effect if specified
        selectedEffect?.let { viewModel.selectMode(it) }

        binding.btnCompare.setOnClickListener(DispatchClickListener(7, this))
        binding.btnMergeToggle.setOnClickListener(ViewClickListenerQ(9, this))
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!viewInitialized) setupViews()
    }

    companion object {
        private const val ZERO = 0

        /**
         * The compareEnabled default here is false, while the field itself defaults to true. A
         * fragment built with the bare constructor therefore sets loading to true.
         */
        fun create(
            maxBrushSize: Int = 24,
            defaultBrushSize: Int = 12,
            compareEnabled: Boolean = false,
            handleBackPress: Boolean = true
        ): EffectEraseFragment {
            return EffectEraseFragment().apply {
                this.autoApply = false
                this.selectedEffect = null
                this.handleBackPress = handleBackPress
                this.compareEnabled = compareEnabled
                this.maxBrushSize = maxBrushSize
                this.defaultBrushSize = defaultBrushSize
            }
        }
    }
}
