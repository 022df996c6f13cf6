/*
 * Hilt base fragment that wraps its context, so views and view models resolve through a fragment
 * component, and that injects itself on first attach. The context wrapper is built once, on attach
 * or on the first getContext call, and is then reused. The component manager is created lazily on
 * first request with double-checked locking. Both onAttach overloads share the injected flag,
 * which is never reset, so inject runs at most once per instance.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment<Binding extends ViewDataBinding, viewModelType extends ViewModel>
        extends BaseBindingFragment3<Binding, viewModelType>
        implements GeneratedComponentManager<Object>, EntryPointFragment {

    // ContextWrapper for the component manager to use
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    // Whether the context fix is enabled, so the wrapper is returned even without a base context
    public boolean contextInjected;
    // Lazily created component manager
    public volatile FragmentComponentManager componentManager;
    // Lock for componentManager to ensure thread safe delayed init
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Returns null while there is no base context and the context fix is off; otherwise sets up
     * and returns the wrapped context.
     */
    @Override
    public final Context getContext() {
        // A null base context means the fragment is not attached; with contextInjected false, it
        // then behaves like a plain detached fragment. Once contextInjected is true, the wrapper
        // is returned even after detach.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps
            // returning the wrapper while detached.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflatr =  super.getLayoutInflater(savedInstanceState);
        // Inflation goes through a clone bound to a wrapper context, so views inflated for this
        // fragment can reach its component.
        return layoutInflatr.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflatr, this));
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach must belong to the same activity; a different activity
        // fails the check, because the wrapper is never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        // The flag stops a second inject when both overloads run in one attach, since the
        // framework's Context overload also calls the Activity one.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            EntryPointFragment fragment = (EntryPointFragment) this;
            injector.inject();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This overload skips the same-activity check and relies on the Activity overload or an
        // existing wrapper.
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            EntryPointFragment fragment = (EntryPointFragment) this;
            injector.inject();
        }
    }

    /**
     * Lazily creates the component manager and returns its component.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so that view models declared for injection receive
        // their dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
