package com.draranor.feature_crop;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.CropItemLayoutBinding;
import unnamed.FragmentCropBinding;

/**
 * Resolves the layouts of the crop module (the crop screen and its ratio items) to their binding
 * classes; layouts from other modules are reached through collectDependencies. The app's mapper and
 * the feature mappers that use the crop module list this one among their dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CROPITEMLAYOUT = 1;

  private static final int LAYOUT_FRAGMENTCROP = 2;

  /**
   * Maps each R.layout id to a local constant from 1 to 2. SparseIntArray.get returns 0 for an
   * unknown key, so the constants start at 1 and 0 means "not ours".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.crop_item_layout, LAYOUT_CROPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_crop, LAYOUT_FRAGMENTCROP);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id this module does not own gives 0 and returns null, so other mappers can be tried.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag must equal the exact "layout/<name>_0" string for the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CROPITEMLAYOUT: {
          if ("layout/crop_item_layout_0".equals(tag)) {
            return new CropItemLayoutBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for crop_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROP: {
          if ("layout/fragment_crop_0".equals(tag)) {
            return new FragmentCropBinding(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_crop is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For this module's layouts this only checks that the first view has a tag.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welvaria.analytics.DataBinderMapperImpl());
    result.add(new com.welvaria.core.DataBinderMapperImpl());
    result.add(new com.welvaria.impressiontracker.DataBinderMapperImpl());
    result.add(new com.draranor.photoeditor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse lookup from a tag string to a layout id, built on first use.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/crop_item_layout_0", R.layout.crop_item_layout);
      sKeys.put("layout/fragment_crop_0", R.layout.fragment_crop);
    }
  }
}
