/*
 * Maps the photo collage module's eight data-binding layouts to their generated binding classes,
 * and lists the mappers of the modules it depends on. layoutIds turns a layout resource id into a
 * local id from 1 to 8, which picks the switch case in getDataBinder. That case accepts the root
 * view only if its tag equals the expected "_0" tag string, and otherwise throws. getLayoutId does
 * the reverse lookup, from tag string to resource id, through PhotoCollageLayoutTags. The
 * constants, both tables and the switch have to be extended together when a layout is added.
 */
package com.draranor.photocollage;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BackgroundToolsItemBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.BlurToolsItemBinding;
import unnamed.ClItemLayoutBinding;
import unnamed.FragmentExitDialogBinding;
import unnamed.ItemGroupToolsBinding;
import unnamed.PhotoCollageBinding;
import unnamed.RatioItemModelBinding;
import unnamed.StringConcat;
import unnamed.TagMapFiller;
import unnamed.ToolButtonItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Starts at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the layout is
     * not one of this module's.
     */
    private static final int LAYOUT_BACKGROUNDTOOLSITEM = 1;

    private static final int LAYOUT_BLURTOOLSITEM = 2;

    private static final int LAYOUT_CLITEMLAYOUT = 3;

    private static final int LAYOUT_FRAGMENTEXITDIALOG = 4;

    private static final int LAYOUT_ITEMGROUPTOOLS = 5;

    private static final int LAYOUT_PHOTOCOLLAGEFRAGMENT = 6;

    private static final int LAYOUT_RATIOITEMMODEL = 7;

    private static final int LAYOUT_TOOLSITEM = 8;

    public static final SparseIntArray layoutIds;

    static {
        // Capacity 8 matches the eight layouts put below.
        SparseIntArray inMap = new SparseIntArray(8);
        inMap.put(R.layout.background_tools_item, LAYOUT_BACKGROUNDTOOLSITEM);
        inMap.put(R.layout.blur_tools_item, LAYOUT_BLURTOOLSITEM);
        inMap.put(R.layout.cl_item_layout, LAYOUT_CLITEMLAYOUT);
        inMap.put(R.layout.fragment_exit_dialog, LAYOUT_FRAGMENTEXITDIALOG);
        inMap.put(R.layout.item_group_tools, LAYOUT_ITEMGROUPTOOLS);
        inMap.put(R.layout.photo_collage_fragment, LAYOUT_PHOTOCOLLAGEFRAGMENT);
        inMap.put(R.layout.ratio_item_model, LAYOUT_RATIOITEMMODEL);
        inMap.put(R.layout.tools_item, LAYOUT_TOOLSITEM);
        layoutIds = inMap;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 10 matches the ten dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.welvaria.analytics.DataBinderMapperImpl());
        result.add(new com.welvaria.core.DataBinderMapperImpl());
        result.add(new com.welvaria.impressiontracker.DataBinderMapperImpl());
        result.add(new com.draranor.feature_background.DataBinderMapperImpl());
        result.add(new com.draranor.feature_crop.DataBinderMapperImpl());
        result.add(new com.draranor.feature_double_exposure.DataBinderMapperImpl());
        result.add(new com.draranor.feature_filter.DataBinderMapperImpl());
        result.add(new com.draranor.feature_sticker.DataBinderMapperImpl());
        result.add(new com.draranor.photoeditor.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // Example: R.layout.ratio_item_model maps to 7 and selects the LAYOUT_RATIOITEMMODEL case.
        // An unlisted id maps to 0, and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // An untagged root is rejected before the switch, because the tag is what identifies
            // which layout variant was inflated.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_BACKGROUNDTOOLSITEM: {
                    // A matching resource id with a different tag throws rather than returning
                    // null, because this module has already claimed the layout by its id.
                    if ("layout/background_tools_item_0".equals(tag)) {
                        return new BackgroundToolsItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(StringConcat.concat("The tag for background_tools_item is invalid. Received: ", tag));
                }
                case  LAYOUT_BLURTOOLSITEM: {
                    if ("layout/blur_tools_item_0".equals(tag)) {
                        return new BlurToolsItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(StringConcat.concat("The tag for blur_tools_item is invalid. Received: ", tag));
                }
                case  LAYOUT_CLITEMLAYOUT: {
                    if ("layout/cl_item_layout_0".equals(tag)) {
                        return new ClItemLayoutBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(StringConcat.concat("The tag for cl_item_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTEXITDIALOG: {
                    if ("layout/fragment_exit_dialog_0".equals(tag)) {
                        return new FragmentExitDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(StringConcat.concat("The tag for fragment_exit_dialog is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMGROUPTOOLS: {
                    if ("layout/item_group_tools_0".equals(tag)) {
                        return new ItemGroupToolsBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(StringConcat.concat("The tag for item_group_tools is invalid. Received: ", tag));
                }
                case  LAYOUT_PHOTOCOLLAGEFRAGMENT: {
                    if ("layout/photo_collage_fragment_0".equals(tag)) {
                        // photo_collage_fragment is bound with PhotoCollageBinding.
                        return new PhotoCollageBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(StringConcat.concat("The tag for photo_collage_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_RATIOITEMMODEL: {
                    if ("layout/ratio_item_model_0".equals(tag)) {
                        return new RatioItemModelBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(StringConcat.concat("The tag for ratio_item_model is invalid. Received: ", tag));
                }
                case  LAYOUT_TOOLSITEM: {
                    if ("layout/tools_item_0".equals(tag)) {
                        // tools_item is bound with ToolButtonItemBinding, whose name differs from
                        // the layout name.
                        return new ToolButtonItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(StringConcat.concat("The tag for tools_item is invalid. Received: ", tag));
                }
            }
        }
        // Only reached for resource ids not in layoutIds; every case above returns a binding or
        // throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // An empty array returns null before views[0] is read, so no index exception can occur.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        // For a known layout, the first view must carry a tag, but the result is null on every
        // path that does not throw.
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
        // A null tag returns 0, the same as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = PhotoCollageLayoutTags.layoutIdByTag.get(tag);
        // Example: "layout/tools_item_0" returns R.layout.tools_item; any other string returns 0.
        // The null check keeps the unboxing from throwing.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The reverse table for getLayoutId: the same eight tags the switch accepts, keyed to their
     * resource ids and filled once when the class loads.
     */
    public static final class PhotoCollageLayoutTags {
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(8);

        static {
            // Each call registers four layout id / tag pairs.
            TagMapFiller.putFour(R.layout.background_tools_item, layoutIdByTag, "layout/background_tools_item_0",
                    R.layout.blur_tools_item, "layout/blur_tools_item_0",
                    R.layout.cl_item_layout, "layout/cl_item_layout_0",
                    R.layout.fragment_exit_dialog, "layout/fragment_exit_dialog_0");
            // This second call covers the last four layouts, so the two calls together add all
            // eight tags.
            TagMapFiller.putFour(R.layout.item_group_tools, layoutIdByTag, "layout/item_group_tools_0",
                    R.layout.photo_collage_fragment, "layout/photo_collage_fragment_0",
                    R.layout.ratio_item_model, "layout/ratio_item_model_0",
                    R.layout.tools_item, "layout/tools_item_0");
        }
    }
}
