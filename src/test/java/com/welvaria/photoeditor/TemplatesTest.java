/*
 * Robolectric tests that drive the template flow from the home screen: open a category, tap its
 * template, pick a photo, edit, and save, plus a locked pro template and a failed download. The
 * stub servers start once for the class. Before each test the media store is reset to hold one red
 * 200x300 photo, and then the activity is launched. openCategory walks the home tile to a
 * category's list and sets the shared home field, so picker() and the editor lookups only work
 * after it has run. The first test checks the saved image's pixels, and the others check which
 * screens, dialogs and files appear.
 */
package com.welvaria.photoeditor;

import static com.welvaria.photoeditor.TestSupport.layout;
import static com.welvaria.photoeditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.welvaria.stubserver.StubServers;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.FormatResSelectorFragment;
import unnamed.FormatResSelectorFragmentBinding;
import unnamed.HomeFragment;
import unnamed.ImageSaveFragment;
import unnamed.TemplateEditFragment;
import unnamed.TemplateEditViewModel;
import unnamed.TemplateFragment;
import unnamed.TemplateHomeFragment;
import unnamed.TemplateListFragment;
import unnamed.TemplateLoader;
import unnamed.TemplateModel;
import unnamed.TextInputDialogFragment;
import unnamed.ToolsModel;

