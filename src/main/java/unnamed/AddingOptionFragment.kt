/*
 * Shows two adding options and forwards each click to every registered listener. The parent
 * fragment and the host context join the listener set in onStart and leave it in onStop, so they
 * receive clicks only while the fragment is started.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

class AddingOptionFragment : ListenerBindingFragment<FragmentAddingOptionBinding, AddingOptionFragmentListener>(FragmentAddingOptionBinding::inflate) {

    override fun initViews() {
    }

    override fun onStart() {
        super.onStart()
        // parentFragment is null when an activity hosts this fragment directly, so only the host
        // context is checked.
        parentFragment?.let {
            if (it is AddingOptionFragmentListener) {
                addListener(it)
            }
        }
        if (context is AddingOptionFragmentListener) {
            addListener(context as AddingOptionFragmentListener)
        }
    }

    override fun onStop() {
        super.onStop()
        parentFragment?.let {
            if (it is AddingOptionFragmentListener) {
                removeListener(it)
            }
        }
        // The host is checked and removed as an AddingOptionFragmentListener.
        if (context is AddingOptionFragmentListener) {
            removeListener(context as AddingOptionFragmentListener)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is assumed non-null because the view exists here; each click calls every
        // listener in the set.
        binding!!.addToGrid.setOnClickListener {
            listeners.forEach { it.onAddToGrid() }
        }
        binding!!.photoOnCollage.setOnClickListener {
            listeners.forEach { it.onPhotoOnCollage() }
        }
    }

    /** The same listeners, as the close button reaches them (each an OptionDialog). */
    @JvmField
    val openOptions: HashSet<AddingOptionFragmentListener> = listeners

    companion object {
        const val initialIndex = 0
    }
}
