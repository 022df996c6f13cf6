/*
 * Data binding mapper for the analytics module, which declares no binding layouts. layoutIds and
 * tagLayoutIds start empty, so as built here getDataBinder returns null and getLayoutId returns 0.
 * collectDependencies returns the base adapters mapper and the core mapper as new instances.
 */
package com.welvaria.analytics;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(0);
    }

    public final List<DataBinderMapper> collectDependencies() {
        DataBinderMapper baseMapper = new androidx.databinding.library.baseAdapters.DataBinderMapperImpl();
        DataBinderMapper coreMapper = new com.welvaria.core.DataBinderMapperImpl();
        ArrayList result = new ArrayList(2);
        result.add(baseMapper);
        result.add(coreMapper);
        return result;
    }

    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for a missing key, so an unknown layoutId skips the tag
        // check and falls through to null.
        if(layoutIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length check comes first, so views[0] is never read from an empty array.
        if(views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    public final int getLayoutId(String s) {
        if(s != null) {
            Integer layoutId = (Integer)LayoutTags.tagLayoutIds.get(s);
            // An unknown tag gives null from the map, which is returned as 0 rather than unboxed.
            return layoutId == null ? 0 : ((int)layoutId);
        }
        return 0;
    }

    public static final class LayoutTags {
        public static final HashMap<String, Integer> tagLayoutIds;

        static {
            tagLayoutIds = new HashMap<>(0);
        }
    }

}
