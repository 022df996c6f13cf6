/*
 * Maps this module's data-binding layouts to their generated binding classes, and lists the
 * mappers of the modules it depends on. Two static tables drive it. layoutIds turns an Android
 * layout resource id into a small local id, which selects a switch case in getDataBinder.
 * TemplateLayoutTags.layoutIdByTag turns a root view's tag string back into the resource id. To
 * add a layout, update the constant, both tables and the switch together.
 */
package com.draranor.feature_template;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.FragmentTemplateBinding;
import unnamed.FragmentTemplateEditToolsBinding;
import unnamed.FragmentTemplateListBinding;
import unnamed.LayoutTemplateEditToolsItemBinding;
import unnamed.StickerEditorBinding2;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay
     * free to mean "not one of this module's layouts".
     */
    private static final int LAYOUT_FRAGMENTTEMPLATE = 1;

    private static final int LAYOUT_FRAGMENTTEMPLATEEDIT = 2;

    private static final int LAYOUT_FRAGMENTTEMPLATEEDITTOOLS = 3;

    private static final int LAYOUT_FRAGMENTTEMPLATELIST = 4;

    private static final int LAYOUT_LAYOUTTEMPLATEEDITTOOLSITEM = 5;

    public static final SparseIntArray layoutIds;

    static {
        SparseIntArray inMap = new SparseIntArray(5);
        inMap.put(R.layout.fragment_template, LAYOUT_FRAGMENTTEMPLATE);
        inMap.put(R.layout.fragment_template_edit, LAYOUT_FRAGMENTTEMPLATEEDIT);
        inMap.put(R.layout.fragment_template_edit_tools, LAYOUT_FRAGMENTTEMPLATEEDITTOOLS);
        inMap.put(R.layout.fragment_template_list, LAYOUT_FRAGMENTTEMPLATELIST);
        inMap.put(R.layout.layout_template_edit_tools_item, LAYOUT_LAYOUTTEMPLATEEDITTOOLSITEM);
        layoutIds = inMap;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 9 matches the nine mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.welvaria.analytics.DataBinderMapperImpl());
        result.add(new com.welvaria.core.DataBinderMapperImpl());
        result.add(new com.welvaria.impressiontracker.DataBinderMapperImpl());
        result.add(new com.draranor.feature_crop.DataBinderMapperImpl());
        result.add(new com.draranor.feature_effect.DataBinderMapperImpl());
        result.add(new com.draranor.feature_filter.DataBinderMapperImpl());
        result.add(new com.draranor.feature_sticker.DataBinderMapperImpl());
        result.add(new com.draranor.photoeditor.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // Example: R.layout.fragment_template_list gives 4, which selects the
        // LAYOUT_FRAGMENTTEMPLATELIST case. Any resource id not in the table gives 0, fails the
        // check below, and ends in the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag on the inflated root is what identifies the layout variant, so an untagged
            // root is rejected before the switch.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTTEMPLATE: {
                    // Only the "_0" tag is accepted. Any other tag throws instead of returning
                    // null, because the resource id has already claimed the layout for this
                    // module.
                    if ("layout/fragment_template_0".equals(tag)) {
                        return new FragmentTemplateBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTEMPLATEEDIT: {
                    if ("layout/fragment_template_edit_0".equals(tag)) {
                        // The fragment_template_edit layout is bound with StickerEditorBinding2.
                        return new StickerEditorBinding2(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_template_edit is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTEMPLATEEDITTOOLS: {
                    if ("layout/fragment_template_edit_tools_0".equals(tag)) {
                        return new FragmentTemplateEditToolsBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_template_edit_tools is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTEMPLATELIST: {
                    if ("layout/fragment_template_list_0".equals(tag)) {
                        return new FragmentTemplateListBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for fragment_template_list is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTEMPLATEEDITTOOLSITEM: {
                    if ("layout/layout_template_edit_tools_item_0".equals(tag)) {
                        return new LayoutTemplateEditToolsItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException("The tag for layout_template_edit_tools_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids not in layoutIds; every known local id either returns a binding or
        // throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // An empty array returns before views[0] is read, so no index exception can occur.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // For a known layout this only requires the first view to carry a tag; the method still
        // returns null afterwards.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag gives 0, the same answer as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = TemplateLayoutTags.layoutIdByTag.get(tag);
        // Unboxing happens only after the null check. Example: "layout/fragment_template_0" yields
        // R.layout.fragment_template.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The reverse of layoutIds: each tag string that the switch accepts, keyed to its layout
     * resource id, filled once when the class loads.
     */
    public static final class TemplateLayoutTags {
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(5);

        static {
            layoutIdByTag.put("layout/fragment_template_0", R.layout.fragment_template);
            layoutIdByTag.put("layout/fragment_template_edit_0", R.layout.fragment_template_edit);
            layoutIdByTag.put("layout/fragment_template_edit_tools_0", R.layout.fragment_template_edit_tools);
            layoutIdByTag.put("layout/fragment_template_list_0", R.layout.fragment_template_list);
            layoutIdByTag.put("layout/layout_template_edit_tools_item_0", R.layout.layout_template_edit_tools_item);
        }
    }
}
