/*
 * Drives the collage editing toolbar. initViews puts a home panel and the layout, border,
 * background and ratio tool panels into separate child containers, and selectTool, showLayoutPanel
 * and showDefaultPanel switch which container and tab are visible. Toolbar and editor callbacks
 * either log an analytics event and switch panels, or forward a call to every registered
 * EditorCallback through forEachListener. The parent fragment and the host context are registered
 * in onStart when they implement EditorCallback, and removed in onStop. The lateinit listener must
 * be set before initViews, which asks it for the background panel.
 */
package unnamed

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

internal class CollageToolsFragment :
    ListenerBindingFragment<CollageToolsFragmentBinding, EditorCallback>(CollageToolsBindingInflater),
    ToolbarCallbacks, EditorCallbacks, FloatValueListener, PositionListener, View.OnClickListener {

    /**
     * Index passed as selectedIndex to every LayoutToolsFragment this class creates, both in
     * initViews and in showLayoutPanel.
     */
    var selectedLayout = 0
    /**
     * When true, showLayoutPanel swaps in a fresh LayoutToolsFragment built from selectedLayout
     * before showing the layout container.
     */
    private var needsLayoutReload = false
    /**
     * Must be assigned before initViews, which calls getHostFragment on it; it also gets opacity
     * and scale from the border value callbacks directly rather than through forEachListener.
     */
    lateinit var listener: EditorCallback
    /**
     * Set by setShuffle; while true, onClick switches no panel.
     */
    private var interactionLocked = false

    /**
     * Only logged; borderWidth starts at the same value and then follows onValueChanged.
     */
    private val defaultBorderWidth = 0.1f
    private var borderWidth = 0.1f

    companion object {
        private const val TAG_HOME = "HomeToolsFragment"
        private const val TAG_LAYOUT = "LayoutToolsFragment"
        private const val TAG_BORDER = "BorderToolsFragment"
        private const val TAG_BACKGROUND = "LayoutToolsFragment"
        private const val TAG_RATIO = "RatioToolsFragment"
        private const val LOG_TAG = "CollageToolsFragment"
        private const val BORDER_TAG = "BorderToolsFragment"


        /**
         * Tool ids for selectTool and setTabSelected; resolveCurrentMode returns the literals 4
         * and 1, so RATIO and LAYOUT must keep these values.
         */
        private const val LAYOUT = 1
        private const val BORDER = 2
        private const val BACKGROUND = 3
        private const val RATIO = 4
    }

    private val viewModel: EmptyEffectState by viewModels()


    /**
     * Stores the lock for onClick and passes the same flag to each listener.
     */
    override fun setShuffle(locked: Boolean) {
        interactionLocked = locked
        forEachListener { it.setLocked(locked) }
    }

    /**
     * Does not keep the given listener itself; it hands it to each current listener's onSelect.
     */
    override fun addListener(listener: SelectionListener) {
        forEachListener { it.onSelect(listener) }
    }


    /**
     * Each of these panel callbacks logs its analytics event first, then opens a panel: ratio
     * here, layout in onUndo, border in showDialog and background in onBackPressed.
     */
    override fun clearListeners() {
        AnalyticsHelper.addEvent(AnalyticsEvent.COLLAGE_RATIO)
        selectTool(RATIO)
    }


    override fun setProgressVisible(visible: Boolean) {
        forEachListener { it.setEnabled(visible) }
    }

    override fun onUndo() {
        AnalyticsHelper.addEvent(AnalyticsEvent.COLLAGE_LAYOUT)
        selectTool(LAYOUT)
    }

    override fun showDialog() {
        AnalyticsHelper.addEvent(AnalyticsEvent.COLLAGE_BORDER)
        selectTool(BORDER)
    }

    /**
     * Like onApply and onSave, this logs an event and then forwards a different call to every
     * listener: onReset here, onUndo from onApply, onAddImage from onSave.
     */
    override fun hideKeyboard() {
        AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_NORMAL_TEXT)
        forEachListener { it.onReset() }
    }

    override fun onApply() {
        AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_STICKER)
        forEachListener { it.onUndo() }
    }

    override fun onReset() {}

    override fun onBackPressed() {
        AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_FIT)
        selectTool(BACKGROUND)
    }

    /**
     * Adds the home, layout, border, background and ratio panels in that order, each commit also
     * pushing a back stack entry under its tag. It then wires the tab and done clicks and a back
     * callback. The view must exist, or binding!! throws.
     */
    override fun initViews() {
        Log.d(LOG_TAG, "loadHomeOptions: $defaultBorderWidth $borderWidth")

        addFragment(R.id.flBottomContainer, HomeToolsFragment(), TAG_HOME)
        addFragment(
            R.id.flBottomLayoutContainter,
            LayoutToolsFragment().apply {
                // The new layout panel starts from the current selectedLayout.
                selectedIndex = selectedLayout
            },
            TAG_LAYOUT
        )
        addFragment(
            R.id.flBottomBorderContainer,
            BorderToolsFragment().apply {
                Log.d(
                    BORDER_TAG,
                    "newInstance: $defaultBorderWidth $borderWidth"
                )

                listener = this@CollageToolsFragment
            },
            TAG_BORDER
        )
        Log.d(LOG_TAG, "loadAppFitBackGroundContainer:")
        val backgroundFragment = listener.getHostFragment()
        Log.d(LOG_TAG, "loadAppFitBackGroundContainer: $backgroundFragment")

        // With no host fragment the background container stays empty, though its tab still opens
        // it.
        backgroundFragment?.let {
            addFragment(
                R.id.flBottomBackgroundContainer,
                it, TAG_BACKGROUND

            )
        }
        addFragment(R.id.flBottomRatioContainer, RatioToolsFragment(), TAG_RATIO)

        with(binding!!) {
            tvBackground.setOnClickListener(this@CollageToolsFragment)
            tvBorder.setOnClickListener(this@CollageToolsFragment)
            tvLayout.setOnClickListener(this@CollageToolsFragment)
            ivDone.setOnClickListener(this@CollageToolsFragment)
        }

        // Tied to this fragment's lifecycle, so the dispatcher removes the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            CollageToolsBackCallback(this))
    }

    override fun onStart() {
        super.onStart()
        // Parent and context are checked separately, so both are registered when both implement
        // EditorCallback; onStop passes the same pair to removeListener.
        if (parentFragment is EditorCallback) {
            addListener(parentFragment as EditorCallback)
        }
        if (context is EditorCallback) {
            addListener(context as EditorCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        if (parentFragment is EditorCallback) {
            removeListener(parentFragment as EditorCallback)
        }
        if (context is EditorCallback) {
            removeListener(context as EditorCallback)
        }
    }

    override fun onSave() {
        AnalyticsHelper.addEvent(AnalyticsEvent.FEATURE_ADD_IMAGE)
        forEachListener { it.onAddImage() }
    }

    override fun onClick(clickedView: View) {
        Log.d(LOG_TAG, "onClick: clickedView $clickedView")
        // A locked editor swallows every click, the done button included, after calling
        // setVisible(true) on each listener.
        if (interactionLocked) {
            forEachListener { it.setVisible(true) }
            return
        }

        // Clicks are matched against the binding's own views, so a click from any other view falls
        // through and does nothing.
        when (clickedView) {
            binding!!.tvLayout -> {
                selectTool(LAYOUT)
            }
            binding!!.tvBorder -> {
                selectTool(BORDER)
            }
            binding!!.tvBackground -> {
                selectTool(BACKGROUND)
            }
            binding!!.ivDone -> {
                // Done steps back one level: from the ratio panel to the layout panel, from any
                // other panel to the home panel. For example, with the ratio container VISIBLE,
                // resolveCurrentMode gives 4, so that container goes GONE and the layout panel
                // opens.
                if (resolveCurrentMode(this@CollageToolsFragment) == RATIO) {
                    binding!!.flBottomRatioContainer.visibility = View.GONE
                    showLayoutPanel()
                } else {
                    showDefaultPanel()
                }
            }
        }
    }




    /**
     * Clears all three tabs before marking one; RATIO or any other value leaves none selected.
     */
    private fun setTabSelected(index:Int) {
        binding!!.tvLayout.isSelected = false
        binding!!.tvBorder.isSelected = false
        binding!!.tvBackground.isSelected = false
        when(index) {
           LAYOUT -> {
               binding!!.tvLayout.isSelected = true
           }
           BORDER -> {
               binding!!.tvBorder.isSelected = true
           }
           BACKGROUND -> {
               binding!!.tvBackground.isSelected = true
           }

       }
    }


    /**
     * Home state: hides the done button, the tab row and every tool container with GONE, and shows
     * only the home container.
     */
    private fun showDefaultPanel() {
        binding!!.ivDone.isVisible = false
        binding!!.lloptions.isVisible = false
        binding!!.flBottomLayoutContainter.isVisible = false
        binding!!.flBottomBorderContainer.isVisible = false
        binding!!.flBottomBackgroundContainer.isVisible = false
        binding!!.flBottomRatioContainer.isVisible = false

        binding!!.flBottomContainer.isVisible = true

    }

    /**
     * Hides the other panels with INVISIBLE, so they keep their layout space, unlike the GONE in
     * selectTool. The ratio container is not touched here; the done branch of onClick sets it GONE
     * before calling this.
     */
    private fun showLayoutPanel() {
        if (needsLayoutReload) {
            replaceFragment(
                R.id.flBottomLayoutContainter,
                LayoutToolsFragment().apply {
                    selectedIndex = selectedLayout
                }
            )
        }
        showTopBar()
        setTabSelected(LAYOUT)
        binding!!.flBottomBorderContainer.visibility = View.INVISIBLE
        binding!!.flBottomBackgroundContainer.visibility = View.INVISIBLE
        binding!!.flBottomContainer.visibility = View.INVISIBLE
        binding!!.flBottomLayoutContainter.isVisible = true
        binding!!.lloptions.isVisible = true
    }

    /**
     * Each branch shows the done button and exactly one tool container, and hides the rest with
     * GONE; RATIO also hides the tab row and selects no tab. Unknown values change nothing.
     */
    private fun selectTool(tool: Int) {
        when (tool) {
            LAYOUT -> {
                showLayoutPanel()
            }
            BORDER -> {
                showTopBar()
                setTabSelected(BORDER)
                binding!!.flBottomRatioContainer.isVisible = false
                binding!!.flBottomLayoutContainter.isVisible = false
                binding!!.flBottomBackgroundContainer.isVisible = false
                binding!!.flBottomContainer.isVisible = false
                binding!!.flBottomBorderContainer.isVisible = true
                binding!!.lloptions.isVisible = true
            }
            BACKGROUND -> {
                showTopBar()
                setTabSelected(BACKGROUND)
                binding!!.flBottomRatioContainer.isVisible = false
                binding!!.flBottomBorderContainer.isVisible = false
                binding!!.flBottomContainer.isVisible = false
                binding!!.flBottomLayoutContainter.isVisible = false
                binding!!.flBottomBackgroundContainer.isVisible = true
                binding!!.lloptions.isVisible = true
            }
            RATIO -> {
                binding!!.lloptions.isVisible = false
                showTopBar()
                binding!!.flBottomLayoutContainter.isVisible = false
                binding!!.flBottomBorderContainer.isVisible = false
                binding!!.flBottomBackgroundContainer.isVisible = false
                binding!!.flBottomContainer.isVisible = false
                binding!!.flBottomRatioContainer.isVisible = true
            }
        }
    }



    /**
     * Forwards the offset unchanged to each listener.
     */
    override fun setOffset(offsetHorizontal: Float, offsetVertical: Float) {
        forEachListener { it.setOffset(offsetHorizontal, offsetVertical) }
    }

    /**
     * Live slider values go only to the lateinit listener, as opacity, and are not stored.
     */
    override fun onValueChanging(value: Float) {
        listener.setOpacity(value)

    }

    /**
     * The final value is kept in borderWidth before it goes to the same listener as scale, so the
     * next log in initViews shows it.
     */
    override fun onValueChanged(value: Float) {
        borderWidth = value
        listener.setScale(borderWidth)
    }

    /**
     * Forwards layoutId to each listener as a brush size.
     */
    override fun setRepeatMode(layoutId: Int) {
        forEachListener { it.setBrushSize(layoutId) }
    }






    /**
     * Shows the top container first when it is the target. The add is queued by commit, so it runs
     * later on the main thread, and goes on the back stack under tag. Any exception, such as a
     * commit after the state is saved, is only logged, and the container stays empty.
     */
    fun addFragment(
        @IdRes viewId: Int,
        fragment: Fragment,
        tag: String
    ) {
        if (viewId == R.id.flTopContainer) {
            binding!!.flTopContainer.visibility = View.VISIBLE
        }
        try {
            childFragmentManager.beginTransaction()
                .apply {
                    add(viewId, fragment, tag)
                    addToBackStack(tag)
                    commit()
                }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "addFragment: could not add $tag", e)
        }
    }

    /**
     * Always tags and stacks the new fragment as TAG_LAYOUT, whatever the container, and drops any
     * exception without logging.
     */
    fun replaceFragment(
        @IdRes viewId: Int,
        fragment: ListenerBindingFragment<*, *>
    ) {
        if (viewId == R.id.flTopContainer) {
            binding!!.flTopContainer.visibility = View.VISIBLE
        }
        try {
            childFragmentManager.beginTransaction()
                .apply {
                    replace(viewId, fragment, TAG_LAYOUT)
                    addToBackStack(TAG_LAYOUT)
                    commit()
                }
        } catch (e: Exception) {
        }
    }

    /**
     * Only makes the done button visible; each caller handles the tab row.
     */
    private fun showTopBar() {
        binding!!.ivDone.visibility = View.VISIBLE

    }

}


