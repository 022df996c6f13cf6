/*
 * Maps this module's seven data-binding layouts between resource ids, view tags and binding
 * classes. getDataBinder turns a resource id into a local constant 1–7 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is the expected "layout/<name>_0"
 * string, and builds the matching binding. getLayoutId goes the other way, from tag string to
 * resource id, through InnerLayoutIdLookup.sKeys. collectDependencies lists the mappers of the
 * five other modules this one depends on.
 */
package com.draranor.feature_filter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdjustItemLayoutBinding;
import unnamed.AdjustmentToolsFragmentBinding;
import unnamed.CategoryItemLayoutBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.AdjustToolsBinding;
import unnamed.FilterToolsFragmentBinding;
import unnamed.GpuFilterItemBinding;
import unnamed.TintColorListBinding;

/**
 * Holds no instance state, so every lookup is a pure function of the arguments and the two static
 * tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ADJUSTITEMLAYOUT = 1;

  private static final int LAYOUT_ADJUSTMENTTOOLSFRAGMENT = 2;

  private static final int LAYOUT_CATEGORYITEMLAYOUT = 3;

  private static final int LAYOUT_FILTERSCREENFRAGMENT = 4;

  private static final int LAYOUT_FILTERTOOLSFRAGMENT = 5;

  private static final int LAYOUT_GPUFILTERITEM = 6;

  private static final int LAYOUT_TINTCOLORLIST = 7;

  /**
   * Filled once in the static block below, e.g. R.layout.gpu_filter_item maps to 6, which selects
   * the LAYOUT_GPUFILTERITEM case.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adjust_item_layout, LAYOUT_ADJUSTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adjustment_tools_fragment, LAYOUT_ADJUSTMENTTOOLSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item_layout, LAYOUT_CATEGORYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_screen_fragment, LAYOUT_FILTERSCREENFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_tools_fragment, LAYOUT_FILTERTOOLSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gpu_filter_item, LAYOUT_GPUFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tint_color_list, LAYOUT_TINTCOLORLIST);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A resource id from another module gives 0, skips the switch and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is treated as an error and throws rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADJUSTITEMLAYOUT: {
          // The tag must match exactly; any other value, such as a variant suffix other than _0,
          // throws IllegalArgumentException with the received tag in the message.
          if ("layout/adjust_item_layout_0".equals(tag)) {
            return new AdjustItemLayoutBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for adjust_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADJUSTMENTTOOLSFRAGMENT: {
          if ("layout/adjustment_tools_fragment_0".equals(tag)) {
            return new AdjustmentToolsFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for adjustment_tools_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYITEMLAYOUT: {
          if ("layout/category_item_layout_0".equals(tag)) {
            return new CategoryItemLayoutBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for category_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSCREENFRAGMENT: {
          if ("layout/filter_screen_fragment_0".equals(tag)) {
            // FilterScreenFragmentBinding is the abstract binding the screen types; AdjustToolsBinding is
            // its concrete class.
            return new AdjustToolsBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for filter_screen_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERTOOLSFRAGMENT: {
          if ("layout/filter_tools_fragment_0".equals(tag)) {
            return new FilterToolsFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for filter_tools_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GPUFILTERITEM: {
          if ("layout/gpu_filter_item_0".equals(tag)) {
            return new GpuFilterItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for gpu_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TINTCOLORLIST: {
          if ("layout/tint_color_list_0".equals(tag)) {
            return new TintColorListBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for tint_color_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Variant for layouts with several root views: an empty array returns null, and a known layout
   * only gets its first view's tag checked for null before null is returned, because no case here
   * builds a binding from several roots.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag and a tag missing from sKeys both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welvaria.analytics.DataBinderMapperImpl());
    result.add(new com.welvaria.core.DataBinderMapperImpl());
    result.add(new com.welvaria.impressiontracker.DataBinderMapperImpl());
    result.add(new com.draranor.photoeditor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested class, its static map is built by the JVM on the first read of sKeys, not when
   * the outer class loads.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so the two tables
     * must be kept in step when a layout is added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/adjust_item_layout_0", R.layout.adjust_item_layout);
      sKeys.put("layout/adjustment_tools_fragment_0", R.layout.adjustment_tools_fragment);
      sKeys.put("layout/category_item_layout_0", R.layout.category_item_layout);
      sKeys.put("layout/filter_screen_fragment_0", R.layout.filter_screen_fragment);
      sKeys.put("layout/filter_tools_fragment_0", R.layout.filter_tools_fragment);
      sKeys.put("layout/gpu_filter_item_0", R.layout.gpu_filter_item);
      sKeys.put("layout/tint_color_list_0", R.layout.tint_color_list);
    }
  }
}
