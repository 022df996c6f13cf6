/*
 * Maps this module's nine layout resource ids and their root view tags to the matching binding
 * classes, so the data binding runtime can build a binding for an inflated view. getDataBinder
 * turns a layout id into a local code through layoutIds, switches on that code and checks the root
 * view's tag before it constructs the binding. getLayoutId goes the other way, from tag to
 * resource id, through InnerLayoutIdLookup. Layouts outside this table give null or 0 here, and
 * collectDependencies lists seven further mappers.
 */
package com.draranor.feature_background;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import unnamed.BlurFitFragmentBinding;
import unnamed.BorderFragmentBinding;
import unnamed.ColorFitFragmentBinding;
import unnamed.FitBorderItemLayoutBinding;
import unnamed.FitImageFragmentBinding;
import unnamed.FitModuleColorFragmentBinding;
import unnamed.FitPackageImageFragmentBinding;
import unnamed.FitPackageItemLayoutBinding;
import unnamed.OptionItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as meaning the layout does not belong to this module.
   */
  private static final int LAYOUT_BLURFITFRAGMENT = 1;
  private static final int LAYOUT_BORDERFRAGMENT = 2;
  private static final int LAYOUT_COLORFITFRAGMENT = 3;
  private static final int LAYOUT_FITBORDERITEMLAYOUT = 4;
  private static final int LAYOUT_FITIMAGEFRAGMENT = 5;
  /**
   * fit_item_layout is the one layout whose binding class is not named after it: its case builds
   * an OptionItemBinding.
   */
  private static final int LAYOUT_FITITEMLAYOUT = 6;
  private static final int LAYOUT_FITMODULECOLORFRAGMENT = 7;
  private static final int LAYOUT_FITPACKAGEIMAGEFRAGMENT = 8;
  private static final int LAYOUT_FITPACKAGEITEMLAYOUT = 9;

  /**
   * Sized for nine entries, one per local code; being static, it is filled once when the class
   * loads and shared by every instance.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    // Keys are layout resource ids and values are local codes. A new layout needs an entry here, a
    // case in getDataBinder and a tag in InnerLayoutIdLookup, all using the same code.
    layoutIds.put(R.layout.blur_fit_fragment, LAYOUT_BLURFITFRAGMENT);
    layoutIds.put(R.layout.border_fragment, LAYOUT_BORDERFRAGMENT);
    layoutIds.put(R.layout.color_fit_fragment, LAYOUT_COLORFITFRAGMENT);
    layoutIds.put(R.layout.fit_border_item_layout, LAYOUT_FITBORDERITEMLAYOUT);
    layoutIds.put(R.layout.fit_image_fragment, LAYOUT_FITIMAGEFRAGMENT);
    layoutIds.put(R.layout.fit_item_layout, LAYOUT_FITITEMLAYOUT);
    layoutIds.put(R.layout.fit_module_color_fragment, LAYOUT_FITMODULECOLORFRAGMENT);
    layoutIds.put(R.layout.fit_package_image_fragment, LAYOUT_FITPACKAGEIMAGEFRAGMENT);
    layoutIds.put(R.layout.fit_package_item_layout, LAYOUT_FITPACKAGEITEMLAYOUT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below; each call builds new instances
    // rather than reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welvaria.analytics.DataBinderMapperImpl());
    result.add(new com.welvaria.core.DataBinderMapperImpl());
    result.add(new com.welvaria.impressiontracker.DataBinderMapperImpl());
    result.add(new com.draranor.feature_crop.DataBinderMapperImpl());
    result.add(new com.draranor.feature_filter.DataBinderMapperImpl());
    result.add(new com.draranor.photoeditor.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id missing from layoutIds yields 0, so the block is skipped and null is returned.
    // Example: R.layout.border_fragment yields 2, which selects the BorderFragmentBinding case.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this throws a RuntimeException
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BLURFITFRAGMENT: {
          // The tag must equal the string layout/<layout name>_0 exactly; any other tag for a
          // matching layout id throws IllegalArgumentException, with no fallback to another
          // binding.
          if("layout/blur_fit_fragment_0".equals(tag)) {
            return new BlurFitFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for blur_fit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BORDERFRAGMENT: {
          if("layout/border_fragment_0".equals(tag)) {
            return new BorderFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for border_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COLORFITFRAGMENT: {
          if("layout/color_fit_fragment_0".equals(tag)) {
            return new ColorFitFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for color_fit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FITBORDERITEMLAYOUT: {
          if("layout/fit_border_item_layout_0".equals(tag)) {
            return new FitBorderItemLayoutBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fit_border_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FITIMAGEFRAGMENT: {
          if("layout/fit_image_fragment_0".equals(tag)) {
            return new FitImageFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fit_image_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FITITEMLAYOUT: {
          if("layout/fit_item_layout_0".equals(tag)) {
            return new OptionItemBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fit_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FITMODULECOLORFRAGMENT: {
          if("layout/fit_module_color_fragment_0".equals(tag)) {
            return new FitModuleColorFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fit_module_color_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FITPACKAGEIMAGEFRAGMENT: {
          if("layout/fit_package_image_fragment_0".equals(tag)) {
            return new FitPackageImageFragmentBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fit_package_image_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FITPACKAGEITEMLAYOUT: {
          if("layout/fit_package_item_layout_0".equals(tag)) {
            return new FitPackageItemLayoutBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fit_package_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIds, because every matched code either returns a
    // binding or throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty array has no view to inspect, so null is returned before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // No merged layouts here; only the tag of the first view is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // For a known layout whose first view has a tag, this overload still builds no binding and
    // returns null; only a missing tag changes the outcome, by throwing.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // 0 means no layout here, and it is returned both for a null tag and for a tag that is not in
    // sKeys.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored resource id; for example "layout/border_fragment_0" returns
    // R.layout.border_fragment.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The nested class fills its table the first time sKeys is read, as getLayoutId does, and not
   * when the outer class loads.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Each key is the same tag string that getDataBinder checks, and each value is a resource id
     * that is also a key of layoutIds, so an id found here can be passed on to getDataBinder.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/blur_fit_fragment_0", R.layout.blur_fit_fragment);
      sKeys.put("layout/border_fragment_0", R.layout.border_fragment);
      sKeys.put("layout/color_fit_fragment_0", R.layout.color_fit_fragment);
      sKeys.put("layout/fit_border_item_layout_0", R.layout.fit_border_item_layout);
      sKeys.put("layout/fit_image_fragment_0", R.layout.fit_image_fragment);
      sKeys.put("layout/fit_item_layout_0", R.layout.fit_item_layout);
      sKeys.put("layout/fit_module_color_fragment_0", R.layout.fit_module_color_fragment);
      sKeys.put("layout/fit_package_image_fragment_0", R.layout.fit_package_image_fragment);
      sKeys.put("layout/fit_package_item_layout_0", R.layout.fit_package_item_layout);
    }
  }
}
