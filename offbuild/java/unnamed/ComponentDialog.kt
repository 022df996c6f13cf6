/*
 * Dialog that acts as its own lifecycle owner and back-press dispatcher owner. onCreate, onStart
 * and onStop push lifecycle events into a registry that is created lazily, and onStop discards
 * that registry so the next showing starts fresh. Back presses go through the dispatcher. Each
 * content-setting call first tags the decor view with this dialog under both owner ids.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.annotation.StyleRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.welvaria.photoeditor.R

class ComponentDialog(context: Context, @StyleRes themeResId: Int) : Dialog(context, themeResId),
    LifecycleOwner,
    OnBackPressedDispatcherOwner {
    private var lifecycleRegistry: LifecycleRegistry? = null
    /**
     * This fallback runs when no enabled callback handles the press. It calls Dialog's own
     * handling, because onBackPressed here forwards to the dispatcher and would otherwise loop.
     */
    private val backPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    override fun getOnBackPressedDispatcher(): OnBackPressedDispatcher {
        return backPressedDispatcher
    }

    override fun getLifecycle(): LifecycleRegistry {
        // Creates the registry on first use and keeps it until onStop clears it.
        val lr: LifecycleRegistry = lifecycleRegistry ?: LifecycleRegistry(this).also {
            lifecycleRegistry = it
        }
        return lr
    }

    private fun getLifecycleRegistry(): LifecycleRegistry {
        val lr: LifecycleRegistry = lifecycleRegistry ?: LifecycleRegistry(this).also {
            lifecycleRegistry = it
        }
        return lr
    }

    override fun addContentView(view: View, params: ViewGroup.LayoutParams?) {
        attachViewTreeOwners()
        super.addContentView(view, params)
    }

    private fun attachViewTreeOwners() {
        // window!! throws if the dialog has no window. The tags are set before the content is
        // attached.
        val decorView = window!!.decorView
        decorView.setTag(R.id.view_tree_lifecycle_owner, this)
        window!!.decorView.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, this)
    }

    override fun onBackPressed() {
        backPressedDispatcher.onBackPressed()
    }


    @MainThread
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    @MainThread
    public override fun onStart() {
        super.onStart()
        // Sent from the CREATED state, so the registry passes through STARTED on the way to
        // RESUMED.
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    @MainThread
    public override fun onStop() {
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Dropping the destroyed registry lets the next getLifecycle call build a new one in its
        // initial state.
        this.lifecycleRegistry = null
        super.onStop()
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        attachViewTreeOwners()
        super.setContentView(layoutResID)
    }

    override fun setContentView(view: View) {
        attachViewTreeOwners()
        super.setContentView(view)
    }

    override fun setContentView(
        view: View,
        params: ViewGroup.LayoutParams?
    ) {
        attachViewTreeOwners()
        super.setContentView(view, params)
    }

}
