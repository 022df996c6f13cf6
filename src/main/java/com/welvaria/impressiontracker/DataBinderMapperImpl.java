/*
 * Data binding mapper for the impression tracker's single layout, layout_impression_model.
 * getDataBinder maps its resource id to LAYOUT_LAYOUTIMPRESSIONMODEL, requires a tag on the view
 * and builds LayoutImpressionModelBindingImpl when the tag is layout/layout_impression_model_0.
 * getLayoutId turns that tag back into the resource id. collectDependencies returns new instances
 * of the base adapters, analytics and core mappers.
 */
package com.welvaria.impressiontracker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.LayoutImpressionModelBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_LAYOUTIMPRESSIONMODEL = 1;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
        // The value 1 must equal LAYOUT_LAYOUTIMPRESSIONMODEL for getDataBinder to reach the
        // binding constructor.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_impression_model, 1);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.welvaria.analytics.DataBinderMapperImpl());
        result.add(new com.welvaria.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int internalId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A missing tag is rejected before the match, since the tag string is what confirms
            // which layout the view came from.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_LAYOUTIMPRESSIONMODEL) {
                if("layout/layout_impression_model_0".equals(tag)) {
                    return new LayoutImpressionModelBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for layout_impression_model is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int internalId) {
        // Checks only the first view's tag and always returns null, as this layout has no
        // multi-view binding.
        if(views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(internalId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.tagLayoutIds.get(tag);
        // For example, getLayoutId("layout/layout_impression_model_0") returns
        // R.layout.layout_impression_model, and any other tag returns 0 instead of unboxing null.
        return tmpVal == null ? 0 : tmpVal;
    }

    public static final class LayoutTags {
        public static final HashMap<String, Integer> tagLayoutIds = new HashMap<>(1);

        static {
            tagLayoutIds.put("layout/layout_impression_model_0", R.layout.layout_impression_model);
        }
    }
}
