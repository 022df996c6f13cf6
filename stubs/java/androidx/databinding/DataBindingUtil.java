/*
 * Stand-in for androidx.databinding.DataBindingUtil of the data-binding runtime AAR
 * (androidx.databinding:databinding-runtime), which no registry reachable here serves. The app calls
 * inflate (with and without a DataBindingComponent) and getBinding.
 */
package androidx.databinding;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and makes its binding through the app's mappers, which pick the binding class by
 * the layout id and check it against the tag ("layout/NAME_0") on the layout's root view.
 */
public class DataBindingUtil {
    private static final String TAG = "DataBindingUtil";
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();
    private static DataBindingComponent defaultComponent = null;

    private DataBindingUtil() {
    }

    /** Inflates {@code layoutId} into {@code parent} (or alone) and returns its binding. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, defaultComponent);
    }

    /**
     * Inflates {@code layoutId} and returns its binding, or null if no mapper knows the layout. With
     * attachToParent the layout's top views are the children added to {@code parent}.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /**
     * The binding that a view's root holds: the generated bindings keep themselves in the root's tag
     * under the app's id "dataBinding". Null when the view has no binding.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        if (view == null) return null;
        int id = view.getResources().getIdentifier("dataBinding", "id", view.getContext().getPackageName());
        Object tag = id == 0 ? null : view.getTag(id);
        return tag instanceof ViewDataBinding ? (T) tag : null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        T binding = (T) MAPPER.getDataBinder(bindingComponent, root, layoutId);
        if (binding == null) {
            Log.w(TAG, "no binding for layout " + layoutName(root, layoutId) + " (root tag " + root.getTag() + ")");
        }
        return binding;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int startChildren, int layoutId) {
        final int endChildren = parent.getChildCount();
        final int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return bind(component, parent.getChildAt(endChildren - 1), layoutId);
        }
        final View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        T binding = (T) MAPPER.getDataBinder(component, children, layoutId);
        if (binding == null) {
            Log.w(TAG, "no binding for merged layout " + layoutName(parent, layoutId));
        }
        return binding;
    }

    private static String layoutName(View view, int layoutId) {
        try {
            return view.getResources().getResourceEntryName(layoutId);
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(layoutId);
        }
    }
}
