package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Fragment base that gives itself a wrapped context and injects itself once, on first attach.
 */
public abstract class BaseHiltFragment<Binding extends ViewDataBinding, viewModelType extends BaseViewModel2>
        extends BaseBindingFragment3<Binding, viewModelType>
        implements lk1 {

    // ContextWrapper for the component manager to use
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    // Whether the context fix is enabled, so the wrapper is returned even without a base context
    public boolean contextInjected;
    // Lazily created component manager
    public volatile wa1 componentManager;
    // Lock for componentManager to ensure thread safe delayed init
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Returns null while there is no base context and the context fix is off; otherwise sets up
     * and returns the wrapped context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Created only once; contextInjected is read from the base context at that moment.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            contextInjected = FragmentContextFix.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflatr =  super.getLayoutInflater(savedInstanceState);
        // Each call wraps a clone of the inflater, so views inflated through it get the wrapped
        // context.
        return layoutInflatr.cloneInContext(new ViewComponentManager$FragmentContextWrapper(layoutInflatr, this));
    }


    @Override
    public final void onAttach(Activity activity) {
        called = true;
        // Attaching again to a different activity fails this check, because the wrapper would
        // still hold the first one.
        AppUtils.checkState(contextWrapper == null || wa1.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        // The injected flag keeps injection to one run across both onAttach overloads and repeated
        // attaches.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) N();
            EntryPointFragment fragment = (EntryPointFragment) this;
            injector.inject();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) N();
            EntryPointFragment fragment = (EntryPointFragment) this;
            injector.inject();
        }
    }

    /**
     * Lazily creates the component manager and returns its component.
     */
    @Override
    public final Object N() {
        // Double-checked locking: the volatile field lets other threads see the created manager,
        // and the lock keeps it to one instance.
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
    public final ViewModelProviderFactory.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory instead of replacing it.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
