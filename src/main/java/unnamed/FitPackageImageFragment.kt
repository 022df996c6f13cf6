/*
 * Builds a fit-package screen: setupViews paints the background, sets the title, makes the next
 * button pop the back stack, registers a back callback, starts loading work and forwards saved
 * bitmaps to the adapter. The impression tracker is cancelled on pause, rescheduled on resume if
 * stopped and shut down with the view, each step guarded because the lateinit field may never be
 * assigned.
 */
package unnamed

import android.graphics.Color
import android.content.Context
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.welvaria.photoeditor.R

class FitPackageImageFragment : BaseBindingFragment3<FitPackageImageFragmentBinding, FitImageViewModel>() {

    @get:JvmName("fitImageViewModel")
    private val viewModel: FitImageViewModel by viewModels()
    var adapter: EditorListener? = null
    lateinit var fitPackageImpressionHelper: ImpressionTracker
    var title: String? = ""
    var subtitle: String = ""
    var items: List<OptionItem> = arrayListOf()
    var backgroundColor: String = "#212121"

    // Default selected item index
    var selectedPosition = DEFAULT_INDEX

    override fun onPause() {
        super.onPause()
        if (this::fitPackageImpressionHelper.isInitialized) {
            fitPackageImpressionHelper.cancelTracking()
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::fitPackageImpressionHelper.isInitialized) {
            // Restart the periodic impression check if it has been stopped
            if (fitPackageImpressionHelper.isScheduledTaskStopped()) {
                fitPackageImpressionHelper.schedulePeriodicCheck()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (this::fitPackageImpressionHelper.isInitialized) {
            fitPackageImpressionHelper.shutdownExecutor()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fit_package_image_fragment
    }

    override fun getViewModel(): FitImageViewModel {
        return viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Completes a setupViews call that was made before the fragment was added.
        if (needsReload) {
            setupViews()
        }
    }

    private var needsReload = false

    override fun setupViews() {
        // When called while detached, setup is deferred by setting needsReload for onAttach to
        // pick up.
        if (!isAdded) {
            needsReload = true
            return
        }
        needsReload = false

        binding.apply {
            // Color.parseColor throws IllegalArgumentException if backgroundColor is not a valid
            // colour string such as the default #212121.
            bg.setBackgroundColor(Color.parseColor(backgroundColor))
        }

        // A null title leaves the layout's text unchanged.
        title?.let {
            binding.title.text = title
        }

        fun onBackPressedAction() {
            // Handle back press
            popBackStackSafely()
        }

        binding.next.setOnClickListener {
            onBackPressedAction()
        }
        val onBackPressedCallback = FitPackBackCallback(this)
        // Passing the view lifecycle owner removes the callback when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )

        val thisNew = this
        launchIoThenMain(getViewModel(), callback = OptionListObserver(thisNew), work = {
            thisNew.initUiElements()
        })

        viewModel.bitmap.observe(viewLifecycleOwner) {
            // Passes the view model's selectedPosition, not this fragment's field, and does
            // nothing while adapter is null.
            adapter?.onBitmapSaved(it, viewModel.imagePath.toString(), viewModel.selectedPosition)
        }
    }

}