/**
 * Passed to the base class to build the binding; every required view is looked up once here, so a
 * layout that lacks one fails at inflation.
 */
private object CollageToolsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CollageToolsFragmentBinding {
    /**
     * The view is inflated without attaching and added to the parent only when attachToParent, so it
     * is never attached twice.
     */
    override fun invoke(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CollageToolsFragmentBinding {
        val binding = layoutInflater.inflate(R.layout.collage_tools_fragment, parent, false)

        // parent!! throws when attaching is requested with a null parent.
        if (attachToParent) {
            parent!!.addView(binding)
        }
        // the title view is only checked for presence, the binding does not keep it
        return CollageToolsFragmentBinding(
            binding as ConstraintLayout, findRequiredView(binding, R.id.flBottomBackgroundContainer), findRequiredView(binding,
                R.id.flBottomBorderContainer), findRequiredView(binding, R.id.flBottomContainer), findRequiredView(binding, R.id.flBottomLayoutContainter), findRequiredView(binding, R.id.flBottomRatioContainer), findRequiredView<FrameLayout>(binding,
                R.id.flTopContainer).also { findRequiredView<TextView>(binding, R.id.fragmentTitle) }, findRequiredView(binding, R.id.ivDone), findRequiredView(binding,
                R.id.lloptions), findRequiredView(binding, R.id.tvBackground), findRequiredView(binding, R.id.tvBorder), findRequiredView(binding,
                R.id.tvLayout)
        )
    }

    /**
     * Throws a NullPointerException that names the resource of the missing id.
     */
    private fun <T : View> findRequiredView(parent: View, number: Int): T =
        parent.findViewById(number)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(number)
            )
}

// 4 while the ratio panel is shown, otherwise 1
private fun resolveCurrentMode(tools: CollageToolsFragment): Int {

    // GONE and INVISIBLE both count as not shown and give 1.
    return if(tools.binding!!.flBottomRatioContainer.visibility == View.VISIBLE) {
        4
    } else{
        1
    }
}
