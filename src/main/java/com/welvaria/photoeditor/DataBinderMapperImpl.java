/*
 * Maps Android layout resource ids and view tag strings to typed binding objects for one module's
 * layouts. A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP, which turns the resource id
 * into a small local constant from 1 to 34. getDataBinder then switches on that constant and
 * checks the root view's tag string before it builds the matching binding class. getLayoutId runs
 * the other way, turning a tag string back into a resource id through LayoutNameMap. Both tables
 * are static and are filled once in static initializers, so later lookups only read them, and
 * layouts this mapper does not know yield null or 0.
 */
package com.welvaria.photoeditor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ItemShareTargetBinding;
import unnamed.CustomDialogLayoutBinding;
import unnamed.FragmentOutputScreenBinding;
import unnamed.ChildAssetRecyclerModelBinding;
import unnamed.FragmentDrawBinding;
import unnamed.MosaicDrawItemLayoutBinding;
import unnamed.PermissionAccessBinding;
import unnamed.HomeScreenPopularItemBinding;
import unnamed.CropToolsFragmentBinding;
import unnamed.HomeScreenToolsItemBinding;
import unnamed.DoodlesFragmentBinding;
import unnamed.TextToolsFragmentBinding;
import androidx.databinding.DataBinderMapper;
import unnamed.PurchaseScreenH400dpBinding;
import unnamed.WatchAdDialogLayoutBinding;
import unnamed.EditToolsItemBinding;
import unnamed.TransformImageFragmentBinding;
import androidx.databinding.DataBindingComponent;
import unnamed.PurchaseScreenBinding;
import unnamed.FragmentTemplateHomeBinding;
import unnamed.MagicDrawItemLayoutBinding;
import unnamed.PurchaseScreenDefaultBinding;
import unnamed.DrawToolsFragmentBinding;
import unnamed.FragmentImagePreviewBinding;
import unnamed.FeatureListBinding;
import unnamed.FragmentSettingBinding;
import unnamed.EditImageFragmentBinding;
import unnamed.FragmentImageSaveBinding;
import unnamed.FragmentSettingScreenBinding;
import unnamed.FragmentLayoutHomeScreenBinding;
import unnamed.ImageCardBinding;
import unnamed.EffectToolsItemBinding;
import unnamed.FragmentAppPhotoCollageBinding;
import unnamed.OutputListItemBinding;
import unnamed.ItemListLightFxBinding;
import unnamed.EffectsToolsFragmentBinding;
import unnamed.ItemPurchaseLayoutBinding;
import unnamed.MosaicDrawFragmentBinding;

