/*
 * Base fragment that inflates its view binding through a supplied function and keeps it only while
 * the view exists. Subclasses do their view setup in initViews, which runs once the view is
 * created.
 */
package unnamed

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

// Class: BaseBindingFragment2
abstract class BaseBindingFragment2<V : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> V
) : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView, so subclasses can read it only between
     * those two calls.
     */
    var binding: V? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment machinery.
        val newBinding = this.bindingInflater(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    abstract fun initViews()

    companion object {
        @JvmStatic
        fun popBackStackSafely(fragment: BaseBindingFragment2<*>) {
            val fragmentManager = fragment.parentFragmentManager
            try {
                // Any exception from the immediate pop is swallowed, so this call never throws.
                fragmentManager.popBackStackImmediate()
            } catch (e: Exception) {
            }
        }
    }
}
