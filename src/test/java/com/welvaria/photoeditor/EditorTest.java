/*
 * Robolectric tests that drive the editor screen as a user would. Each test launches the app, puts
 * a generated photo into the test media store and opens it through ScreenNavigator. It then taps
 * tools, buttons or system back and checks three things: the editor's current bitmap, the bitmap
 * actually shown, and which child screens exist under their tags. The helpers share the activity
 * and photoUri fields, which only openEditor sets, so any test that reads them must open the
 * editor first. Native graphics mode makes pixel reads see real drawing.
 */
package com.welvaria.photoeditor;

import static com.welvaria.photoeditor.EffectTestSupport.laidOut;
import static com.welvaria.photoeditor.EffectTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import unnamed.DrawToolsFragment;
import unnamed.EditImageFragment;
import unnamed.EditOptionModel;
import unnamed.EditTool;
import unnamed.FormatResSelectorFragment;
import unnamed.FormatResSelectorFragmentBinding;
import unnamed.FragmentAddImageBinding;
import unnamed.FragmentCropBinding;
import unnamed.ImageSaveFragment;
import unnamed.ItemsAdapter;
import unnamed.ScreenNavigator;
import unnamed.TextToolsFragment;
import unnamed.TransformImageFragmentBinding;

/**
 * The editor screen and its own tools (crop, transform, add image), undo/redo, compare, export. Native
 * graphics: transform and add image draw the photo through a Canvas.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Runs once for the class, before any test launches the app.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /**
     * Set by openEditor and null until then; tests use it for the back-press dispatcher and the
     * top-level fragment manager.
     */
    private MainActivity activity;
    /**
     * Media-store entry of the opened photo; one test deletes it so the image picker lists only a
     * second image.
     */
    private Uri photoUri;

    /**
     * Runs before every test, ahead of openEditor, so the launch and addImage find photo access
     * granted and the test media store in place.
     */
    @Before
    public void device() {
        TestSupport.grantPhotoAccess();
        TestMediaStore.install();
    }

    /** From the launcher: a photo the test put in the media store opens in the editor, as a picked photo does. */
    private EditImageFragment openEditor(int width, int height) throws Exception {
        // The photo is filled with plain blue so later pixel checks compare against a known
        // colour.
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        return openEditor(photo);
    }

    private EditImageFragment openEditor(Bitmap photo) throws Exception {
        // The activity is launched first because the navigator below is built on it.
        activity = TestSupport.launch();
        photoUri = TestMediaStore.addImage("photo.png", photo);
        // The URI string and the "EditImageScreen" tag are passed as a picked photo's would be;
        // the final 0 is passed as it stands.
        new ScreenNavigator(activity).openScreen(photoUri.toString(), "EditImageScreen", 0);
        // Lets the screen transaction and photo load settle; the lookup below returns null if the
        // editor never appeared.
        TestSupport.idle(500);
        return (EditImageFragment) activity.getSupportFragmentManager().findFragmentByTag(EditImageFragment.TAG);
    }

    /** Taps the tools bar's item of this tool; returns the screen shown under tag over the editor. */
    private static Fragment tapTool(EditImageFragment editor, EditTool tool, String tag) {
        // Unlike EffectTestSupport.tapTool, this scans every item and taps each one whose option
        // type matches. It never fails when no item matches, so the result is simply whatever
        // fragment carries the tag afterwards.
        Fragment tools = editor.getChildFragmentManager().findFragmentByTag("EditToolsFragment");
        RecyclerView list = tools.requireView().findViewById(R.id.optionRecyclerView);
        ItemsAdapter<?> adapter = (ItemsAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((EditOptionModel) adapter.getItems().get(i)).getOptionType() == tool) tap(list, i);
        }
        TestSupport.idle(500);
        // Null when nothing is shown under the tag, e.g. after a second tap closed a group panel.
        return editor.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Crop from the tools bar: the ratios at these places of its list (1 is 1:1, 6 is 16:9) tapped in turn, then apply. */
    private static void crop(EditImageFragment editor, int... ratios) {
        // Each int is a position in the crop screen's ratio list, not a ratio value.
        Fragment crop = tapTool(editor, EditTool.CROP, "CropFragment");
        assertNotNull("crop screen", crop);
        // The cast reaches the crop screen's binding field so its list and apply button can be
        // driven directly.
        FragmentCropBinding binding = (FragmentCropBinding) ((unnamed.CropFragment) crop).binding;
        // Ratios are tapped in the given order, so the last one decides the frame.
        for (int ratio : ratios) tap(binding.cropItemList, ratio);
        binding.applyButton.performClick();
        // Waits for apply to crop, hand the result to the editor and close the crop screen.
        TestSupport.idle(1000);
    }

    /** The export's format screen, shown over the editor. */
    private static FormatResSelectorFragment openFormatScreen(EditImageFragment editor) {
        editor.getBinding().exportButton.performClick();
        TestSupport.idle(600);
        // Null if the export button did not open the format screen.
        return (FormatResSelectorFragment) editor.getChildFragmentManager().findFragmentByTag("FORMAT_RES_SCREEN");
    }

    private static Bitmap shown(EditImageFragment editor) {
        // The bitmap the user sees. During compare it differs from currentBitmap, which is why the
        // compare checks read this instead.
        return ((BitmapDrawable) editor.getBinding().stickerGestureView.getDrawable()).getBitmap();
    }

    @Test
    public void aPhotoFromTheMediaStoreOpensInTheEditorAndUndoWithoutStepsDoesNothing() throws Exception {
        EditImageFragment editor = openEditor(480, 320);
        assertNotNull(editor);
        Bitmap loaded = editor.currentBitmap();
        assertEquals(480, loaded.getWidth());
        assertEquals(320, loaded.getHeight());
        // The shown bitmap is the same instance as the loaded one, not a copy.
        assertSame(loaded, shown(editor));
        // With no edit steps, undo starts disabled; the clicks below check that undo and redo
        // still change nothing.
        assertFalse(editor.getBinding().undoButton.isEnabled());
        editor.getBinding().undoButton.performClick();
        editor.getBinding().redoButton.performClick();
        TestSupport.idle(300);
        // Identity check: the editor still holds the very bitmap it loaded.
        assertSame(loaded, editor.currentBitmap());
    }

    /** A group tool's tap shows its panel in place of any other; a second tap on it closes it. */
    @Test
    public void theToolsBarShowsOneToolGroupPanelAtATime() throws Exception {
        EditImageFragment editor = openEditor(480, 320);
        // Every group panel uses this one tag, so a lookup under it finds whichever panel is open.
        String panel = EditImageFragment.SUB_TOOLS_TAG;
        assertTrue(tapTool(editor, EditTool.DRAW, panel) instanceof DrawToolsFragment);
        // The text panel replaces the draw panel under the same tag.
        assertTrue(tapTool(editor, EditTool.TEXT, panel) instanceof TextToolsFragment);
        // A second tap on the open group's tool closes its panel.
        assertNull(tapTool(editor, EditTool.TEXT, panel));
        // Crop is a full screen under its own tag rather than a group panel.
        assertNotNull("crop screen", tapTool(editor, EditTool.CROP, "CropFragment"));
    }

    @Test
    public void cropToSquareThenUndoRedoAndCompare() throws Exception {
        EditImageFragment editor = openEditor(480, 320);
        // Position 1 is 1:1; in a 480×320 photo the square is limited by the height, so it is
        // 320×320.
        crop(editor, 1);
        Bitmap square = editor.currentBitmap();
        assertEquals(320, square.getHeight());
        // The width may be off by one pixel from rounding.
        assertEquals(320, square.getWidth(), 1);
        assertTrue(editor.getBinding().undoButton.isEnabled());
        assertNull("crop screen closed", editor.getChildFragmentManager().findFragmentByTag("CropFragment"));

        // Compare shows the uncropped photo (480 wide); a second press goes back to the cropped
        // bitmap instance.
        editor.getBinding().compareButton.performClick();
        assertEquals(480, shown(editor).getWidth());
        editor.getBinding().compareButton.performClick();
        assertSame(square, shown(editor));

        // Undo restores 480×320, and redo brings back the square's width and height.
        editor.getBinding().undoButton.performClick();
        TestSupport.idle(500);
        assertEquals(480, editor.currentBitmap().getWidth());
        assertEquals(320, editor.currentBitmap().getHeight());
        editor.getBinding().redoButton.performClick();
        TestSupport.idle(500);
        assertEquals(square.getWidth(), editor.currentBitmap().getWidth());
        assertEquals(320, editor.currentBitmap().getHeight());
    }

    @Test
    public void backInTheCropScreenLeavesThePhotoAsItWas() throws Exception {
        EditImageFragment editor = openEditor(480, 320);
        Bitmap loaded = editor.currentBitmap();
        assertNotNull(tapTool(editor, EditTool.CROP, "CropFragment"));
        // System back is used rather than a close button, so no crop step may be recorded.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(500);
        assertNull(editor.getChildFragmentManager().findFragmentByTag("CropFragment"));
        assertSame(loaded, editor.currentBitmap());
        // Undo stays disabled because back added no step.
        assertFalse(editor.getBinding().undoButton.isEnabled());
    }

    @Test
    public void perspectiveInTheTransformScreenChangesThePhoto() throws Exception {
        // A blue photo with a red band along its top.
        Bitmap photo = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Rows 0 to 39 are red, making a 40-pixel band along the top.
        for (int y = 0; y < 40; y++) for (int x = 0; x < 320; x++) photo.setPixel(x, y, Color.RED);
        EditImageFragment editor = openEditor(photo);
        Fragment transform = tapTool(editor, EditTool.TRANSFORM, "TransformImageFragment");
        assertNotNull("transform screen", transform);
        TransformImageFragmentBinding binding = (TransformImageFragmentBinding) ((unnamed.TransformImageFragment) transform).binding;
        View slider = binding.slider;
        long t = SystemClock.uptimeMillis();
        // A press and release at the slider's right end (y 5) moves it to its full right.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, slider.getWidth() - 1, 5, 0));
        binding.doneButton.performClick();
        TestSupport.idle(800);
        assertNull("transform screen closed", editor.getChildFragmentManager().findFragmentByTag("TransformImageFragment"));
        Bitmap result = editor.currentBitmap();
        // The slider's full right pulls the frame's right edge in by a quarter; done stretches the framed part
        // over the photo: the left edge stays, the band narrows towards the right.
        assertEquals(320, result.getWidth());
        // Row 20 lies inside the band: the left edge keeps red, while the right edge has become
        // blue as the band narrows towards it.
        assertEquals(Color.RED, result.getPixel(0, 20));
        assertEquals(Color.BLUE, result.getPixel(319, 20));
        assertEquals(Color.BLUE, result.getPixel(160, 160));
        assertTrue(editor.getBinding().undoButton.isEnabled());
    }

    @Test
    public void anAddedImageIsBlendedIntoThePhoto() throws Exception {
        EditImageFragment editor = openEditor(320, 320);
        // The picker lists only the second photo.
        RuntimeEnvironment.getApplication().getContentResolver().delete(photoUri, null, null);
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        TestMediaStore.addImage("added.png", red);
        Fragment add = tapTool(editor, EditTool.ADDIMAGE, "AddImageFragment");
        assertNotNull("add-image screen", add);
        TestSupport.idle(500);
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("IMAGE_PICKER_TAG");
        assertNotNull("picker", picker);
        RecyclerView media = picker.requireView().findViewById(R.id.mediaList);
        // Taps the last item, which is the red image just added.
        tap(media, laidOut(media).getAdapter().getItemCount() - 1);
        TestSupport.idle(800);
        ((FragmentAddImageBinding) ((unnamed.AddImageFragment) add).binding).doneButton.performClick();
        TestSupport.idle(800);
        Bitmap result = editor.currentBitmap();
        assertEquals(320, result.getWidth());
        // The red 100×100 image is placed over the middle, while the corner (1,1) stays blue.
        assertEquals(Color.RED, result.getPixel(160, 160));
        assertEquals(Color.BLUE, result.getPixel(1, 1));
    }

    /** 1:1, then 16:9: the second ratio fits the whole photo, not the first one's frame. */
    @Test
    public void aSecondCropRatioFitsTheWholePhoto() throws Exception {
        EditImageFragment editor = openEditor(480, 320);
        // Position 1 (1:1) and then position 6 (16:9): the second frame is fitted to the full
        // 480×320 photo.
        crop(editor, 1, 6);
        assertEquals(480, editor.currentBitmap().getWidth());
        // 480 × 9 / 16 = 270, allowing one pixel of rounding.
        assertEquals(270, editor.currentBitmap().getHeight(), 1);
    }

    /** Crop 1:1, export at 1920: the saved file is the square middle of the photo (red left half, blue right half). */
    @Test
    public void exportSavesTheCroppedPhotoAtTheChosenSize() throws Exception {
        Bitmap photo = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The left half (x below 240) is red. The 1:1 crop keeps x 80 to 399, so the square's red
        // half is x 80 to 239 and its blue half x 240 to 399.
        for (int y = 0; y < 320; y++) for (int x = 0; x < 240; x++) photo.setPixel(x, y, Color.RED);
        EditImageFragment editor = openEditor(photo);
        crop(editor, 1);
        FormatResSelectorFragment format = openFormatScreen(editor);
        // 1920 is the width the format screen starts with.
        assertEquals(1920, format.getResX());
        ((FormatResSelectorFragmentBinding) format.binding).confirmButton.performClick();
        TestSupport.idle(300);
        // The save screen is found on the activity's fragment manager, not the editor's.
        ImageSaveFragment save = (ImageSaveFragment) activity.getSupportFragmentManager().findFragmentByTag("ImageSaveScreen");
        Bitmap saved = TestSupport.savedImage(save);
        assertEquals(1920, saved.getWidth());
        // The height is checked only within 2 pixels of 1914.
        assertEquals(1914, saved.getHeight(), 2);
        // Scaled 320 to 1920 (factor 6), red covers x 0 to 959 and blue x 960 up; row 957 is about
        // the middle height.
        TestSupport.assertNear(Color.RED, saved.getPixel(40, 957));
        TestSupport.assertNear(Color.RED, saved.getPixel(900, 957));
        TestSupport.assertNear(Color.BLUE, saved.getPixel(1000, 957));
        TestSupport.assertNear(Color.BLUE, saved.getPixel(1880, 957));
    }

    /** The format screen closes with its close button and with back; the editor stays. */
    @Test
    public void theFormatScreenClosesWithItsCloseButtonAndWithBack() throws Exception {
        EditImageFragment editor = openEditor(480, 320);
        ((FormatResSelectorFragmentBinding) openFormatScreen(editor).binding).closeButton.performClick();
        TestSupport.idle(300);
        assertNull(editor.getChildFragmentManager().findFragmentByTag("FORMAT_RES_SCREEN"));
        assertNotNull(openFormatScreen(editor));
        // Second closing way: system back, after reopening the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(300);
        assertNull(editor.getChildFragmentManager().findFragmentByTag("FORMAT_RES_SCREEN"));
        // Back removed only the format screen; the editor stays resumed.
        assertTrue(editor.isResumed());
    }
}
