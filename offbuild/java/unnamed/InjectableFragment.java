/*
 * Hooks Hilt into a data-binding fragment by swapping the context and layout inflater for a
 * FragmentContextWrapper, building its component manager lazily under a lock, and injecting when
 * the fragment attaches. Both attach callbacks follow the same steps: x2 takes an Activity and y2
 * takes a Context, and each builds the wrapper first and then injects. The shared injected flag
 * makes injection run at most once. Once a context exists, i2 hands out the wrapper rather than
 * the raw context.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Base fragment that wraps its context for Hilt and injects its dependencies once it is attached.
 */
public abstract class InjectableFragment<Binding extends ViewDataBinding, viewModelType extends ViewModel> extends BaseBindingFragment3<Binding, viewModelType>
        implements lk1 {

    /**
     * Created once by initializeContext and then reused, so on a later attach x2 can compare the
     * activity it wraps with the new one.
     */
    public ViewComponentManager$FragmentContextWrapper fragmentContextWrapper;
    public boolean contextInitialized;
    /**
     * volatile so that the unsynchronized first check in N sees a fully built manager.
     */
    public volatile wa1 componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by x2 and y2, so at most one of the two attach paths triggers injection.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater G2(Bundle savedInstanceState) {
        // Cloning keeps the superclass inflater's settings, while views inflated through the clone
        // see the Hilt wrapper as their context.
        LayoutInflater inflater = super.G2(savedInstanceState);
        return inflater.cloneInContext(
                new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    /**
     * Lazily creates the component manager that tracks the Fragment.
     */
    @Override
    public final Object N() {
        // Double-checked locking: the outer check skips the lock after the first call, and the
        // inner check stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new wa1(this);
                }
            }
        }
        return componentManager.N();
    }

    @Override
    public final yc4.b i0() {
        return tf0.a(this, super.i0());
    }

    @Override
    public final Context i2() {
        // Returns null only while no context has ever existed; once contextInitialized is true,
        // the wrapper is returned even if the superclass now reports no context.
        if (super.i2() == null && !contextInitialized) {
            return null;
        }
        initializeContext();
        return fragmentContextWrapper;
    }

    /**
     * Instantiates a fragment context wrapper for the fragment, if it doesn't already exist.
     */
    public final void initializeContext() {
        if (fragmentContextWrapper == null) {
            Context context = super.i2();
            fragmentContextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            // Stores hb1.a's result for the raw context; i2 reads this flag to decide whether to
            // return the wrapper.
            contextInitialized = hb1.a(super.i2());
        }
    }

    @Override
    public final void x2(Activity activity) {
        // Sets the inherited X field directly; this override does not call super.x2.
        X = true;
        ViewComponentManager$FragmentContextWrapper contextWrapper = fragmentContextWrapper;
        // The condition holds when no wrapper exists yet, or when wa1.b on the existing wrapper
        // yields this same activity.
        tv0.f(
                contextWrapper == null
                        || wa1.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper must exist before injection; on a repeat attach the existing wrapper is
        // kept.
        initializeContext();
        if (!injected) {
            injected = true;
            // The object from N() is cast to the generated injector type, and this fragment is
            // cast to EditImageFragment.
            EditImageFragment_GeneratedInjector injector = (EditImageFragment_GeneratedInjector) N();
            EditImageFragment fragment = (EditImageFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void y2(Context context) {
        // Unlike x2, this path runs the superclass attach before building the wrapper.
        super.y2(context);
        initializeContext();
        if (!injected) {
            injected = true;
            EditImageFragment_GeneratedInjector injector = (EditImageFragment_GeneratedInjector) N();
            EditImageFragment fragment = (EditImageFragment) this;
            injector.inject();
        }
    }
}
