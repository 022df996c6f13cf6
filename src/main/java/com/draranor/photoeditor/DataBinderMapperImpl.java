/*
 * Maps layout IDs and view tags to binding objects for six layouts, and returns four further
 * mappers from collectDependencies. A layout ID is first turned into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the view's tag against the one string
 * expected for that code before building the matching binding. getLayoutId goes the other way,
 * from tag string to layout ID, through InnerLayoutIdLookup.sKeys. Both tables are filled in
 * static initializers and list the same six layouts.
 */
package com.draranor.photoeditor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is left
     * free to mean "not one of these layouts".
     */
    private static final int LAYOUT_BLENDINGMODEITEMLAYOUT = 1;

    private static final int LAYOUT_COLORITEMLAYOUT = 2;

    private static final int LAYOUT_EXITDIALOGFRAGMENT = 3;

    private static final int LAYOUT_FORMATRESSELECTORFRAGMENT = 4;

    private static final int LAYOUT_GRADIENTITEMLAYOUT = 5;

    private static final int LAYOUT_INFODIALOG = 6;

    /**
     * Keyed by layout ID and valued by the local codes above; the initial capacity of 6 matches
     * the six entries put below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.blending_mode_item_layout, LAYOUT_BLENDINGMODEITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.color_item_layout, LAYOUT_COLORITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exit_dialog_fragment, LAYOUT_EXITDIALOGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.format_res_selector_fragment, LAYOUT_FORMATRESSELECTORFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gradient_item_layout, LAYOUT_GRADIENTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_dialog, LAYOUT_INFODIALOG);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An ID that is not in the table gives 0 and falls through to the null return; the ID of
        // color_item_layout, for example, gives 2 and selects the color case.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag is rejected before the switch, for every known layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_BLENDINGMODEITEMLAYOUT: {
                    // Each case accepts exactly one tag string; because equals is called on the
                    // literal, a tag that is not a String simply fails the match and leads to the
                    // exception below.
                    if("layout/blending_mode_item_layout_0".equals(tag)) {
                        return new unnamed.BlendingModeItemLayoutBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for blending_mode_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_COLORITEMLAYOUT: {
                    if("layout/color_item_layout_0".equals(tag)) {
                        return new unnamed.ColorItemLayoutBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for color_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_EXITDIALOGFRAGMENT: {
                    if("layout/exit_dialog_fragment_0".equals(tag)) {
                        return new unnamed.ExitDialogFragmentBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for exit_dialog_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMATRESSELECTORFRAGMENT: {
                    if("layout/format_res_selector_fragment_0".equals(tag)) {
                        return new unnamed.FormatResSelectorFragmentBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for format_res_selector_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_GRADIENTITEMLAYOUT: {
                    if("layout/gradient_item_layout_0".equals(tag)) {
                        return new unnamed.GradientItemLayoutBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for gradient_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_INFODIALOG: {
                    if("layout/info_dialog_0".equals(tag)) {
                        return new unnamed.InfoDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for info_dialog is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for IDs missing from the table.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array yields null before any lookup, so views[0] below is never out of range.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; once that check passes, this overload returns
            // null for known and unknown layouts alike.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag yields 0 without touching the map, the same result as an unknown tag;
        // "layout/info_dialog_0", for example, yields the info_dialog layout ID.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // HashMap.get returns null for an absent key, so the check here prevents a
        // NullPointerException on unboxing.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Builds new instances on every call; the capacity of 4 matches the four adds.
        final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.welvaria.analytics.DataBinderMapperImpl());
        result.add(new com.welvaria.core.DataBinderMapperImpl());
        result.add(new com.welvaria.impressiontracker.DataBinderMapperImpl());
        return result;
    }

    /**
     * Because it is a nested class, sKeys is built only when the class is first used, by
     * getLayoutId here.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/blending_mode_item_layout_0", R.layout.blending_mode_item_layout);
            sKeys.put("layout/color_item_layout_0", R.layout.color_item_layout);
            sKeys.put("layout/exit_dialog_fragment_0", R.layout.exit_dialog_fragment);
            sKeys.put("layout/format_res_selector_fragment_0", R.layout.format_res_selector_fragment);
            sKeys.put("layout/gradient_item_layout_0", R.layout.gradient_item_layout);
            sKeys.put("layout/info_dialog_0", R.layout.info_dialog);
        }
    }
}
