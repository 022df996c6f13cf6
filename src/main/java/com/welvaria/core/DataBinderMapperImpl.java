/*
 * Data binding mapper for the core module's two layouts, bind_sample and fragment_progress_screen.
 * getDataBinder translates a layout resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local
 * constant, checks the root view's tag and builds the matching binding class. getLayoutId maps a
 * tag string back to its resource id through LayoutTags. The values stored in the lookup, the
 * switch cases and the tag strings must stay in step. Only the base adapters mapper is listed as a
 * dependency.
 */
package com.welvaria.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FragmentProgressScreenBindingImpl;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.BindSampleBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_BINDSAMPLE = 1;

    private static final int LAYOUT_FRAGMENTPROGRESSSCREEN = 2;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    static {
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
        // The stored values 1 and 2 are the LAYOUT_BINDSAMPLE and LAYOUT_FRAGMENTPROGRESSSCREEN
        // cases of the switch in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_sample, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_progress_screen, 2);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int internalId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
        // A resource id not in the lookup reads as 0, so the method returns null without looking
        // at the view.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case  LAYOUT_BINDSAMPLE: {
                    // For example, a view inflated from bind_sample with the tag
                    // layout/bind_sample_0 yields a BindSampleBindingImpl, while any other tag
                    // throws IllegalArgumentException.
                    if("layout/bind_sample_0".equals(tag)) {
                        return new BindSampleBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for bind_sample is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPROGRESSSCREEN: {
                    if("layout/fragment_progress_screen_0".equals(tag)) {
                        return new FragmentProgressScreenBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_progress_screen is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int internalId) {
        // Only the first view's tag is checked, and no multi-view binding is built for either
        // layout.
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
        return tmpVal == null ? 0 : tmpVal;
    }

    public static final class LayoutTags {
        public static final HashMap<String, Integer> tagLayoutIds = new HashMap<>(2);

        static {
            tagLayoutIds.put("layout/bind_sample_0", R.layout.bind_sample);
            tagLayoutIds.put("layout/fragment_progress_screen_0", R.layout.fragment_progress_screen);
        }
    }
}
