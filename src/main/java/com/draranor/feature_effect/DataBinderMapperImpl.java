/*
 * Maps this module's 22 data-binding layouts to their generated binding classes and maps view tags
 * back to layout ids. getDataBinder turns a layout resource id into a local index from 1 to 22
 * through layoutIndices. It requires the root view to carry the tag "layout/<layout name>_0",
 * builds the binding for that index, and throws on any other tag. getLayoutId answers the reverse
 * question from the TagIdLookup map, built on first use. collectDependencies names the mappers of
 * other modules, which the data-binding library also consults for ids and tags this mapper does
 * not hold.
 */
package com.draranor.feature_effect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BgEffectBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.BlurEditBinding;
import unnamed.BlurItemBinding;
import unnamed.BrushPanelBinding;
import unnamed.CardItemBinding;
import unnamed.CutoutScreenBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.DripItemLayoutBinding;
import unnamed.EffectBlendingModeItemLayoutBinding;
import unnamed.EffectCategoryItemLayoutBinding;
import unnamed.EffectColorItemLayoutBinding;
import unnamed.EffectImageItemLayoutBinding;
import unnamed.EffectOptionsBinding;
import unnamed.EfectsOverlayImageFragmentBinding;
import unnamed.FragmentBgViewPagerBinding;
import unnamed.FragmentDripEffectBinding;
import unnamed.ItemCutoutBgBinding;
import unnamed.ItemCutoutBgDividerBinding;
import unnamed.ItemCutoutShapeBinding;
import unnamed.LightfxFragmentBinding;
import unnamed.MessageFormatter;
import unnamed.MotionEffectFragmentBinding;
import unnamed.NeonEffectBinding;
import unnamed.SplashShapeItemLayoutBinding;
import unnamed.TagMapBuilder;

