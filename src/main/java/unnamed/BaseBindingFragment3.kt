/*
 * Base fragment for data-binding screens: subclasses give the layout, view model and view setup.
 * onCreateView inflates and stores binding; onViewCreated binds the view model, flushes pending
 * bindings and only then calls setupViews. Also shows child fragments with a short repeat guard,
 * pops the parent back stack down to a tagged fragment, or pops once ignoring errors; the
 * companion offers static forms.
 */
package unnamed

import androidx.lifecycle.ViewModel
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

abstract class BaseBindingFragment3<Binding : ViewDataBinding, viewModelType : ViewModel> :
    Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws, which isBindingReady checks.
     */
    lateinit var binding: Binding

    /**
     * Simple name of the last fragment shown; empty when no 500 ms guard is running.
     */
    var currentFragmentName: String = ""

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): viewModelType

    abstract fun setupViews()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false, null)
        binding!!.lifecycleOwner = this
        return binding!!.root
    }


    override fun onDestroyView() {
        // The old view's binding is only valid between onCreateView and onDestroyView; the next
        // onCreateView replaces it.
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.lifecycleOwner = this
        // Set before executePendingBindings and setupViews so both already see the view model.
        binding!!.setVariable(3, getViewModel())
        binding!!.executePendingBindings()
        setupViews()
    }

    fun showFragment(
        fragment: Fragment,
        fragmentLayoutId: Int,
        addToBackstack: Boolean = true,
        replace: Boolean = false,
        tag: String? = this.tag
    ) {
        try {
            // Ignores repeated requests for the same fragment class within 500 ms
            if (currentFragmentName != fragment.javaClass.simpleName) {
                currentFragmentName = fragment.javaClass.simpleName
                // After 500 ms on the main thread the name is cleared, so that class can be shown
                // again; another class passes at once.
                Handler(Looper.getMainLooper()).postDelayed({
                    currentFragmentName = ""
                }, 500)
                val fragmentManager = childFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                if (addToBackstack)
                    // The entry is named with this fragment's tag, not the tag argument.
                    fragmentTransaction.addToBackStack(this.tag)
                if (replace)
                    fragmentTransaction.replace(fragmentLayoutId, fragment, tag)
                else fragmentTransaction.add(fragmentLayoutId, fragment, tag)
                // commit would throw once state is saved, so the transaction allows state loss
                // then.
                if (fragmentManager.isStateSaved) {
                    fragmentTransaction.commitAllowingStateLoss()
                } else {
                    fragmentTransaction.commit()
                }
            }
        } catch (exception: Exception) {
            // Resets the guard so a failed show can be retried at once.
            currentFragmentName = ""
            Log.e("BaseBindingFragment3", "showFragment failed", exception)
        }
    }

    val isBindingReady: Boolean
        get() = this::binding.isInitialized && !isRemoving && isAdded && !isDetached

    fun removeFragmentByTag(fragmentManager: FragmentManager?, tag: String?) {
        val manager: FragmentManager
        val fragment: Fragment?
        try {
            // parentFragmentManager throws when the fragment is not attached; that, like any
            // lookup error, just returns.
            manager = fragmentManager ?: parentFragmentManager
            fragment = manager.findFragmentByTag(tag)
        } catch (e: Exception) {
            return
        }

        // Read once before popping, so the loop pops once per fragment from the end through the
        // tagged one: for A, B, C and tag B it pops for C, then B, and stops.
        val addedFragments = manager.fragments

        fragment?.let {
            try {
                // Pops back stack entries from the top down to and including the tagged fragment
                for (i in addedFragments.size - 1 downTo 0) {
                    if (addedFragments[i].tag == tag) {
                        manager.popBackStack()
                        break
                    }
                    manager.popBackStack()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Any exception, such as having no parent manager, is ignored.
     */
    fun popBackStackSafely() {
        try {
            with(parentFragmentManager) {
                popBackStack()
            }
        } catch (e: Exception) {

        }
    }

    companion object {
        /**
         * showFragment in the static form the Java click handlers call: owner shows fragment in
         * its container, never replacing. mask is the default-argument mask of the compiled call;
         * the values passed are used as they are.
         */
        @JvmStatic
        fun showFragment(
            owner: BaseBindingFragment3<*, *>,
            fragment: Fragment,
            fragmentLayoutId: Int,
            addToBackstack: Boolean,
            tag: String?,
            @Suppress("UNUSED_PARAMETER") mask: Int
        ) = owner.showFragment(fragment, fragmentLayoutId, addToBackstack, false, tag)

        /** popBackStackSafely in the static form the Java click handlers call. */
        @JvmStatic
        fun popBackStackSafely(owner: BaseBindingFragment3<*, *>) = owner.popBackStackSafely()
    }
}

typealias BaseBindingFragment<Binding, viewModelType> = BaseBindingFragment3<Binding, viewModelType>
