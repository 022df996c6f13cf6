/*
 * Blur tools screen that lists blur items, drives an intensity slider, and sends the chosen item
 * index and blur type to an optional listener as a SpacingDecoration. It is registered with
 * EventBus only from onStart to onStop. While registered, thumbnail updates refresh the list, and
 * an image-loaded event reloads thumbnails on a background dispatcher and pops the fragment.
 * initViews wires the adapter, slider, view-model observer and back callback.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class LayoutToolsFragment2 : ListenerBindingFragment<BlurToolsFragmentBinding, MaterialColorToolsListener>(BlurToolsFragmentBinding::inflate) {

    var listener: MaterialColorToolsListener? = null
    private val viewModel by viewModels<ListViewModel>()
    val adapterItems: ArrayList<BlurInfoModel> = ArrayList()
    /**
     * Sent as the second SpacingDecoration value; nothing in this class changes it from 1.
     */
    var blurType = 1
    /**
     * Holds the idx of the last tapped item and starts at 0; it is sent as the first
     * SpacingDecoration value.
     */
    var intensity = 0

    @Subscribe
    fun onUpdateThumbnail(event: UpdateThumbnailEvent) {
        Log.d("LayoutToolsFragment", "onUpdateThumbnail: ")
        // Rebinds every row so that updated thumbnails are drawn.
        binding!!.optionRecyclerViewBlur.adapter?.notifyDataSetChanged()
    }

    @Subscribe
    fun updateRecyclerViewWithLatestAddedImage(event: ImageLoadedEvent) {
        val value = viewModel
        // Loading runs on Dispatchers.Default in the view model's scope, so it continues after the
        // pop on the next line.
        value.viewModelScope.launch(Dispatchers.Default) { BlurThumbnailLoader(value).load() }
        BaseBindingFragment2.popBackStackSafely(this)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events posted while stopped are not delivered
        // here.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        val targetFragment = parentFragment
        if (targetFragment != null && targetFragment is MaterialColorToolsListener) {
            // The parent fragment and then the host context are each passed to removeListener when
            // they implement MaterialColorToolsListener; both can apply in one call.
            this.removeListener(targetFragment)
        }
        if (context is MaterialColorToolsListener) {
            this.removeListener((context as MaterialColorToolsListener))
        }
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun initViews() {

        val adapter = GenericAdapter(adapterItems, R.layout.blur_tools_item, ItemBinder(this))
        binding!!.optionRecyclerViewBlur.adapter = (adapter)

        binding!!.blurIntensitySlider.setOnSeekBarChangeListener(ProgressChangeListener(this))

        viewModel.progress.value = DEFAULT_VALUE

        // Pushes the starting values to the listener, for example SpacingDecoration(0, 1) on first
        // creation.
        listener?.applySettings(SpacingDecoration(intensity, blurType))

        viewModel.itemsLive.observe(
                this,
                FunctionObserver(BlurListCallback(this), 0)
        )

        requireActivity().onBackPressedDispatcher.addCallback(this, DeferredAction2(this))
    }

    /**
     * A blur source was tapped: it becomes the only selected one, and the listener gets that photo
     * with the current blur strength.
     */
    fun onBlurItemClicked(item: BlurInfoModel) {
        // Uses an identity check, so only the tapped instance is selected and every other item is
        // cleared, even one equal by value.
        adapterItems.forEach { it.isSelected = it === item }
        intensity = item.idx
        // For example, tapping an item with idx 3 sends SpacingDecoration(3, 1) while blurType is
        // 1.
        listener?.applySettings(SpacingDecoration(intensity, blurType))
        binding?.optionRecyclerViewBlur?.adapter?.notifyDataSetChanged()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
