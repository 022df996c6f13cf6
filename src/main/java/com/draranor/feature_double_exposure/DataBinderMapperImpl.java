/*
 * Maps this module's eight data-binding layouts to their generated binding classes and maps view
 * tags back to layout ids. getDataBinder turns a layout resource id into a local index from 1 to 8
 * through layoutIndices. It then checks that the root view's tag equals "layout/<layout name>_0"
 * and builds the binding for that index. getLayoutId goes the other way, from a tag string to a
 * layout id, through the TagIdLookup map. collectDependencies lists the mappers of other modules,
 * which the data-binding library also consults for layouts this mapper does not hold.
 */
package com.draranor.feature_double_exposure;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AddImageToolsFragmentBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.BlendingModesItemLayoutBinding;
import unnamed.BrushSettingsBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.DoubleExposureFragmentBinding;
import unnamed.DoubleExposureItemLayoutBinding;
import unnamed.EraseToolsFragmentBinding;
import unnamed.FragmentAddImageBinding;
import unnamed.ItemBlendBinding;
import unnamed.MessageFormatter;
import unnamed.TagMapBuilder;

/**
 * Holds no instance state: both lookup tables are static and built once, so every instance gives
 * the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not a layout of this module".
   */
  private static final int ADDIMAGETOOLSFRAGMENT = 1;

  private static final int BLENDINGMODESITEMLAYOUT = 2;

  private static final int DOUBLEEXPOSUREFRAGMENT = 3;

  private static final int DOUBLEEXPOSUREITEMLAYOUT = 4;

  private static final int ERASETOOLSFRAGMENT = 5;

  private static final int ERASETOOLSMODULEFRAGMENT = 6;

  private static final int FRAGMENTADDIMAGE = 7;

  private static final int ITEMBLEND = 8;

  /**
   * Keyed by R.layout id, with the local index as the value. It is filled once in the static block
   * below and read by both getDataBinder overloads.
   */
  public static final SparseIntArray layoutIndices;

  static {
    // Capacity 8 matches the eight puts. Adding a layout means adding a constant, a put here, a
    // switch case and a TagIdLookup entry, all kept in step.
    SparseIntArray tmp_layoutIndices = new SparseIntArray(8);
    tmp_layoutIndices.put(R.layout.add_image_tools_fragment, ADDIMAGETOOLSFRAGMENT);
    tmp_layoutIndices.put(R.layout.blending_modes_item_layout, BLENDINGMODESITEMLAYOUT);
    tmp_layoutIndices.put(R.layout.double_exposure_fragment, DOUBLEEXPOSUREFRAGMENT);
    tmp_layoutIndices.put(R.layout.double_exposure_item_layout, DOUBLEEXPOSUREITEMLAYOUT);
    tmp_layoutIndices.put(R.layout.erase_tools_fragment, ERASETOOLSFRAGMENT);
    tmp_layoutIndices.put(R.layout.erase_tools_module_fragment, ERASETOOLSMODULEFRAGMENT);
    tmp_layoutIndices.put(R.layout.fragment_add_image, FRAGMENTADDIMAGE);
    tmp_layoutIndices.put(R.layout.item_blend, ITEMBLEND);
    layoutIndices = tmp_layoutIndices;
  }

  /**
   * Each call builds a new list of eight fresh mapper instances. A layout id this mapper answers
   * with null, or a tag it answers with 0, can then be resolved by one of them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welvaria.analytics.DataBinderMapperImpl());
    result.add(new com.welvaria.core.DataBinderMapperImpl());
    result.add(new com.welvaria.impressiontracker.DataBinderMapperImpl());
    result.add(new com.draranor.feature_crop.DataBinderMapperImpl());
    result.add(new com.draranor.feature_filter.DataBinderMapperImpl());
    result.add(new com.draranor.feature_sticker.DataBinderMapperImpl());
    result.add(new com.draranor.photoeditor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Trace: R.layout.item_blend gives index 8. The view's tag must then equal "layout/item_blend_0"
   * and an ItemBlendBinding is returned. An id missing from layoutIndices gives 0 and falls
   * through to null without reading the tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Tag presence is checked before any case is chosen, so an untagged root of a known layout
      // fails with RuntimeException rather than IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  ADDIMAGETOOLSFRAGMENT: {
          // equals is called on the literal, so a tag of another type or with another suffix never
          // matches and reaches the throw below.
          if ("layout/add_image_tools_fragment_0".equals(tag)) {
            return new AddImageToolsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for add_image_tools_fragment is invalid. Received: ", tag));
        }
        case  BLENDINGMODESITEMLAYOUT: {
          if ("layout/blending_modes_item_layout_0".equals(tag)) {
            return new BlendingModesItemLayoutBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for blending_modes_item_layout is invalid. Received: ", tag));
        }
        case  DOUBLEEXPOSUREFRAGMENT: {
          if ("layout/double_exposure_fragment_0".equals(tag)) {
            return new DoubleExposureFragmentBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for double_exposure_fragment is invalid. Received: ", tag));
        }
        case  DOUBLEEXPOSUREITEMLAYOUT: {
          if ("layout/double_exposure_item_layout_0".equals(tag)) {
            return new DoubleExposureItemLayoutBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for double_exposure_item_layout is invalid. Received: ", tag));
        }
        case  ERASETOOLSFRAGMENT: {
          if ("layout/erase_tools_fragment_0".equals(tag)) {
            return new EraseToolsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for erase_tools_fragment is invalid. Received: ", tag));
        }
        // The erase_tools_module_fragment index builds a BrushSettingsBinding, whose name does not
        // follow the layout name. Renaming either side must keep this case and the TagIdLookup
        // entry in step.
        case  ERASETOOLSMODULEFRAGMENT: {
          if ("layout/erase_tools_module_fragment_0".equals(tag)) {
            return new BrushSettingsBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for erase_tools_module_fragment is invalid. Received: ", tag));
        }
        case  FRAGMENTADDIMAGE: {
          if ("layout/fragment_add_image_0".equals(tag)) {
            return new FragmentAddImageBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_add_image is invalid. Received: ", tag));
        }
        case  ITEMBLEND: {
          if ("layout/item_blend_0".equals(tag)) {
            return new ItemBlendBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_blend is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the index is 0, because indices 1 to 8 each have a case that either
    // returns or throws.
    return null;
  }

  /**
   * Checks only the first view's tag. Once that check passes it returns null for every layout id,
   * known or not, so no binding is built through this overload.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning here keeps views[0] below from throwing ArrayIndexOutOfBoundsException on an empty
    // array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Trace: "layout/double_exposure_fragment_0" gives R.layout.double_exposure_fragment. A null tag
   * or an unlisted tag both give 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIdLookup.tagToLayoutId.get(tag);
    // HashMap.get returns null for an absent key, and unboxing that null would throw
    // NullPointerException, hence the check.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested holder, its static block runs on the first read of tagToLayoutId, not when the
   * outer mapper class loads.
   */
  public static final class TagIdLookup {
    public static final HashMap<String, Integer> tagToLayoutId;
    static {
      // The two calls below cover the same eight layouts as layoutIndices, so each tag here has an
      // index and a switch case there.
      tagToLayoutId = new HashMap<String, Integer>(8);
      // each call stores four tag-to-layout entries
      TagMapBuilder.putLayouts(R.layout.add_image_tools_fragment, tagToLayoutId, "layout/add_image_tools_fragment_0",
          R.layout.blending_modes_item_layout, "layout/blending_modes_item_layout_0",
          R.layout.double_exposure_fragment, "layout/double_exposure_fragment_0",
          R.layout.double_exposure_item_layout, "layout/double_exposure_item_layout_0");
      // The argument order is the first layout id, then the map, then that layout's tag, then id
      // and tag pairs for the remaining three layouts.
      TagMapBuilder.putLayouts(R.layout.erase_tools_fragment, tagToLayoutId, "layout/erase_tools_fragment_0",
          R.layout.erase_tools_module_fragment, "layout/erase_tools_module_fragment_0",
          R.layout.fragment_add_image, "layout/fragment_add_image_0", R.layout.item_blend,
          "layout/item_blend_0");
    }
  }
}
