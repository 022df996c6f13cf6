/*
 * Shows the draw tool buttons. setupViews shows or hides two "new" tags based on
 * TagPreferenceHelper.updateNewTagState, wires the three buttons to click handlers, and registers
 * a back-press callback. If setupViews runs before the fragment is added, it only sets
 * pendingSetup. onAttach then reruns it. Back press clears drawToolsController's selection and
 * posts an empty Bundle under "subFragmentTag".
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class DrawToolsFragment : BaseBindingFragment3<DrawToolsFragmentBinding, DefaultViewModel>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Can be null; the back handler then skips clearing the selection and still posts the result.
     */
    var drawToolsController: EffectListener2? = null
    /** drawToolsController under the name the draw tools' undo button hub uses (ViewClickHandler3 1). */
    val effectListener: EffectListener2?
        get() = drawToolsController
    /**
     * The JVM getter is renamed so it does not clash with the getViewModel() override below.
     */
    @get:JvmName("getViewModelValue")
    private val viewModel: DefaultViewModel by viewModels()
    /**
     * True only while setupViews is waiting for the fragment to be added.
     */
    private var pendingSetup: Boolean = false

    override fun getLayoutId(): Int = R.layout.draw_tools_fragment

    override fun getViewModel(): DefaultViewModel = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs the deferred setup once and clears the flag first, so that setupViews does not
        // defer again.
        if (pendingSetup) {
            pendingSetup = false
            setupViews()
        }
    }

    override fun setupViews() {
        // binding and requireActivity are used below, so setup waits until the fragment is added.
        if (isAdded.not()) {
            pendingSetup = true
            return
        }
        pendingSetup = false

        // Each of the two keys is passed as a pair: an "MX_" key and a "LOCAL_" key. The Boolean
        // it returns decides whether the tag is visible.
        val hasMosaicUpdate =
            TagPreferenceHelper.updateNewTagState("MX_VERSION_MOSAIC_DRAW", "LOCAL_VERSION_MOSAIC_DRAW")
        binding!!.mosaicNewTag.visibility = if (hasMosaicUpdate) View.VISIBLE else View.GONE

        val magicDrawUpdateState = TagPreferenceHelper.updateNewTagState("MX_VERSION_MAGIC_DRAW", "LOCAL_VERSION_MAGIC_DRAW")
        binding!!.magicNewTag.visibility = if (magicDrawUpdateState) View.VISIBLE else View.GONE

        binding!!.mosaicDrawButton.setOnClickListener(ClickHandler(this, 2))
        binding!!.magicDrawButton.setOnClickListener(ViewClickHandler3(1, this))
        binding!!.penDrawButton.setOnClickListener(FragmentClickListener2(2, this))

        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                drawToolsController?.clearSelection()
                setFragmentResult("subFragmentTag", Bundle())
            }
        }

        // Passing this as the lifecycle owner removes the callback when the fragment is destroyed.
        // Each setupViews run adds one more callback.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }
}
