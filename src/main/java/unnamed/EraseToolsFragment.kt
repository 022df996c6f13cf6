/*
 * Fragment behind the erase tools panel. setupViews wires the binding's buttons, two range sliders
 * and a blend-mode list to handler objects that report back through the EraseToolsCallback held in
 * listener. Setup runs only once the fragment is added. Otherwise it leaves isLayoutReady false,
 * and onAttach runs it again. The lazily created view model holds the selected index, the progress
 * flag and the blend-mode list, which is observed for the view's lifetime.
 */
package unnamed

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class EraseToolsFragment : BaseBindingFragment3<EraseToolsBinding, BlendModeViewModel>() {

    /**
     * The draw (restore) and erase buttons' reports, under the names the Java click hubs use
     * (ClickHandler3 3: listener, ViewClickHandler 3: toolsListener); the erase tools' callback
     * gets both.
     */
    interface Listener {
        fun onDrawSelected()
    }

    interface ToolsListener {
        fun onEraseSelected()
    }

    interface EraseToolsCallback : Listener, ToolsListener {
        fun onDismiss()
        fun onBlendMode(mode: BlendMode2)
        fun onUndo()
        fun onReset()
        fun onOpacity(value: Float)
        fun onBrushSize(size: Float)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    var firstLoad = true
    var listener: EraseToolsCallback? = null
    /**
     * Same object as listener, seen only through its ToolsListener side, so it is null whenever
     * listener is.
     */
    val toolsListener: ToolsListener?
        get() = listener
    private val viewModelLazy = viewModels<BlendModeViewModel>()

    var selectedBlendMode: BlendMode2? = null
    /**
     * Upper end of the size slider's range. Only setupViews reads it, so a change takes effect on
     * the next setup.
     */
    var maxProgress: Int = 24
    var defaultProgress: Int = 12
    var isLayoutReady = true
    /**
     * Copied into the view model's showProgress during setup.
     */
    var pendingRestore = false

    override fun getLayoutId(): Int = R.layout.erase_tools_module_fragment

    override fun setupViews() {
        // When isAdded fails, setup is skipped and isLayoutReady stays false, so onAttach calls
        // setupViews again.
        if (!isAdded) {
            isLayoutReady = false
            return
        }
        isLayoutReady = true

        binding!!.S.setOnClickListener(ClickHandler1(6, this))
        binding!!.P.setOnClickListener(FragmentClickListener(this, 6))

        if (firstLoad) {
            val activity: ComponentActivity = requireActivity()
            val cb = EraseBackPressCallback(this)
            // Registered with this fragment as lifecycle owner, so the dispatcher drops the
            // callback when the fragment is destroyed.
            activity.onBackPressedDispatcher.addCallback(this, cb)
        }

        // postValue hands Q's view id to the main thread later, while showProgress below is set at
        // once through value.
        getViewModel().selectedIndex.postValue(binding!!.Q.id)
        getViewModel().showProgress.value = pendingRestore

        binding!!.N.setOnClickListener(ClickHandler3(3, this))
        binding!!.Q.setOnClickListener(ViewClickHandler(this, 3))

        // The O slider starts at 30, and no range is set for it here.
        binding!!.O.setProgress(30f)
        binding!!.O.setOnRangeChangedListener(RangeTracker(this))

        // Size slider spans 2 to maxProgress, which by default is 2..24 with the thumb at 12.
        binding!!.T.setRange(2f, maxProgress.toFloat())
        binding!!.T.setProgress(defaultProgress.toFloat())
        binding!!.T.setOnRangeChangedListener(SeekBarTracker(this))

        val adapter = ItemAdapter<BlendingMode>(R.layout.blending_modes_item_layout)
        adapter.listener = StickerClickListener2(this)
        binding!!.R.setAdapter(adapter)

        // Bound to viewLifecycleOwner, so this observer stops when the view is destroyed, and a
        // setup on a new view adds a fresh one.
        getViewModel().blendModes.observe(viewLifecycleOwner, ObserverAdapter(2, this))

        // A blend mode chosen earlier is pushed into the view model after the list observer is in
        // place.
        val mode = selectedBlendMode
        if (mode != null) {
            getViewModel().selectBlendMode(mode)
        }
    }

    override fun getViewModel(): BlendModeViewModel = viewModelLazy.value

    /**
     * JvmName gives this getter its own JVM name, since getViewModel() above already has that
     * signature.
     */
    @get:JvmName("getViewModelValue")
    val viewModel: BlendModeViewModel
        get() = getViewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retries the setup that setupViews skipped because isAdded was false.
        if (!isLayoutReady) {
            setupViews()
        }
    }

}