/** Templates from the home tile, download, fill with a photo, edit a text, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesTest {
    /**
     * Runs once for the class, so the same stub servers back every test in it.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /**
     * Launched afresh for each test in device().
     */
    private MainActivity activity;
    /**
     * Stays null until openCategory sets it; every later fragment lookup goes through its child
     * fragment manager.
     */
    private TemplateHomeFragment home;

    @Before
    public void device() throws Exception {
        // Access is granted and the store is installed before launch, so the app sees both from
        // its start.
        TestSupport.grantPhotoAccess();
        // install resets the ids, so the red photo added next is the store's only row and gets id
        // 1.
        TestMediaStore.install();
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        TestMediaStore.addImage("photo.png", photo);
        activity = TestSupport.launch();
    }

    /** The home screen's templates tile (type 5), then the page of category index once its list loaded. */
    private TemplateListFragment openCategory(int index) {
        HomeFragment start = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("new_home_screen");
        RecyclerView tiles = start.binding.toolsRecyclerView;
        List<ToolsModel> items = new unnamed.Config().getToolItems();
        int at = -1;
        // There is no break, so if several tiles have type 5 the last one is used.
        for (int i = 0; i < items.size(); i++) if (items.get(i).getType() == 5) at = i;
        // A RecyclerView only has a view holder for a position it has laid out; scrolling and then
        // laying out makes findViewHolderForAdapterPosition return one for the tile.
        tiles.scrollToPosition(at);
        layout(tiles);
        tiles.findViewHolderForAdapterPosition(at).itemView.performClick();
        TestSupport.idle(500);
        home = (TemplateHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("TemplateHome");
        assertNotNull("template home", home);
        // The templates screen is a child of the template home, not of the activity, so it is
        // looked up through the home's child fragment manager.
        waitFor("template screen", () -> home.getChildFragmentManager().findFragmentByTag("TEMPLATE_SCREEN") != null);
        TemplateFragment templates = (TemplateFragment) home.getChildFragmentManager().findFragmentByTag("TEMPLATE_SCREEN");
        // The tests rely on there being exactly two categories: index 0 holds an ordinary template
        // and index 1 a pro one.
        waitFor("two categories", () -> templates.categoryAdapter.getItemCount() == 2);
        layout(templates.requireView());
        TemplateListFragment list = (TemplateListFragment) templates.templateAdapter.getItem(index);
        // Waiting on both conditions ensures row 0 exists before the caller lays the list out and
        // taps it.
        waitFor("the category's template", () -> list.isAdded() && list.adapter.getItemCount() == 1);
        layout(list.getBinding().templateList);
        return list;
    }

    /**
     * The click goes to the rlTemplate view inside row 0, not to the row itself.
     */
    private void tapTemplate(TemplateListFragment list) {
        list.getBinding().templateList.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rlTemplate).performClick();
    }

    /**
     * The photo picker is a child of the template home, so this reads the home field and needs
     * openCategory first.
     */
    private Fragment picker() {
        return home.getChildFragmentManager().findFragmentByTag("IMAGE_PICKER_TAG");
    }

    @Test
    public void aTemplateFromTheHomeTileFillsWithAPhotoAndSaves() throws Exception {
        tapTemplate(openCategory(0));
        waitFor("photo picker", () -> picker() != null);
        RecyclerView photos = picker().requireView().findViewById(R.id.mediaList);
        // The store holds only the red photo, so the picker lists exactly one item.
        waitFor("photos", () -> photos.getAdapter().getItemCount() == 1);
        layout(photos);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("template editor", () -> home.getChildFragmentManager().findFragmentByTag("TemplateEditFragment") != null);
        TemplateEditFragment editor = (TemplateEditFragment) home.getChildFragmentManager().findFragmentByTag("TemplateEditFragment");
        // The editor has loaded once its view model reports that the template background was
        // parsed.
        waitFor("template loaded", () -> editor.getViewModel().getLoadState().getValue()
                == TemplateEditViewModel.EditState.TEMPLATE_BACKGROUND_BITMAP_PARSE_SUCCESS);
        layout(editor.requireView());
        TestSupport.idle(1000);

        // the Text tool: a text typed and confirmed
        RecyclerView tools = editor.getChildFragmentManager().findFragmentByTag("TemplateEditTools")
                .requireView().findViewById(R.id.toolsList);
        layout(tools);
        // the Crop tool, over the editor, closes on back
        tools.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.idle(500);
        assertNotNull(editor.getChildFragmentManager().findFragmentByTag("CropFragment"));
        // Back is sent through the activity's dispatcher, and it must remove the crop screen from
        // the editor's children.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(500);
        assertNull("crop closed", editor.getChildFragmentManager().findFragmentByTag("CropFragment"));
        tools.findViewHolderForAdapterPosition(4).itemView.performClick();
        TestSupport.idle(500);
        TextInputDialogFragment input = (TextInputDialogFragment) editor.getChildFragmentManager().findFragmentByTag("TextInputDialog");
        input.getBinding().textInput.setText("HELLO");
        // The typed text is confirmed with this button; the white pixels counted at the end show
        // that it reached the saved image.
        input.getBinding().clearButton.performClick();
        TestSupport.idle(1000);

        // save: format screen confirmed, the save screen stores the composed template
        editor.getBinding().saveButton.performClick();
        TestSupport.idle(500);
        FormatResSelectorFragment format = (FormatResSelectorFragment) editor.getChildFragmentManager().findFragmentByTag("FORMAT_RES_SCREEN");
        ((FormatResSelectorFragmentBinding) format.binding).confirmButton.performClick();
        TestSupport.idle(2000);
        assertNull("format screen closed", editor.getChildFragmentManager().findFragmentByTag("FORMAT_RES_SCREEN"));
        assertNotNull("save screen", activity.getSupportFragmentManager().findFragmentByTag("ImageSaveScreen"));
        // Rows keep insertion order and the photo was row 1, so the last row is the saved image;
        // its bytes are read from the store's file for that id.
        List<Map<String, Object>> rows = TestMediaStore.rows();
        Bitmap saved = BitmapFactory.decodeFile(TestMediaStore.fileOf(((Number) rows.get(rows.size() - 1).get("_id")).longValue()).getPath());
        // the frame's shape (320x400), its pink edge, the red photo in its window, the white text across it
        assertEquals(5 * saved.getWidth(), 4 * saved.getHeight());
        // Near the corner lies the frame's edge: strong red plus marked blue, which rules out the
        // pure red photo.
        assertTrue(Color.red(saved.getPixel(10, 10)) > 200 && Color.blue(saved.getPixel(10, 10)) > 100);
        // A point centred across and a quarter of the way down lies inside the photo's window.
        assertTrue(isRed(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 4)));
        int white = 0;
        // Along the middle row, more than 20 near-white pixels (each channel above 230) mark the
        // drawn text.
        int y = saved.getHeight() / 2;
        for (int x = 0; x < saved.getWidth(); x++) {
            int c = saved.getPixel(x, y);
            if (Color.red(c) > 230 && Color.green(c) > 230 && Color.blue(c) > 230) white++;
        }
        assertTrue("text pixels " + white, white > 20);
    }

    @Test
    public void backInATemplatesPhotoPickerClosesItAndTheNextPickOpensTheEditorAlone() {
        TemplateListFragment list = openCategory(0);
        tapTemplate(list);
        waitFor("photo picker", () -> picker() != null);
        // Back while the picker is showing must close only the picker.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(500);
        assertNull("picker closed", picker());
        // The same list is tapped again, so the flow must restart cleanly after the cancelled
        // pick.
        tapTemplate(list);
        waitFor("photo picker again", () -> picker() != null);
        RecyclerView photos = picker().requireView().findViewById(R.id.mediaList);
        waitFor("photos", () -> photos.getAdapter().getItemCount() == 1);
        layout(photos);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("template editor", () -> home.getChildFragmentManager().findFragmentByTag("TemplateEditFragment") != null);
        TestSupport.idle(500);
        // After the second pick the picker must be gone, leaving the editor as the only screen on
        // top.
        assertNull("no picker behind the editor", picker());
    }

    /**
     * Margins of 25 below and 30 above allow for blending and scaling of the pure red photo (255,
     * 0, 0).
     */
    private static boolean isRed(int c) {
        return Color.red(c) > 230 && Color.green(c) < 30 && Color.blue(c) < 30;
    }

    @Test
    public void aProTemplateStaysLockedForAnUnpaidUser() {
        // Category 1's single template is the pro one.
        TemplateListFragment list = openCategory(1);
        TemplateModel pro = list.adapter.getItems().get(0);
        assertTrue(pro.isPro());
        assertEquals(View.VISIBLE, list.getBinding().templateList.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.proView).getVisibility());
        tapTemplate(list);
        TestSupport.idle(1000);
        // the watch-ad offer instead of the template: nothing downloads, no photo is asked for
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(offer);
        assertTrue(offer.isShowing());
        assertNull(picker());
        // Neither the zip nor its unpacked path exists, so no download took place.
        assertFalse(new File(TemplateLoader.INSTANCE.buildZipPath(pro)).exists());
        assertFalse(new File(TemplateLoader.INSTANCE.buildPath(pro)).exists());
    }

    @Test
    public void aFailedDownloadTellsTheUserAndOpensNothing() {
        TemplateListFragment list = openCategory(0);
        TemplateModel template = list.adapter.getItems().get(0);
        // the server no longer has the template's zip
        list.adapter.getItems().set(0, template.copy(template.getUid(), template.getId(), template.getCategory(),
                template.isPro(), template.getName(), StubServers.baseUrl() + "zips/templates/gone.zip",
                template.getThumbnail(), template.getThumbnailWidth(), template.getThumbnailHeight(), template.getVersion()));
        tapTemplate(list);
        // The failure shows up as a toast, so the test waits until one has been shown.
        waitFor("failure message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Downloading failed!"));
        TestSupport.idle(500);
        assertNull(picker());
        // No zip is left on disk after the failure, and the list's progress overlay is hidden
        // again.
        assertFalse(new File(TemplateLoader.INSTANCE.buildZipPath(template)).exists());
        assertEquals(View.GONE, list.getBinding().progressOverlay.getVisibility());
    }
}
