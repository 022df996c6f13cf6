/*
 * Maps layout resource ids and layout tag strings to binding classes for this module's twelve
 * layouts. A static SparseIntArray turns each R.layout id into a local constant from 1 to 12.
 * getDataBinder switches on that constant, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. InnerLayoutIdLookup holds the reverse
 * map from tag string to R.layout id, which getLayoutId uses. collectDependencies supplies the
 * other modules' mappers, which data binding consults for layouts this one does not know.
 */
package com.draranor.feature_sticker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BubbleTextFragmentBinding;
import unnamed.BubbleTextItemBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import unnamed.FontItemBinding;
import unnamed.FontStyleItemBinding;
import unnamed.FontViewPagerBinding;
import unnamed.ImageFragmentBinding;
import unnamed.PhotoViewBinding;
import unnamed.FragmentStickerBinding;
import unnamed.StickerFragmentsBinding;
import unnamed.TextInputDialogBinding;
import unnamed.TextOptionsBinding;
import unnamed.ViewPagerBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept free
   * to mean "not a layout of this module".
   */
  private static final int LAYOUT_BUBBLETEXTFRAGMENT = 1;

  private static final int LAYOUT_BUBBLETEXTITEMLAYOUT = 2;

  private static final int LAYOUT_CUSTOMTABVIEW = 3;

  private static final int LAYOUT_FONTITEMLAYOUT = 4;

  private static final int LAYOUT_FONTSTYLEITEMLAYOUT = 5;

  private static final int LAYOUT_FRAGMENTFONTVIEWPAGER = 6;

  private static final int LAYOUT_FRAGMENTSTICKER = 7;

  private static final int LAYOUT_FRAGMENTTEXTFRAGMENTNEW = 8;

  private static final int LAYOUT_FRAGMENTVIEWPAGER = 9;

  private static final int LAYOUT_IMAGEFRAGMENT = 10;

  private static final int LAYOUT_STICKERFRAGMENTS = 11;

  private static final int LAYOUT_TEXTINPUTDIALOG = 12;

  /**
   * Capacity 12 matches the entries added in the static block. Keys are R.layout ids, and values
   * are the local constants above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bubble_text_fragment, LAYOUT_BUBBLETEXTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bubble_text_item_layout, LAYOUT_BUBBLETEXTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_tab_view, LAYOUT_CUSTOMTABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.font_item_layout, LAYOUT_FONTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.font_style_item_layout, LAYOUT_FONTSTYLEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_font_view_pager, LAYOUT_FRAGMENTFONTVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sticker, LAYOUT_FRAGMENTSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_fragment_new, LAYOUT_FRAGMENTTEXTFRAGMENTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_pager, LAYOUT_FRAGMENTVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_fragment, LAYOUT_IMAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_fragments, LAYOUT_STICKERFRAGMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_input_dialog, LAYOUT_TEXTINPUTDIALOG);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id missing from the lookup yields 0, skips the switch and returns null so
    // another mapper can try. A known id yields a value from 1 to 12.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag decides which layout variant is present. A view inflated without data binding has
      // no tag, and that is reported as an error instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUBBLETEXTFRAGMENT: {
          // Each layout accepts only its _0 tag. Any other tag on a recognised layout throws
          // instead of falling through to null.
          if ("layout/bubble_text_fragment_0".equals(tag)) {
            return new BubbleTextFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for bubble_text_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUBBLETEXTITEMLAYOUT: {
          if ("layout/bubble_text_item_layout_0".equals(tag)) {
            return new BubbleTextItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for bubble_text_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMTABVIEW: {
          if ("layout/custom_tab_view_0".equals(tag)) {
            // In this pairing, custom_tab_view yields PhotoViewBinding, so the class name does not
            // follow the layout name.
            return new PhotoViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_tab_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FONTITEMLAYOUT: {
          if ("layout/font_item_layout_0".equals(tag)) {
            return new FontItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for font_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FONTSTYLEITEMLAYOUT: {
          if ("layout/font_style_item_layout_0".equals(tag)) {
            return new FontStyleItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for font_style_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONTVIEWPAGER: {
          if ("layout/fragment_font_view_pager_0".equals(tag)) {
            return new FontViewPagerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_font_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTICKER: {
          if ("layout/fragment_sticker_0".equals(tag)) {
            return new FragmentStickerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTFRAGMENTNEW: {
          if ("layout/fragment_text_fragment_new_0".equals(tag)) {
            // In this pairing, fragment_text_fragment_new yields TextOptionsBinding.
            return new TextOptionsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_text_fragment_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPAGER: {
          if ("layout/fragment_view_pager_0".equals(tag)) {
            return new ViewPagerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEFRAGMENT: {
          if ("layout/image_fragment_0".equals(tag)) {
            return new ImageFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for image_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STICKERFRAGMENTS: {
          if ("layout/sticker_fragments_0".equals(tag)) {
            return new StickerFragmentsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for sticker_fragments is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTINPUTDIALOG: {
          if ("layout/text_input_dialog_0".equals(tag)) {
            return new TextInputDialogBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for text_input_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the lookup, since every case above either returns or
    // throws.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup. For a known id the first view must carry a
    // tag, but this method has no case that builds a binding, so it returns null after that check.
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
    // A null tag and an unknown tag both give 0, the same "not found" value the int lookup uses.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_sticker_0" gives R.layout.fragment_sticker, while a tag belonging
    // to another module gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the mappers added below, each coming from a separate module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welvaria.analytics.DataBinderMapperImpl());
    result.add(new com.welvaria.core.DataBinderMapperImpl());
    result.add(new com.welvaria.impressiontracker.DataBinderMapperImpl());
    result.add(new com.draranor.photoeditor.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder accepts, and values are the R.layout ids. A
     * layout added to INTERNAL_LAYOUT_ID_LOOKUP and the switch must be added here too, or
     * getLayoutId returns 0 for its tag.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/bubble_text_fragment_0", R.layout.bubble_text_fragment);
      sKeys.put("layout/bubble_text_item_layout_0", R.layout.bubble_text_item_layout);
      sKeys.put("layout/custom_tab_view_0", R.layout.custom_tab_view);
      sKeys.put("layout/font_item_layout_0", R.layout.font_item_layout);
      sKeys.put("layout/font_style_item_layout_0", R.layout.font_style_item_layout);
      sKeys.put("layout/fragment_font_view_pager_0", R.layout.fragment_font_view_pager);
      sKeys.put("layout/fragment_sticker_0", R.layout.fragment_sticker);
      sKeys.put("layout/fragment_text_fragment_new_0", R.layout.fragment_text_fragment_new);
      sKeys.put("layout/fragment_view_pager_0", R.layout.fragment_view_pager);
      sKeys.put("layout/image_fragment_0", R.layout.image_fragment);
      sKeys.put("layout/sticker_fragments_0", R.layout.sticker_fragments);
      sKeys.put("layout/text_input_dialog_0", R.layout.text_input_dialog);
    }
  }
}
