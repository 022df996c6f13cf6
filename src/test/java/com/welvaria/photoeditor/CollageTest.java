/*
 * Drives the photo collage end to end under Robolectric with native graphics. openCollage fills
 * the test media store with solid-colour 60x40 photos, taps the Collage tile on home, selects
 * every photo in the picker activity, hands its result back, and returns the collage fragment from
 * the host's child manager. Tests then tap tool lists by id and position, render the collage into
 * a bitmap and count pixels of a colour. They save through the blur panel and the format screen,
 * then decode the newest media store row. Solid colours let each cell's photo be told apart by its
 * pixels, and cells are located by averaging their shape points.
 */
package com.welvaria.photoeditor;

import static com.welvaria.photoeditor.TestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.welvaria.photoeditor.photocollage.mediapicker.ImagePickerActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import unnamed.CollageHostFragment;
import unnamed.PhotoCollageFragment;

/** The photo collage, from the home tile through the multi-picker to the saved collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {
    /**
     * Photo i gets COLOURS[i % 5], so at most five photos have distinct colours. In the nine-photo
     * test, colours repeat from the sixth photo on.
     */
    static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN};

    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    MainActivity activity;

    /** Puts photos into the media store, taps the Collage tile, picks them all in the multi-picker, taps Next. */
    PhotoCollageFragment openCollage(int photos) throws Exception {
        // The test media store is installed before images are added and before the activity
        // launches, so the app's queries see these rows.
        TestMediaStore.install();
        for (int i = 0; i < photos; i++) {
            Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            // Each photo is one solid colour, so counting that exact colour later measures how
            // much of the collage the photo covers.
            b.eraseColor(COLOURS[i % COLOURS.length]);
            TestMediaStore.addImage("photo" + i + ".png", b);
        }
        TestSupport.grantPhotoAccess();
        activity = TestSupport.launch();
        tapTile(activity, "Collage");
        // The next intent started for a result shows that the tile opened the picker. It is also
        // the intent that receiveResult must be given later.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("picker started", pick);
        // The picker is built as an activity of its own from that intent, because Robolectric does
        // not start launched activities by itself.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        TestSupport.idle(800);
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // The grid is laid out so that every view holder exists before the loop looks them up by
        // position.
        layout(grid);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Tapping each thumb in adapter order selects every photo. The short idle lets each
            // selection settle before the next tap.
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.thumb).performClick();
            TestSupport.idle(50);
        }
        picker.findViewById(R.id.nextBtn).performClick();
        TestSupport.idle(100);
        Intent data = shadowOf(picker).getResultIntent();
        // Delivers the picker's result code and data to the main activity as the answer to the
        // picker intent. The following 1.5 s idle gives the collage host time to open.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), data);
        TestSupport.idle(1500);
        // The collage host sits in the activity's fragment manager, while the collage fragment
        // sits in the host's child manager.
        CollageHostFragment host = (CollageHostFragment) activity.getSupportFragmentManager().findFragmentByTag("AppPhotoCollageScreen");
        assertNotNull("collage host", host);
        return (PhotoCollageFragment) host.getChildFragmentManager().findFragmentByTag("PhotoCollageFragment");
    }

    /** Taps the home tile with this title. */
    static void tapTile(MainActivity activity, String title) {
        unnamed.HomeFragment home = (unnamed.HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("new_home_screen");
        RecyclerView tools = home.binding.toolsRecyclerView;
        List<unnamed.ToolsModel> items = new unnamed.Config().getToolItems();
        int at = -1;
        // Keeps the last match. If no title matches, at stays -1 and the holder lookup returns
        // null, so the click fails with a NullPointerException.
        for (int i = 0; i < items.size(); i++) if (items.get(i).getTitle().equals(title)) at = i;
        // Scrolling first makes sure the holder at that position is bound after the layout below.
        tools.scrollToPosition(at);
        layout(tools);
        tools.findViewHolderForAdapterPosition(at).itemView.performClick();
    }

    static Bitmap draw(PhotoCollageFragment collage) {
        View v = collage.getBinding().collageView;
        // Math.max(1, …) keeps createBitmap from rejecting a zero size when the view has not been
        // laid out.
        Bitmap out = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        collage.getBinding().collageView.drawCollage(new Canvas(out), true);
        return out;
    }

    static int count(Bitmap b, int colour) {
        int n = 0;
        // Counts exact ARGB matches only, so blended or anti-aliased edge pixels are not counted.
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == colour) n++;
        return n;
    }

    static void touch(View v, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        // The event is sent straight to the view rather than through its parents, and recycled
        // after dispatch.
        android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The collage tools panel, laid out. */
    static Fragment tools(PhotoCollageFragment collage) {
        Fragment tools = collage.getChildFragmentManager().findFragmentByTag("CollageToolsFragment");
        // The panel is laid out first so its lists and buttons have sizes before they are looked
        // up and clicked.
        layout(tools.requireView());
        return tools;
    }

    /** Taps item at of the list with this id in the tools panel. */
    static void tapItem(Fragment tools, int listId, int at) {
        RecyclerView list = tools.requireView().findViewById(listId);
        layout(list);
        View item = list.findViewHolderForAdapterPosition(at).itemView;
        // the tool and ratio buttons take the tap on their inner row
        View button = item.findViewById(listId == R.id.optionRecyclerViewRtf ? R.id.ratioContainer : R.id.buttonRoot);
        (button != null ? button : item).performClick();
        // The idle lets the work posted by the click finish before the next step.
        TestSupport.idle(300);
    }

    /** The centre of cell i of the shown layout, in the collage view. */
    static float[] centre(com.draranor.customViews.collageView.CollageView v, int i) {
        float x = 0, y = 0;
        List<unnamed.ShapeCoordinates> points = v.selectedDesign.shapeInfo.get(i).shapesPointModels;
        for (unnamed.ShapeCoordinates c : points) {
            // Each coordinate is divided before it is added, giving the mean of the shape's
            // points. For corners (0,0), (100,0), (100,100) and (0,100) the result is (50,50).
            x += c.x / points.size();
            y += c.y / points.size();
        }
        return new float[] {x, y};
    }

    @Test
    public void fourPickedPhotosMakeACollageSavedWithItsLayoutBorderAndRatio() throws Exception {
        PhotoCollageFragment collage = openCollage(4);
        com.draranor.customViews.collageView.CollageView view = collage.getBinding().collageView;
        Bitmap shown = draw(collage);
        int area = shown.getWidth() * shown.getHeight();
        // the first four-photo layout: the four photos in a 2x2 grid
        for (int i = 0; i < 4; i++) assertTrue(count(shown, COLOURS[i]) > area / 8);
        // Red and green must have exactly equal counts, which holds only if their two cells are
        // the same size.
        assertEquals(count(shown, COLOURS[0]), count(shown, COLOURS[1]));
        Fragment tools = tools(collage);

        tapItem(tools, R.id.optionRecyclerViewHtf, 0); // Layout
        tapItem(tools, R.id.optionRecyclerViewLtf, 1); // the second four-photo layout: unequal cells
        Bitmap relaid = draw(collage);
        // The before and after counts form the failure message for the ratio check below.
        String counts = count(shown, COLOURS[0]) + " " + count(shown, COLOURS[1]) + " -> " + count(relaid, COLOURS[0]) + " " + count(relaid, COLOURS[1]);
        // The second four-photo layout is identified by its remote id, 34.
        assertEquals(34, view.selectedDesign.remoteId);
        // the first column is a fifth of the width, the second four fifths
        assertEquals(counts, 4f * count(relaid, COLOURS[0]), count(relaid, COLOURS[1]), count(relaid, COLOURS[1]) * 0.1f);

        tools.requireView().findViewById(R.id.tvBorder).performClick();
        TestSupport.idle(300);
        View slider = tools.requireView().findViewById(R.id.borderSlider);
        layout(slider);
        // The drag runs from the slider's left edge to its middle, at a y inside the slider, to
        // set the border to about half its range.
        touch(slider, android.view.MotionEvent.ACTION_DOWN, 0, 5);
        touch(slider, android.view.MotionEvent.ACTION_MOVE, slider.getWidth() / 2f, 5);
        touch(slider, android.view.MotionEvent.ACTION_UP, slider.getWidth() / 2f, 5);
        TestSupport.idle(300);
        Bitmap bordered = draw(collage);
        // the border shows the white background between and around the cells
        assertTrue(count(bordered, Color.WHITE) > count(relaid, Color.WHITE) + area / 50);
        assertEquals(Color.WHITE, bordered.getPixel(2, 2));

        tools.requireView().findViewById(R.id.tvLayout).performClick();
        TestSupport.idle(300);
        tools.requireView().findViewById(R.id.llRatio).performClick();
        TestSupport.idle(300);
        tapItem(tools, R.id.optionRecyclerViewRtf, 0); // 1:1
        layout(collage.requireView());
        TestSupport.idle(500);

        // save: the background panel's blur option (shown) opens the blur panel, whose save button saves
        tools.requireView().findViewById(R.id.ivDone).performClick(); // out of the ratio panel: the tabs again
        TestSupport.idle(300);
        tools.requireView().findViewById(R.id.tvBackground).performClick();
        TestSupport.idle(300);
        java.io.File thumbs = new java.io.File(activity.getFilesDir(), "cache/BgThumbnails"); // written in the background
        // Waits up to 5 s (100 rounds of 50 ms) for at least four thumbnails. list() returns null
        // until the folder exists.
        for (int i = 0; i < 100 && (thumbs.list() == null || thumbs.list().length < 4); i++) TestSupport.idle(50);
        // Item 1 of the background options is the blur option.
        tapItem(tools, R.id.optionRecyclerView, 1);
        RecyclerView blur = tools.requireView().findViewById(R.id.optionRecyclerViewBlur);
        // Up to 60 rounds of 100 ms, laying out each time so children appear once the adapter has
        // items.
        for (int i = 0; i < 60 && blur.getChildCount() == 0; i++) { // the blurred thumbnails come from a background task
            TestSupport.idle(100);
            layout(blur);
        }
        layout(tools.requireView());
        Bitmap saved = save(tools);
        // A 1:1 ratio gives a square image, within 2 pixels.
        assertEquals(saved.getWidth(), saved.getHeight(), 2);
    }

    /** The blur panel's save, then the format screen's confirm: the saved collage. */
    Bitmap save(Fragment tools) {
        tools.requireView().findViewById(R.id.saveButton).performClick();
        TestSupport.idle(300);
        CollageHostFragment host = (CollageHostFragment) activity.getSupportFragmentManager().findFragmentByTag("AppPhotoCollageScreen");
        unnamed.FormatResSelectorFragment format = (unnamed.FormatResSelectorFragment) host.getChildFragmentManager().findFragmentByTag("FORMAT_RES_SCREEN");
        ((unnamed.FormatResSelectorFragmentBinding) format.binding).confirmButton.performClick();
        // The 2.5 s idle lets the save finish. After that the format screen must be gone and the
        // save screen shown.
        TestSupport.idle(2500);
        assertNull("format screen closed", host.getChildFragmentManager().findFragmentByTag("FORMAT_RES_SCREEN"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ImageSaveScreen"));
        List<java.util.Map<String, Object>> rows = TestMediaStore.rows();
        // The newest media store row is taken as the saved collage. Its relative path shows it was
        // written to the Pictures folder.
        java.util.Map<String, Object> row = rows.get(rows.size() - 1);
        assertEquals("Pictures/Chitro Photo Editor", row.get("relative_path"));
        return android.graphics.BitmapFactory.decodeFile(TestMediaStore.fileOf(((Number) row.get("_id")).longValue()).getPath());
    }

    /** Cell i's photo colour at the cell's centre in the saved image, at the view's scale. */
    static void assertCellColour(Bitmap saved, com.draranor.customViews.collageView.CollageView view, int i, int colour) {
        float[] c = centre(view, i);
        // The view's coordinates are scaled to the saved size. For example, a 1080-pixel save of a
        // 360-pixel view gives a scale of 3, so the centre (60,90) reads pixel (180,270).
        float scale = (float) saved.getWidth() / view.getWidth();
        int p = saved.getPixel((int) (c[0] * scale), (int) (c[1] * scale));
        // Passes when the sum of the per-channel differences is under 12, which allows slight
        // changes from scaling.
        assertTrue("cell " + i + ": " + Integer.toHexString(p), Math.abs(Color.red(p) - Color.red(colour))
                + Math.abs(Color.green(p) - Color.green(colour)) + Math.abs(Color.blue(p) - Color.blue(colour)) < 12);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void threePhotosSaveACollageWhoseCellsFillTheImage() throws Exception {
        PhotoCollageFragment collage = openCollage(3);
        com.draranor.customViews.collageView.CollageView view = collage.getBinding().collageView;
        Fragment tools = collage.getChildFragmentManager().findFragmentByTag("CollageToolsFragment");
        tapItem(tools, R.id.optionRecyclerViewHtf, 0); // Layout: the collage shrinks over the layout list
        tapItem(tools, R.id.optionRecyclerViewLtf, 1);
        tapItem(tools, R.id.optionRecyclerViewLtf, 2);
        tools.requireView().findViewById(R.id.tvBackground).performClick(); // the collage grows again
        TestSupport.idle(300);
        tapItem(tools, R.id.optionRecyclerView, 1); // blur
        Bitmap saved = save(tools);
        // The saved image must keep the view's aspect ratio within 0.01, so the collage is not
        // saved at the size it had while shrunk.
        assertEquals((float) view.getWidth() / view.getHeight(), (float) saved.getWidth() / saved.getHeight(), 0.01f);
        for (int i = 0; i < 3; i++) assertCellColour(saved, view, i, COLOURS[i]);
        int white = 0; // the background, where no cell reaches
        // Counts pixels whose blue and red are both above 200, which none of the three photo
        // colours have. Fewer than 1% of pixels may be such background.
        for (int y = 0; y < saved.getHeight(); y++) for (int x = 0; x < saved.getWidth(); x++) if (Color.blue(saved.getPixel(x, y)) > 200 && Color.red(saved.getPixel(x, y)) > 200) white++;
        assertTrue("white pixels " + white, white < saved.getWidth() * saved.getHeight() / 100);
    }

    @Test
    public void aCellsPhotoReplacedFromThePickerShowsInTheCollageThatStaysOpenAndSaves() throws Exception {
        PhotoCollageFragment collage = openCollage(3);
        Bitmap yellow = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        yellow.eraseColor(Color.YELLOW);
        // A yellow photo is added after the collage opens, so it is not in the collage yet.
        TestMediaStore.addImage("photo3.png", yellow);
        com.draranor.customViews.collageView.CollageView view = collage.getBinding().collageView;
        float[] cell = centre(view, 1);
        // Tapping cell 1's centre selects that cell, so the replace button acts on it.
        touch(view, android.view.MotionEvent.ACTION_DOWN, cell[0], cell[1]);
        touch(view, android.view.MotionEvent.ACTION_UP, cell[0], cell[1]);
        TestSupport.idle(300);
        collage.getBinding().replaceButton.performClick();
        TestSupport.idle(800);
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment");
        RecyclerView photos = layout(picker.requireView()).findViewById(R.id.mediaList);
        layout(photos);
        // The last item in the media list is tapped as the yellow photo just added.
        photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView.performClick();
        TestSupport.idle(1000);
        assertNull("picker closed", activity.getSupportFragmentManager().findFragmentByTag("ImagePickerFragment"));
        CollageHostFragment host = (CollageHostFragment) activity.getSupportFragmentManager().findFragmentByTag("AppPhotoCollageScreen");
        assertNotNull("collage open", host);
        // The same collage fragment must still be in place, not a new one.
        assertEquals(collage, host.getChildFragmentManager().findFragmentByTag("PhotoCollageFragment"));
        Bitmap shown = draw(collage);
        // Cell 1's centre is computed again after the replacement before its pixel is read.
        cell = centre(view, 1);
        assertEquals(Color.YELLOW, shown.getPixel((int) cell[0], (int) cell[1]));
        Fragment tools = collage.getChildFragmentManager().findFragmentByTag("CollageToolsFragment");
        tools.requireView().findViewById(R.id.tvBackground).performClick();
        TestSupport.idle(300);
        tapItem(tools, R.id.optionRecyclerView, 1);
        Bitmap saved = save(tools);
        // Cell 0 keeps its red photo, while cell 1 now shows yellow in the saved image.
        assertCellColour(saved, view, 0, COLOURS[0]);
        assertCellColour(saved, view, 1, Color.YELLOW);
    }

    @Test
    public void aProLayoutLocksTheToolsForAFreeUserAndALongPressDragSwapsTwoCells() throws Exception {
        PhotoCollageFragment collage = openCollage(4);
        com.draranor.customViews.collageView.CollageView view = collage.getBinding().collageView;
        Fragment tools = tools(collage);
        tapItem(tools, R.id.optionRecyclerViewHtf, 0);
        // Per the inline comment, this third layout is pro for a free user. It shows the buy-pro
        // bar, and the Border tab then shows a pro badge instead of the border controls.
        tapItem(tools, R.id.optionRecyclerViewLtf, 2); // flagged pro for a free user
        assertEquals(View.VISIBLE, collage.getBinding().buyProLayout.getVisibility());
        tools.requireView().findViewById(R.id.tvBorder).performClick();
        TestSupport.idle(300);
        assertEquals(View.VISIBLE, collage.getBinding().proBadge.getVisibility());
        assertTrue(tools.requireView().findViewById(R.id.flBottomBorderContainer).getVisibility() != View.VISIBLE);
        // Going back to a free layout hides the buy-pro bar.
        tapItem(tools, R.id.optionRecyclerViewLtf, 0); // a free layout unlocks
        assertEquals(View.GONE, collage.getBinding().buyProLayout.getVisibility());

        float[] a = centre(view, 0), b = centre(view, 1);
        Bitmap before = draw(collage);
        int colourA = before.getPixel((int) a[0], (int) a[1]), colourB = before.getPixel((int) b[0], (int) b[1]);
        // The two cells must differ before the drag, or the swap check below would prove nothing.
        assertNotEquals(colourA, colourB);
        touch(view, android.view.MotionEvent.ACTION_DOWN, a[0], a[1]);
        // The 800 ms hold outlasts Android's default long-press timeout of 500 ms.
        TestSupport.idle(800); // a long press starts the swap drag
        touch(view, android.view.MotionEvent.ACTION_MOVE, b[0], b[1]);
        touch(view, android.view.MotionEvent.ACTION_UP, b[0], b[1]);
        TestSupport.idle(300);
        Bitmap after = draw(collage);
        // Each cell's centre now shows the other cell's former colour.
        assertEquals(colourB, after.getPixel((int) a[0], (int) a[1]));
        assertEquals(colourA, after.getPixel((int) b[0], (int) b[1]));
    }

    /** Nine photos: the last layout picked stays through a ratio change. */
    @Test
    public void nineCellsKeepTheirLastLayoutThroughARatioChange() throws Exception {
        PhotoCollageFragment collage = openCollage(9);
        Fragment tools = tools(collage);
        tapItem(tools, R.id.optionRecyclerViewHtf, 0); // Layout
        RecyclerView layouts = tools.requireView().findViewById(R.id.optionRecyclerViewLtf);
        // The list is scrolled first so the holder at position 10 exists when tapItem looks it up.
        layouts.scrollToPosition(10);
        tapItem(tools, R.id.optionRecyclerViewLtf, 10);
        // The view model records index 10 as the last layout picked. After the ratio change below
        // it must still hold 10.
        assertEquals(10, collage.collageViewModel().getLastIndex());
        tools.requireView().findViewById(R.id.llRatio).performClick();
        TestSupport.idle(300);
        tapItem(tools, R.id.optionRecyclerViewRtf, 2);
        layout(collage.requireView());
        TestSupport.idle(500);
        assertEquals(10, collage.collageViewModel().getLastIndex());
        // the seven-photo list shows each layout's own art
        unnamed.LayoutToolsFragment list = null;
        for (Fragment f : tools.getChildFragmentManager().getFragments()) if (f instanceof unnamed.LayoutToolsFragment) list = (unnamed.LayoutToolsFragment) f;
        // Index 6 of the layer groups is the seven-photo list that the comment above refers to.
        // Its items 1 and 4 must not share one image.
        List<unnamed.LayoutItemModel> seven = list.getViewModel().getLayerGroups().get(6);
        assertNotEquals(seven.get(1).getImg(), seven.get(4).getImg());
    }

    /** The blur background's levels: 0 is the photo as it is, and a later level still blurs. */
    @Test
    public void aBlurAtLevelZeroIsThePhotoAndALaterLevelStillBlurs() {
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Level 0 returns the very same bitmap object, not a copy.
        assertSame(photo, unnamed.BackgroundUtils.Companion.applyBlur(0, context, photo));
        Bitmap blurred = unnamed.BackgroundUtils.Companion.applyBlur(2, context, photo);
        assertNotNull(blurred);
        // Level 2 must return a new, non-null bitmap.
        assertNotSame(photo, blurred);
    }

    /** Before any thumbnail is written, the blur panel's list is empty. */
    @Test
    public void theBlurThumbnailsOfAFolderNotYetMadeAreAnEmptyList() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // This test depends on the thumbnail folder not existing yet in the fresh app files dir.
        assertTrue(!new java.io.File(app.getFilesDir(), "cache/BgThumbnails").exists());
        unnamed.ListViewModel thumbnails = new unnamed.ListViewModel(app);
        TestSupport.idle(300);
        // After a 300 ms idle, the live list holds an empty list rather than null.
        assertTrue(thumbnails.getItemsLive().getValue().isEmpty());
    }
}
