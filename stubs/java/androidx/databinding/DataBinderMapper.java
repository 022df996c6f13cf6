/*
 * Stand-in for androidx.databinding.DataBinderMapper of the data-binding runtime AAR
 * (androidx.databinding:databinding-runtime), which no registry reachable here serves. The app's
 * generated-style DataBinderMapperImpl classes extend it (they named it BindingMapper, BinderMapper,
 * LayoutBindingMapper, gc0 or DataBinderMapper).
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its binding. Each module of the app has one mapper that knows its own
 * layouts by layout id and by the tag ("layout/NAME_0") that the layout's root view carries.
 */
public abstract class DataBinderMapper {

    /** The binding for a layout whose root is {@code view}, or null if the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a merge layout whose top-level views are {@code views}, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root tag such as "layout/main_0", or 0 if the tag is not this mapper's. */
    public abstract int getLayoutId(String tag);

    /** The mappers of the modules this module depends on; they are asked too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
