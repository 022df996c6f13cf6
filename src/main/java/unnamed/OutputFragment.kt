package unnamed

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lists output photos. A tap opens a preview unless isSelected is set; a long press starts a
 * selection.
 */
class OutputFragment : BaseBindingFragment3<FragmentOutputScreenBinding, OutputListViewModel>() {


    var isSelected = false
    private val adaptorLazy: Lazy<OutputListAdapter> = lazy {
        OutputListAdapter(this.itemListener)
    }

    /** The list's adapter (made on first use). */
    val adapter: OutputListAdapter get() = adaptorLazy.value
    private val viewModelLazy: Lazy<OutputListViewModel> = viewModels()

    override fun getViewModel(): OutputListViewModel {
        return viewModelLazy.value
    }

    private var hideFollower = true


    override fun getLayoutId(): Int {
        return R.layout.fragment_output_screen
    }

    override fun setupViews() {
        // Setup runs only while the fragment is added and not being removed, detached or hidden;
        // otherwise it does nothing.
        if (!isRemoving && !isDetached && !isHidden && isAdded) {
            if (!isAdded) {
                hideFollower = false
                return
            }
            hideFollower = true
            getViewModel().filePaths.observe(viewLifecycleOwner, Observer {
            })
            binding.toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24)
            binding.toolbar.setNavigationOnClickListener {
                removeFragment()
            }
            binding.toolbar.setOnMenuItemClickListener {
                true
            }
            binding.toolbar.setSubtitle("subtitle text")
            // The same checks run again after the 500 ms delay, because they can change while it
            // waits.
            ShapeMath.createScope().launch {
                delay(500L)
                if (!isRemoving && !isDetached && !isHidden && isAdded) {
                    binding.rcyList.setAdapter(adaptorLazy.value)
                    getViewModel().photos.observe(viewLifecycleOwner, Observer { photos ->
                        // The grid shows the photos as the view model publishes them.
                        adaptorLazy.value.items.clear()
                        adaptorLazy.value.items.addAll(photos)
                        adaptorLazy.value.notifyDataSetChanged()
                    })
                }
            }
            binding.txtFilter.setOnClickListener {
            }
            val activity: ComponentActivity = requireActivity()
            // The callback is bound to this fragment's lifecycle, so the dispatcher drops it when
            // the fragment is destroyed. Back closes the screen as the toolbar's arrow does.
            activity.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    removeFragment()
                }
            })
            AnalyticsEventLogger.addEvent(AnalyticsEvent.OUTPUT_OPTION_CLICK)
        }
    }

    val shareCallback = ShareCallback()

    inner class ShareCallback : ImagePreviewFragment.ImagePreviewListener {
        override fun onDismiss() {
            // Reloads the photos after the preview closes, passing 500 ms to loadPhotos.
            getViewModel().loadPhotos(500L)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Since hideFollower starts true, setupViews() runs here only after an earlier setupViews()
        // has set it to false.
        if (!hideFollower) {
            setupViews()
        }
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    fun removeFragment() {
        // Only an explicit false closes the screen. A null or true isRefreshing keeps it open.
        if (getViewModel().isRefreshing.value == false)
            MainActivity.removeFragmentByTag(requireActivity() as MainActivity, "OutputFragment")
    }

    /** Leaving the screen under the name the toolbar's click and back handlers use (ClickHandler7 2, BackPressHandler). */
    fun navigateToOutput() = removeFragment()

    private val itemListener = object : ItemViewBinder() {
        override fun bind(view: View, argument: Any) {
            val data = argument as ImageFile
            // In selection mode a tap updates the selection. Otherwise it opens the preview, and
            // an item with no fileUri does nothing.
            if (isSelected) {
                getViewModel().updatePhotoSelection(data)
            } else {
                if (data.fileUri != null) {
                    (requireActivity() as MainActivity).let {
                        MainActivity.loadFragment(
                            it, ImagePreviewFragment.newInstance(data.fileUri!!, callback = shareCallback),
                            true,
                            false,
                            tag = "ImagePreviewScreen"
                        )
                    }
                }
            }
        }

        override fun onItemLongClick(view: View, item: ImageFile): Boolean {
            super.onItemLongClick(view, item)
            // Returns true only when this long press starts a selection.
            return if (isSelected) {
                false
            } else {
                getViewModel().updatePhotoSelection(item)
                true
            }

        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
