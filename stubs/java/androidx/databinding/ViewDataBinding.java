/*
 * Stand-in for androidx.databinding.ViewDataBinding of the data-binding runtime AAR
 * (androidx.databinding:databinding-runtime), which no registry reachable here serves; only the
 * databinding-common jar is. Written from what the app's bindings (the *Binding.java files) call:
 * the constructor (localFieldCount, root, bindingComponent), mapBindings, safeUnbox, requestRebind,
 * executePendingBindings, updateLiveDataRegistration, setLifecycleOwner, getRoot, and the four
 * methods each binding implements (executeBindings, hasPendingBindings, onFieldChange, setVariable).
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

/**
 * Base of every layout binding. It holds the layout's root view, finds the layout's views for the
 * binding's constructor, watches the LiveData fields that the binding reads, and runs the binding's
 * executeBindings on the main thread whenever something it shows has changed.
 */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";

    private final View root;
    protected final Object bindingComponent;
    /** One slot per observed field; the slot number is the binding's localFieldId. */
    private final LiveDataListener[] localFieldObservers;
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    private boolean pendingRebind;
    private boolean executingPendingBindings;
    /** Set while a LiveData observer is being added, which may deliver the current value at once. */
    private boolean inLiveDataRegisterObserver;
    private LifecycleOwner lifecycleOwner;
    private OnStartListener onStartListener;

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        this.bindingComponent = bindingComponent;
        this.localFieldObservers = new LiveDataListener[localFieldCount];
        this.root = root;
    }

    /** The outermost view of the layout. */
    @Override
    public View getRoot() {
        return root;
    }

    /** Writes the dirty values into the views; each binding implements it. */
    protected abstract void executeBindings();

    /** True while some value still has to be written into the views. */
    public abstract boolean hasPendingBindings();

    /**
     * Called when the observed field in slot {@code localFieldId} changed; returns true if the binding
     * has to run again.
     */
    protected abstract boolean onFieldChange(int localFieldId, int fieldId, Object object);

    /** Sets the layout variable with the given BR id; false if the layout has no such variable. */
    public abstract boolean setVariable(int variableId, Object value);

    /** Runs executeBindings now if anything is pending. */
    public void executePendingBindings() {
        if (executingPendingBindings) {
            // A binding that changes a value it shows asks again after this pass.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            executingPendingBindings = false;
        }
    }

    /**
     * Asks for executeBindings to run on the main thread soon. While the lifecycle owner is not
     * started nothing is posted: the owner's ON_START runs the pending bindings.
     */
    protected void requestRebind() {
        LifecycleOwner owner = this.lifecycleOwner;
        if (owner != null) {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (!state.isAtLeast(Lifecycle.State.STARTED)) {
                return;
            }
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        uiThreadHandler.post(rebindRunnable);
    }

    /**
     * The owner whose lifecycle the observed LiveData fields follow; null stops observing them (a
     * binding without an owner does not observe LiveData, as in the library).
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (this.lifecycleOwner == owner) {
            return;
        }
        if (this.lifecycleOwner != null && onStartListener != null) {
            this.lifecycleOwner.getLifecycle().removeObserver(onStartListener);
        }
        this.lifecycleOwner = owner;
        if (owner != null) {
            if (onStartListener == null) {
                onStartListener = new OnStartListener(this);
            }
            owner.getLifecycle().addObserver(onStartListener);
        }
        for (LiveDataListener listener : localFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(owner);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Observes {@code liveData} in slot {@code localFieldId} (replacing what the slot observed before);
     * a null liveData just clears the slot. Returns true if the slot now observes a new object.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        inLiveDataRegisterObserver = true;
        try {
            LiveDataListener listener = localFieldObservers[localFieldId];
            if (liveData == null) {
                if (listener != null) {
                    listener.setTarget(null);
                }
                return false;
            }
            if (listener != null && listener.target == liveData) {
                return false;
            }
            if (listener == null) {
                listener = new LiveDataListener(this, localFieldId);
                localFieldObservers[localFieldId] = listener;
                listener.setLifecycleOwner(lifecycleOwner);
            }
            listener.setTarget(liveData);
            return true;
        } finally {
            inLiveDataRegisterObserver = false;
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (inLiveDataRegisterObserver) {
            // The value delivered while registering is the one executeBindings is reading anyway.
            return;
        }
        if (onFieldChange(localFieldId, fieldId, object)) {
            requestRebind();
        }
    }

    /**
     * Finds the views of an inflated layout: slot 0 and the slots named by a "layout/NAME_N" or
     * "binding_N" tag get the tagged views; the views whose ids are keys of {@code viewsWithIds} go to
     * the slot that the array gives for their id. A slot already filled keeps its first view.
     */
    protected static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            // "layout/NAME_0": the number after the last underscore is the slot, 0 for a plain root.
            int underscore = tag.lastIndexOf('_');
            int index = underscore > 0 ? parseIndex(tag, underscore + 1) : -1;
            if (index < 0) {
                index = 0;
            }
            isBound = putView(bindings, index, view);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int index = parseIndex(tag, BINDING_TAG_PREFIX.length());
            if (index >= 0) {
                isBound = putView(bindings, index, view);
            }
        }
        if (!isBound && viewsWithIds != null) {
            int id = view.getId();
            if (id != View.NO_ID) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0) {
                    putView(bindings, index, view);
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static boolean putView(Object[] bindings, int index, View view) {
        if (index >= bindings.length) {
            throw new IllegalArgumentException("binding slot " + index + " of view " + view
                    + " is beyond the layout's " + bindings.length + " slots");
        }
        if (bindings[index] == null) {
            bindings[index] = view;
        }
        return true;
    }

    /** The non-negative number at {@code start} up to the end of the tag, or -1. */
    private static int parseIndex(String tag, int start) {
        if (start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** The value, or false for null. */
    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /** The value, or 0 for null. */
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /** The value, or 0 for null. */
    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    /** The value, or 0 for null. */
    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    /** The value, or 0 for null. */
    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    /** Runs the pending bindings when the lifecycle owner starts. */
    private static final class OnStartListener implements LifecycleEventObserver {
        private final ViewDataBinding binding;

        OnStartListener(ViewDataBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                binding.executePendingBindings();
            }
        }
    }

    /** Observes the LiveData of one slot for as long as the binding has a lifecycle owner. */
    private static final class LiveDataListener implements Observer<Object> {
        private final ViewDataBinding binding;
        private final int localFieldId;
        LiveData<?> target;
        private LifecycleOwner owner;

        LiveDataListener(ViewDataBinding binding, int localFieldId) {
            this.binding = binding;
            this.localFieldId = localFieldId;
        }

        void setTarget(LiveData<?> liveData) {
            if (target != null) {
                target.removeObserver(this);
            }
            target = liveData;
            if (target != null && owner != null) {
                observe(target, owner);
            }
        }

        void setLifecycleOwner(LifecycleOwner newOwner) {
            if (owner == newOwner) {
                return;
            }
            if (target != null) {
                target.removeObserver(this);
            }
            owner = newOwner;
            if (target != null && owner != null) {
                observe(target, owner);
            }
        }

        @SuppressWarnings("unchecked")
        private void observe(LiveData<?> liveData, LifecycleOwner lifecycleOwner) {
            ((LiveData<Object>) liveData).observe(lifecycleOwner, this);
        }

        @Override
        public void onChanged(Object value) {
            binding.handleFieldChange(localFieldId, target, 0);
        }
    }
}