/**
 * Holds no instance state: both tables are static and built once, so every instance gives the same
 * answers and can be created freely, as collectDependencies does for the mappers it lists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for ids it does not hold, and
   * getDataBinder reads 0 as "not a layout of this module".
   */
  private static final int BGEFFECTFRAGMENT = 1;

  private static final int BGEFFECTITEMLAYOUT = 2;

  private static final int BLURFRAGMENT = 3;

  private static final int BLURITEM = 4;

  private static final int CUTOUTSCREENFRAGMENT = 5;

  private static final int DRIPEFFECTFRAGMENT = 6;

  private static final int DRIPITEMLAYOUT = 7;

  private static final int EFECTSLIGHTFXIMAGEFRAGMENT = 8;

  private static final int EFECTSOVERLAYIMAGEFRAGMENT = 9;

  private static final int EFFECTBLENDINGMODEITEMLAYOUT = 10;

  private static final int EFFECTCATEGORYITEMLAYOUT = 11;

  private static final int EFFECTCOLORITEMLAYOUT = 12;

  private static final int EFFECTIMAGEITEMLAYOUT = 13;

  private static final int FRAGMENTBGVIEWPAGER = 14;

  private static final int FRAGMENTEFFECTERASE = 15;

  private static final int ITEMCUTOUTBG = 16;

  private static final int ITEMCUTOUTBGDIVIDER = 17;

  private static final int ITEMCUTOUTSHAPE = 18;

  private static final int MOTIONEFFECTFRAGMENT = 19;

  private static final int NEONEFFECTFRAGMENT = 20;

  private static final int SPLASHEFFECTFRAGMENT = 21;

  /**
   * 22 is the highest index. It matches the capacity of layoutIndices and of tagToLayoutId, and
   * the number of switch cases, so a new layout must be added to all of them.
   */
  private static final int SPLASHSHAPEITEMLAYOUT = 22;

  /**
   * Keyed by R.layout id, with the local index as the value. It is read by both getDataBinder
   * overloads and never written after the static block.
   */
  public static final SparseIntArray layoutIndices;

  static {
    // One put per index constant, 22 in all. A layout left out here gets index 0 and never reaches
    // its switch case, even if that case exists.
    SparseIntArray tmp_layoutIndices = new SparseIntArray(22);
    tmp_layoutIndices.put(R.layout.bg_effect_fragment, BGEFFECTFRAGMENT);
    tmp_layoutIndices.put(R.layout.bg_effect_item_layout, BGEFFECTITEMLAYOUT);
    tmp_layoutIndices.put(R.layout.blur_fragment, BLURFRAGMENT);
    tmp_layoutIndices.put(R.layout.blur_item, BLURITEM);
    tmp_layoutIndices.put(R.layout.cutout_screen_fragment, CUTOUTSCREENFRAGMENT);
    tmp_layoutIndices.put(R.layout.drip_effect_fragment, DRIPEFFECTFRAGMENT);
    tmp_layoutIndices.put(R.layout.drip_item_layout, DRIPITEMLAYOUT);
    tmp_layoutIndices.put(R.layout.efects_lightfx_image_fragment, EFECTSLIGHTFXIMAGEFRAGMENT);
    tmp_layoutIndices.put(R.layout.efects_overlay_image_fragment, EFECTSOVERLAYIMAGEFRAGMENT);
    tmp_layoutIndices.put(R.layout.effect_blending_mode_item_layout, EFFECTBLENDINGMODEITEMLAYOUT);
    tmp_layoutIndices.put(R.layout.effect_category_item_layout, EFFECTCATEGORYITEMLAYOUT);
    tmp_layoutIndices.put(R.layout.effect_color_item_layout, EFFECTCOLORITEMLAYOUT);
    tmp_layoutIndices.put(R.layout.effect_image_item_layout, EFFECTIMAGEITEMLAYOUT);
    tmp_layoutIndices.put(R.layout.fragment_bg_view_pager, FRAGMENTBGVIEWPAGER);
    tmp_layoutIndices.put(R.layout.fragment_effect_erase, FRAGMENTEFFECTERASE);
    tmp_layoutIndices.put(R.layout.item_cutout_bg, ITEMCUTOUTBG);
    tmp_layoutIndices.put(R.layout.item_cutout_bg_divider, ITEMCUTOUTBGDIVIDER);
    tmp_layoutIndices.put(R.layout.item_cutout_shape, ITEMCUTOUTSHAPE);
    tmp_layoutIndices.put(R.layout.motion_effect_fragment, MOTIONEFFECTFRAGMENT);
    tmp_layoutIndices.put(R.layout.neon_effect_fragment, NEONEFFECTFRAGMENT);
    tmp_layoutIndices.put(R.layout.splash_effect_fragment, SPLASHEFFECTFRAGMENT);
    tmp_layoutIndices.put(R.layout.splash_shape_item_layout, SPLASHSHAPEITEMLAYOUT);
    // The table is published only after all 22 entries are in.
    layoutIndices = tmp_layoutIndices;
  }

  /**
   * Each call builds a new list of seven fresh mapper instances, one per module whose layouts or
   * tags this mapper may need to hand off.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welvaria.analytics.DataBinderMapperImpl());
    result.add(new com.welvaria.core.DataBinderMapperImpl());
    result.add(new com.welvaria.impressiontracker.DataBinderMapperImpl());
    result.add(new com.draranor.feature_filter.DataBinderMapperImpl());
    result.add(new com.draranor.feature_sticker.DataBinderMapperImpl());
    result.add(new com.draranor.photoeditor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Trace: R.layout.blur_item gives index 4. If the view's tag is "layout/blur_item_0", a
   * BlurItemBinding wraps the view. Any other tag throws IllegalArgumentException, and the message
   * carries the received tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIndices.get(layoutId);
    // An index of 0 skips the tag read and ends in null, leaving the layout to the other modules'
    // mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before the switch, so an untagged root of a known layout fails with
      // RuntimeException rather than IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  BGEFFECTFRAGMENT: {
          // equals is called on the literal, so a tag of another type never matches and falls
          // through to the throw.
          if ("layout/bg_effect_fragment_0".equals(tag)) {
            return new BgEffectBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for bg_effect_fragment is invalid. Received: ", tag));
        }
        // Binding class names here do not always follow the layout name. bg_effect_item_layout,
        // for one, builds a CardItemBinding, so look up the case rather than guessing from the
        // layout name.
        case  BGEFFECTITEMLAYOUT: {
          if ("layout/bg_effect_item_layout_0".equals(tag)) {
            return new CardItemBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for bg_effect_item_layout is invalid. Received: ", tag));
        }
        // blur_fragment builds a BlurEditBinding, another case where the class name differs from
        // the layout name.
        case  BLURFRAGMENT: {
          if ("layout/blur_fragment_0".equals(tag)) {
            return new BlurEditBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for blur_fragment is invalid. Received: ", tag));
        }
        case  BLURITEM: {
          if ("layout/blur_item_0".equals(tag)) {
            return new BlurItemBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for blur_item is invalid. Received: ", tag));
        }
        case  CUTOUTSCREENFRAGMENT: {
          if ("layout/cutout_screen_fragment_0".equals(tag)) {
            return new CutoutScreenBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for cutout_screen_fragment is invalid. Received: ", tag));
        }
        // drip_effect_fragment builds FragmentDripEffectBinding, with the words of the layout name
        // in a different order.
        case  DRIPEFFECTFRAGMENT: {
          if ("layout/drip_effect_fragment_0".equals(tag)) {
            return new FragmentDripEffectBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for drip_effect_fragment is invalid. Received: ", tag));
        }
        case  DRIPITEMLAYOUT: {
          if ("layout/drip_item_layout_0".equals(tag)) {
            return new DripItemLayoutBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for drip_item_layout is invalid. Received: ", tag));
        }
        // efects_lightfx_image_fragment builds LightfxFragmentBinding. The tag string keeps the
        // layout's spelling exactly, so it must be copied as is.
        case  EFECTSLIGHTFXIMAGEFRAGMENT: {
          if ("layout/efects_lightfx_image_fragment_0".equals(tag)) {
            return new LightfxFragmentBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for efects_lightfx_image_fragment is invalid. Received: ", tag));
        }
        case  EFECTSOVERLAYIMAGEFRAGMENT: {
          if ("layout/efects_overlay_image_fragment_0".equals(tag)) {
            return new EfectsOverlayImageFragmentBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for efects_overlay_image_fragment is invalid. Received: ", tag));
        }
        case  EFFECTBLENDINGMODEITEMLAYOUT: {
          if ("layout/effect_blending_mode_item_layout_0".equals(tag)) {
            return new EffectBlendingModeItemLayoutBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for effect_blending_mode_item_layout is invalid. Received: ", tag));
        }
        case  EFFECTCATEGORYITEMLAYOUT: {
          if ("layout/effect_category_item_layout_0".equals(tag)) {
            return new EffectCategoryItemLayoutBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for effect_category_item_layout is invalid. Received: ", tag));
        }
        case  EFFECTCOLORITEMLAYOUT: {
          if ("layout/effect_color_item_layout_0".equals(tag)) {
            return new EffectColorItemLayoutBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for effect_color_item_layout is invalid. Received: ", tag));
        }
        case  EFFECTIMAGEITEMLAYOUT: {
          if ("layout/effect_image_item_layout_0".equals(tag)) {
            return new EffectImageItemLayoutBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for effect_image_item_layout is invalid. Received: ", tag));
        }
        case  FRAGMENTBGVIEWPAGER: {
          if ("layout/fragment_bg_view_pager_0".equals(tag)) {
            return new FragmentBgViewPagerBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_bg_view_pager is invalid. Received: ", tag));
        }
        // fragment_effect_erase builds a BrushPanelBinding. A rename on either side must keep this
        // case and its TagIdLookup entry in step.
        case  FRAGMENTEFFECTERASE: {
          if ("layout/fragment_effect_erase_0".equals(tag)) {
            return new BrushPanelBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_effect_erase is invalid. Received: ", tag));
        }
        case  ITEMCUTOUTBG: {
          if ("layout/item_cutout_bg_0".equals(tag)) {
            return new ItemCutoutBgBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_cutout_bg is invalid. Received: ", tag));
        }
        case  ITEMCUTOUTBGDIVIDER: {
          if ("layout/item_cutout_bg_divider_0".equals(tag)) {
            return new ItemCutoutBgDividerBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_cutout_bg_divider is invalid. Received: ", tag));
        }
        case  ITEMCUTOUTSHAPE: {
          if ("layout/item_cutout_shape_0".equals(tag)) {
            return new ItemCutoutShapeBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for item_cutout_shape is invalid. Received: ", tag));
        }
        case  MOTIONEFFECTFRAGMENT: {
          if ("layout/motion_effect_fragment_0".equals(tag)) {
            return new MotionEffectFragmentBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for motion_effect_fragment is invalid. Received: ", tag));
        }
        case  NEONEFFECTFRAGMENT: {
          if ("layout/neon_effect_fragment_0".equals(tag)) {
            return new NeonEffectBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for neon_effect_fragment is invalid. Received: ", tag));
        }
        // splash_effect_fragment builds an EffectOptionsBinding; its tag is matched like every
        // other case.
        case  SPLASHEFFECTFRAGMENT: {
          if ("layout/splash_effect_fragment_0".equals(tag)) {
            return new EffectOptionsBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for splash_effect_fragment is invalid. Received: ", tag));
        }
        // Index 22, the last case, so the switch covers every value that layoutIndices can return
        // other than 0.
        case  SPLASHSHAPEITEMLAYOUT: {
          if ("layout/splash_shape_item_layout_0".equals(tag)) {
            return new SplashShapeItemLayoutBinding(view, component);
          }
          throw new IllegalArgumentException(MessageFormatter.format("The tag for splash_shape_item_layout is invalid. Received: ", tag));
        }
      }
    }
    // Reached only for index 0, because indices 1 to 22 each have a case that returns or throws.
    return null;
  }

  /**
   * Checks only the first view's tag. Once that check passes it returns null for every layout id,
   * so no binding is built through this overload.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Keeps views[0] below from throwing ArrayIndexOutOfBoundsException on an empty array.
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
   * Trace: "layout/neon_effect_fragment_0" gives R.layout.neon_effect_fragment. A null tag, an
   * unlisted tag or a tag with another suffix all give 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIdLookup.tagToLayoutId.get(tag);
    // HashMap.get returns null for an absent tag, and unboxing that null would throw
    // NullPointerException, hence the check.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested holder, its static block runs on the first read of tagToLayoutId, so the map is
   * built on the first getLayoutId call rather than when the outer class loads.
   */
  public static final class TagIdLookup {
    public static final HashMap<String, Integer> tagToLayoutId;
    static {
      // Capacity 22: five putLayouts calls give 5 × 4 = 20 entries, and the two direct puts at the
      // end add the last 2.
      tagToLayoutId = new HashMap<String, Integer>(22);
      // each call stores four tag-to-layout entries
      TagMapBuilder.putLayouts(R.layout.bg_effect_fragment, tagToLayoutId, "layout/bg_effect_fragment_0", R.layout.bg_effect_item_layout,
          "layout/bg_effect_item_layout_0", R.layout.blur_fragment, "layout/blur_fragment_0",
          R.layout.blur_item, "layout/blur_item_0");
      // The second batch holds indices 5 to 8, in the same order as the index constants.
      TagMapBuilder.putLayouts(R.layout.cutout_screen_fragment, tagToLayoutId, "layout/cutout_screen_fragment_0", R.layout.drip_effect_fragment,
          "layout/drip_effect_fragment_0", R.layout.drip_item_layout, "layout/drip_item_layout_0",
          R.layout.efects_lightfx_image_fragment, "layout/efects_lightfx_image_fragment_0");
      // The third batch holds indices 9 to 12.
      TagMapBuilder.putLayouts(R.layout.efects_overlay_image_fragment, tagToLayoutId, "layout/efects_overlay_image_fragment_0",
          R.layout.effect_blending_mode_item_layout, "layout/effect_blending_mode_item_layout_0",
          R.layout.effect_category_item_layout, "layout/effect_category_item_layout_0",
          R.layout.effect_color_item_layout, "layout/effect_color_item_layout_0");
      // The fourth batch holds indices 13 to 16.
      TagMapBuilder.putLayouts(R.layout.effect_image_item_layout, tagToLayoutId, "layout/effect_image_item_layout_0",
          R.layout.fragment_bg_view_pager, "layout/fragment_bg_view_pager_0", R.layout.fragment_effect_erase,
          "layout/fragment_effect_erase_0", R.layout.item_cutout_bg, "layout/item_cutout_bg_0");
      // The fifth batch holds indices 17 to 20, which leaves two layouts that do not fill another
      // batch of four.
      TagMapBuilder.putLayouts(R.layout.item_cutout_bg_divider, tagToLayoutId, "layout/item_cutout_bg_divider_0", R.layout.item_cutout_shape,
          "layout/item_cutout_shape_0", R.layout.motion_effect_fragment, "layout/motion_effect_fragment_0",
          R.layout.neon_effect_fragment, "layout/neon_effect_fragment_0");
      // Indices 21 and 22 are put directly. Map.put takes the tag first and the id second.
      tagToLayoutId.put("layout/splash_effect_fragment_0", R.layout.splash_effect_fragment);
      tagToLayoutId.put("layout/splash_shape_item_layout_0", R.layout.splash_shape_item_layout);
    }
  }
}