/**
 * Holds no instance state: every field here and in LayoutNameMap is static and final, so any two
 * instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean that the layout is not one of these. Each constant must stay unique and positive and must
   * match its case label in getDataBinder.
   */
  private static final int LAYOUT_CHILDASSETRECYCLERMODEL = 1;

  private static final int LAYOUT_CROPTOOLSFRAGMENT = 2;

  private static final int LAYOUT_CUSTOMDIALOGLAYOUT = 3;

  private static final int LAYOUT_DOODLESFRAGMENT = 4;

  private static final int LAYOUT_DRAWTOOLSFRAGMENT = 5;

  private static final int LAYOUT_EDITIMAGEFRAGMENT = 6;

  private static final int LAYOUT_EDITTOOLSITEM = 7;

  private static final int LAYOUT_EFFECTTOOLSITEM = 8;

  private static final int LAYOUT_EFFECTSTOOLSFRAGMENT = 9;

  private static final int LAYOUT_FEATURELIST = 10;

  private static final int LAYOUT_FRAGMENTAPPPHOTOCOLLAGE = 11;

  private static final int LAYOUT_FRAGMENTDRAW = 12;

  private static final int LAYOUT_FRAGMENTIMAGEPREVIEW = 13;

  private static final int LAYOUT_FRAGMENTIMAGESAVE = 14;

  private static final int LAYOUT_FRAGMENTLAYOUTHOMESCREEN = 15;

  private static final int LAYOUT_FRAGMENTOUTPUTSCREEN = 16;

  private static final int LAYOUT_FRAGMENTPERMISSIONSCREEN = 17;

  private static final int LAYOUT_FRAGMENTPURCHASESCREEN = 18;

  private static final int LAYOUT_FRAGMENTSETTING = 19;

  private static final int LAYOUT_FRAGMENTSETTINGSCREEN = 20;

  private static final int LAYOUT_FRAGMENTTEMPLATEHOME = 21;

  private static final int LAYOUT_HOMESCREENPOPIULARITEM = 22;

  private static final int LAYOUT_HOMESCREENTOOLSITEM = 23;

  private static final int LAYOUT_HOMESCREENTOPRECYCLERITEM = 24;

  private static final int LAYOUT_ITEMLISTLIGHTFX = 25;

  private static final int LAYOUT_ITEMPURCHASELAYOUT = 26;

  private static final int LAYOUT_ITEMSHARETARGET = 27;

  private static final int LAYOUT_MAGICDRAWITEMLAYOUT = 28;

  private static final int LAYOUT_MOSAICDRAWFRAGMENT = 29;

  private static final int LAYOUT_MOSAICDRAWITEMLAYOUT = 30;

  private static final int LAYOUT_OUTPUTLISTITEM = 31;

  private static final int LAYOUT_TEXTTOOLSFRAGMENT = 32;

  private static final int LAYOUT_TRANSFORMIMAGEFRAGMENT = 33;

  private static final int LAYOUT_WATCHADDIALOGLAYOUT = 34;

  /**
   * Keyed by R.layout resource id and valued by the constants above. It is sized for the 34
   * entries put below, one per constant, so no two resource ids share a constant.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each put pairs one layout resource with one constant. Adding a layout needs a new constant,
    // an entry here, a case in getDataBinder and an entry in LayoutNameMap, or the tables fall out
    // of step. fragment_purchase_screen takes a single entry here even though it has three tag
    // variants, because those variants share one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_asset_recycler_model, LAYOUT_CHILDASSETRECYCLERMODEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.crop_tools_fragment, LAYOUT_CROPTOOLSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_layout, LAYOUT_CUSTOMDIALOGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.doodles_fragment, LAYOUT_DOODLESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draw_tools_fragment, LAYOUT_DRAWTOOLSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_image_fragment, LAYOUT_EDITIMAGEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_tools_item, LAYOUT_EDITTOOLSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.effect_tools_item, LAYOUT_EFFECTTOOLSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.effects_tools_fragment, LAYOUT_EFFECTSTOOLSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feature_list, LAYOUT_FEATURELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_photo_collage, LAYOUT_FRAGMENTAPPPHOTOCOLLAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_draw, LAYOUT_FRAGMENTDRAW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_preview, LAYOUT_FRAGMENTIMAGEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_save, LAYOUT_FRAGMENTIMAGESAVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_layout_home_screen, LAYOUT_FRAGMENTLAYOUTHOMESCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_output_screen, LAYOUT_FRAGMENTOUTPUTSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_screen, LAYOUT_FRAGMENTPERMISSIONSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_screen, LAYOUT_FRAGMENTPURCHASESCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_screen, LAYOUT_FRAGMENTSETTINGSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_template_home, LAYOUT_FRAGMENTTEMPLATEHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_screen_popiular_item, LAYOUT_HOMESCREENPOPIULARITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_screen_tools_item, LAYOUT_HOMESCREENTOOLSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.homescreen_top_recycler_item, LAYOUT_HOMESCREENTOPRECYCLERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_light_fx, LAYOUT_ITEMLISTLIGHTFX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_purchase_layout, LAYOUT_ITEMPURCHASELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_target, LAYOUT_ITEMSHARETARGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.magic_draw_item_layout, LAYOUT_MAGICDRAWITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mosaic_draw_fragment, LAYOUT_MOSAICDRAWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mosaic_draw_item_layout, LAYOUT_MOSAICDRAWITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.output_list_item, LAYOUT_OUTPUTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_tools_fragment, LAYOUT_TEXTTOOLSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transform_image_fragment, LAYOUT_TRANSFORMIMAGEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watch_ad_dialog_layout, LAYOUT_WATCHADDIALOGLAYOUT);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 13 matches the thirteen adds below. A new list and new mapper objects are created
    // on every call, so repeated calls return distinct instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    // The first entry is the base adapters mapper from the androidx data binding library; the rest
    // come from other packages, in a fixed order that any caller walking the list will follow.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welvaria.analytics.DataBinderMapperImpl());
    result.add(new com.welvaria.core.DataBinderMapperImpl());
    result.add(new com.welvaria.impressiontracker.DataBinderMapperImpl());
    result.add(new com.draranor.feature_background.DataBinderMapperImpl());
    result.add(new com.draranor.feature_crop.DataBinderMapperImpl());
    result.add(new com.draranor.feature_double_exposure.DataBinderMapperImpl());
    result.add(new com.draranor.feature_effect.DataBinderMapperImpl());
    result.add(new com.draranor.feature_filter.DataBinderMapperImpl());
    result.add(new com.draranor.feature_sticker.DataBinderMapperImpl());
    result.add(new com.draranor.feature_template.DataBinderMapperImpl());
    result.add(new com.draranor.photocollage.DataBinderMapperImpl());
    result.add(new com.draranor.photoeditor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a layout id and its inflated root view into the binding for that layout, or returns null
   * when the id is not in the table. For example, R.layout.crop_tools_fragment looks up to 2; the
   * root tag must then equal layout/crop_tools_fragment_0, and a CropToolsFragmentBinding over
   * that view and component is returned.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id missing from the table comes back as 0, which is SparseIntArray's default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The > 0 guard skips both the tag check and the switch for absent ids, so a foreign layout id
    // with an untagged view returns null rather than throwing.
    if(localizedLayoutId > 0) {
      // The tag is read only from the root view passed in; it names the layout folder and file the
      // view was inflated from.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails at once with RuntimeException, before any
      // case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 34 has a case, and each case either returns a binding or throws
      // IllegalArgumentException with none falling through. The trailing return null is therefore
      // reached only for ids outside the table.
      switch(localizedLayoutId) {
        case  LAYOUT_CHILDASSETRECYCLERMODEL: {
          // Calling equals on the literal keeps the test valid whatever type the tag holds; a
          // non-String tag never matches and ends in the exception below.
          if ("layout/child_asset_recycler_model_0".equals(tag)) {
            return new ChildAssetRecyclerModelBinding(view, component);
          }
          // The message names the expected layout and echoes the tag received, which separates a
          // wrong layout id from a view inflated from some other file.
          throw new IllegalArgumentException("The tag for child_asset_recycler_model is invalid. Received: " + tag);
        }
        case  LAYOUT_CROPTOOLSFRAGMENT: {
          if ("layout/crop_tools_fragment_0".equals(tag)) {
            return new CropToolsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for crop_tools_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGLAYOUT: {
          if ("layout/custom_dialog_layout_0".equals(tag)) {
            return new CustomDialogLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DOODLESFRAGMENT: {
          if ("layout/doodles_fragment_0".equals(tag)) {
            return new DoodlesFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for doodles_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWTOOLSFRAGMENT: {
          if ("layout/draw_tools_fragment_0".equals(tag)) {
            return new DrawToolsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for draw_tools_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITIMAGEFRAGMENT: {
          if ("layout/edit_image_fragment_0".equals(tag)) {
            return new EditImageFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for edit_image_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITTOOLSITEM: {
          if ("layout/edit_tools_item_0".equals(tag)) {
            return new EditToolsItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for edit_tools_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EFFECTTOOLSITEM: {
          if ("layout/effect_tools_item_0".equals(tag)) {
            return new EffectToolsItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for effect_tools_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EFFECTSTOOLSFRAGMENT: {
          if ("layout/effects_tools_fragment_0".equals(tag)) {
            return new EffectsToolsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for effects_tools_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATURELIST: {
          if ("layout/feature_list_0".equals(tag)) {
            return new FeatureListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for feature_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPPHOTOCOLLAGE: {
          if ("layout/fragment_app_photo_collage_0".equals(tag)) {
            return new FragmentAppPhotoCollageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_app_photo_collage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAW: {
          if ("layout/fragment_draw_0".equals(tag)) {
            return new FragmentDrawBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEPREVIEW: {
          if ("layout/fragment_image_preview_0".equals(tag)) {
            return new FragmentImagePreviewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_image_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGESAVE: {
          if ("layout/fragment_image_save_0".equals(tag)) {
            return new FragmentImageSaveBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_image_save is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTHOMESCREEN: {
          if ("layout/fragment_layout_home_screen_0".equals(tag)) {
            return new FragmentLayoutHomeScreenBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_home_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOUTPUTSCREEN: {
          if ("layout/fragment_output_screen_0".equals(tag)) {
            return new FragmentOutputScreenBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_output_screen is invalid. Received: " + tag);
        }
        // The class built here is PermissionAccessBinding although the constant and tag name
        // fragment_permission_screen; the class is fixed by the case, not derived from the tag.
        case  LAYOUT_FRAGMENTPERMISSIONSCREEN: {
          if ("layout/fragment_permission_screen_0".equals(tag)) {
            return new PermissionAccessBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_screen is invalid. Received: " + tag);
        }
        // Three tagged variants share this one resource id, and the tag alone picks the binding
        // class. A root tagged layout-h400dp/fragment_purchase_screen_0 fails the first test,
        // matches the second and yields PurchaseScreenH400dpBinding.
        case  LAYOUT_FRAGMENTPURCHASESCREEN: {
          // The order of the three tests does not change the result, since a tag string can equal
          // at most one of the literals.
          if ("layout-h700dp/fragment_purchase_screen_0".equals(tag)) {
            return new PurchaseScreenBinding(view, component);
          }
          if ("layout-h400dp/fragment_purchase_screen_0".equals(tag)) {
            return new PurchaseScreenH400dpBinding(view, component);
          }
          // The plain layout folder variant maps to PurchaseScreenDefaultBinding;
          // PurchaseScreenBinding belongs to the h700dp folder.
          if ("layout/fragment_purchase_screen_0".equals(tag)) {
            return new PurchaseScreenDefaultBinding(view, component);
          }
          // A tag from any other folder lands here, so a fourth variant would need a new test here
          // and a new key in LayoutNameMap.
          throw new IllegalArgumentException("The tag for fragment_purchase_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSCREEN: {
          if ("layout/fragment_setting_screen_0".equals(tag)) {
            return new FragmentSettingScreenBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATEHOME: {
          if ("layout/fragment_template_home_0".equals(tag)) {
            return new FragmentTemplateHomeBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_template_home is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESCREENPOPIULARITEM: {
          if ("layout/home_screen_popiular_item_0".equals(tag)) {
            return new HomeScreenPopularItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for home_screen_popiular_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESCREENTOOLSITEM: {
          if ("layout/home_screen_tools_item_0".equals(tag)) {
            return new HomeScreenToolsItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for home_screen_tools_item is invalid. Received: " + tag);
        }
        // homescreen_top_recycler_item is bound by ImageCardBinding; as with the permission
        // screen, the class name and layout name differ.
        case  LAYOUT_HOMESCREENTOPRECYCLERITEM: {
          if ("layout/homescreen_top_recycler_item_0".equals(tag)) {
            return new ImageCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for homescreen_top_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLISTLIGHTFX: {
          if ("layout/item_list_light_fx_0".equals(tag)) {
            return new ItemListLightFxBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_list_light_fx is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPURCHASELAYOUT: {
          if ("layout/item_purchase_layout_0".equals(tag)) {
            return new ItemPurchaseLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_purchase_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHARETARGET: {
          if ("layout/item_share_target_0".equals(tag)) {
            return new ItemShareTargetBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_share_target is invalid. Received: " + tag);
        }
        case  LAYOUT_MAGICDRAWITEMLAYOUT: {
          if ("layout/magic_draw_item_layout_0".equals(tag)) {
            return new MagicDrawItemLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for magic_draw_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MOSAICDRAWFRAGMENT: {
          if ("layout/mosaic_draw_fragment_0".equals(tag)) {
            return new MosaicDrawFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for mosaic_draw_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MOSAICDRAWITEMLAYOUT: {
          if ("layout/mosaic_draw_item_layout_0".equals(tag)) {
            return new MosaicDrawItemLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for mosaic_draw_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OUTPUTLISTITEM: {
          if ("layout/output_list_item_0".equals(tag)) {
            return new OutputListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for output_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTTOOLSFRAGMENT: {
          if ("layout/text_tools_fragment_0".equals(tag)) {
            return new TextToolsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for text_tools_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFORMIMAGEFRAGMENT: {
          if ("layout/transform_image_fragment_0".equals(tag)) {
            return new TransformImageFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for transform_image_fragment is invalid. Received: " + tag);
        }
        // Last of the 34 cases. A new constant without a case would pass the lookup, fall out of
        // the switch and return null.
        case  LAYOUT_WATCHADDIALOGLAYOUT: {
          if ("layout/watch_ad_dialog_layout_0".equals(tag)) {
            return new WatchAdDialogLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for watch_ad_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout id is not among this mapper's 34.
    return null;
  }

  /**
   * Array form for a layout whose root is several views rather than one. It returns null for an
   * empty array; otherwise it only checks that the first view of a known layout carries a tag,
   * throwing RuntimeException if not. No branch builds a binding, so every path that does not
   * throw returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing the length first keeps views[0] below from throwing ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layout ids and for tagged first views of known layouts alike.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its layout resource id through LayoutNameMap. Null
   * and unknown tags both give 0, the same value the SparseIntArray lookup uses for a miss, so
   * callers can treat 0 as no match.
   */
  @Override
  public final int getLayoutId(String tag) {
    // The null guard returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Keys are full tag strings including the folder and the _0 suffix, so a bare name such as
    // crop_tools_fragment is not found and yields 0.
    Integer tmpVal = LayoutNameMap.layoutNameToId.get(tag);
    // Unboxing happens only after the null test, so a miss cannot throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag-to-id table in its own nested class. Its static block runs when the class is
   * first initialised, at the latest on the first getLayoutId call with a non-null tag.
   */
  public static final class LayoutNameMap {
    /**
     * Receives 36 entries: one per layout in INTERNAL_LAYOUT_ID_LOOKUP, plus two more for the
     * extra purchase screen variants, giving 34 + 2 = 36.
     */
    public static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>(36);

    static {
      layoutNameToId.put("layout/child_asset_recycler_model_0", R.layout.child_asset_recycler_model);
      layoutNameToId.put("layout/crop_tools_fragment_0", R.layout.crop_tools_fragment);
      layoutNameToId.put("layout/custom_dialog_layout_0", R.layout.custom_dialog_layout);
      layoutNameToId.put("layout/doodles_fragment_0", R.layout.doodles_fragment);
      layoutNameToId.put("layout/draw_tools_fragment_0", R.layout.draw_tools_fragment);
      layoutNameToId.put("layout/edit_image_fragment_0", R.layout.edit_image_fragment);
      layoutNameToId.put("layout/edit_tools_item_0", R.layout.edit_tools_item);
      layoutNameToId.put("layout/effect_tools_item_0", R.layout.effect_tools_item);
      layoutNameToId.put("layout/effects_tools_fragment_0", R.layout.effects_tools_fragment);
      layoutNameToId.put("layout/feature_list_0", R.layout.feature_list);
      layoutNameToId.put("layout/fragment_app_photo_collage_0", R.layout.fragment_app_photo_collage);
      layoutNameToId.put("layout/fragment_draw_0", R.layout.fragment_draw);
      layoutNameToId.put("layout/fragment_image_preview_0", R.layout.fragment_image_preview);
      layoutNameToId.put("layout/fragment_image_save_0", R.layout.fragment_image_save);
      layoutNameToId.put("layout/fragment_layout_home_screen_0", R.layout.fragment_layout_home_screen);
      layoutNameToId.put("layout/fragment_output_screen_0", R.layout.fragment_output_screen);
      layoutNameToId.put("layout/fragment_permission_screen_0", R.layout.fragment_permission_screen);
      // These three keys map to the same resource id, so getLayoutId cannot tell the variants
      // apart. Only getDataBinder, which sees the tag itself, chooses among their binding classes.
      layoutNameToId.put("layout-h700dp/fragment_purchase_screen_0", R.layout.fragment_purchase_screen);
      layoutNameToId.put("layout-h400dp/fragment_purchase_screen_0", R.layout.fragment_purchase_screen);
      layoutNameToId.put("layout/fragment_purchase_screen_0", R.layout.fragment_purchase_screen);
      layoutNameToId.put("layout/fragment_setting_0", R.layout.fragment_setting);
      layoutNameToId.put("layout/fragment_setting_screen_0", R.layout.fragment_setting_screen);
      layoutNameToId.put("layout/fragment_template_home_0", R.layout.fragment_template_home);
      layoutNameToId.put("layout/home_screen_popiular_item_0", R.layout.home_screen_popiular_item);
      layoutNameToId.put("layout/home_screen_tools_item_0", R.layout.home_screen_tools_item);
      layoutNameToId.put("layout/homescreen_top_recycler_item_0", R.layout.homescreen_top_recycler_item);
      layoutNameToId.put("layout/item_list_light_fx_0", R.layout.item_list_light_fx);
      layoutNameToId.put("layout/item_purchase_layout_0", R.layout.item_purchase_layout);
      layoutNameToId.put("layout/item_share_target_0", R.layout.item_share_target);
      layoutNameToId.put("layout/magic_draw_item_layout_0", R.layout.magic_draw_item_layout);
      layoutNameToId.put("layout/mosaic_draw_fragment_0", R.layout.mosaic_draw_fragment);
      layoutNameToId.put("layout/mosaic_draw_item_layout_0", R.layout.mosaic_draw_item_layout);
      layoutNameToId.put("layout/output_list_item_0", R.layout.output_list_item);
      layoutNameToId.put("layout/text_tools_fragment_0", R.layout.text_tools_fragment);
      layoutNameToId.put("layout/transform_image_fragment_0", R.layout.transform_image_fragment);
      layoutNameToId.put("layout/watch_ad_dialog_layout_0", R.layout.watch_ad_dialog_layout);
    }
  }
}
