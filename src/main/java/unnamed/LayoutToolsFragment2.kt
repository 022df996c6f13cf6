package unnamed

import android.util.Log
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class LayoutToolsFragment2 : ListenerBindingFragment<BlurToolsFragmentBinding, MaterialColorToolsListener>(BlurToolsFragmentBinding::inflate) {

    var listener: MaterialColorToolsListener? = null
    private val viewModel by viewModels<BlurViewModel>()
    val adapterItems: ArrayList<BlurInfoModel> = ArrayList()
    var blurType = 1
    var intensity = 0

    @OnEvent
    fun onUpdateThumbnail(event: UpdateThumbnailEvent) {
        Log.d("LayoutToolsFragment", "onUpdateThumbnail: ")
        binding!!.optionRecyclerViewBlur.adapter?.notifyDataSetChanged()
    }

    /**
     * The thumbnail load runs in the view model's scope and is launched before this fragment pops
     * itself.
     */
    @OnEvent
    fun updateRecyclerViewWithLatestAddedImage(event: ImageLoadedEvent) {
        val value = viewModel
        CoroutineDelays.launchDefault(
                AppUtils.getViewModelScope(value),
                DefaultConfig2.defaultFilter, 0, BlurThumbnailLoader(
                value, null
        ), 2
        )
        BaseBindingFragment2.popBackStackSafely(this)
    }

    override fun onStart() {
        super.onStart()
        EventHub.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        EventHub.getDefault().unregister(this)
        val targetFragment = parentFragment
        if (targetFragment != null && targetFragment is MaterialColorToolsListener) {
            this.removeListener(targetFragment)
        }
        if (context is MaterialColorToolsListener) {
            this.removeListener((context as MaterialColorToolsListener))
        }
    }

    override fun initViews() {

        val adapter = GenericAdapter(adapterItems, R.layout.blur_tools_item, ItemBinder(this))
        binding!!.optionRecyclerViewBlur.adapter = (adapter)

        binding!!.blurIntensitySlider.setOnSeekBarChangeListener(ProgressChangeListener(this))

        // progress is reset to 0 on every view setup, before the thumbnails observer is attached.
        viewModel.progress.value = DEFAULT_VALUE

        // listener is null until assigned, so nothing is applied without one. intensity starts at
        // 0 and blurType at 1.
        listener?.applySettings(SpacingDecoration(intensity, blurType))

        viewModel.thumbnails.observe(
                this,
                FunctionObserver(BlurListCallback(this), 0)
        )

        // Bound to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, DeferredAction2(this))
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
