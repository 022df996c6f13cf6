/*
 * Robolectric tests, in native graphics mode so bitmaps hold real drawn pixels, of stickers,
 * speech bubbles and text put on a photo, checked through the overlay models and the pixels of the
 * saved or current image. openPicker, page and grid lead from a 300x200 blue photo in the editor
 * to the sticker picker, a pack's page and its laid-out grid, each waiting until its views exist;
 * exportToTheSaveScreen with TestSupport.savedImage gives the saved bitmap. pixelAt and
 * notPhotoOutside map points and rects of the sticker view onto that bitmap through the shown
 * photo's image matrix, and notBlue counts pixels that differ from the photo. The editor field is
 * set by each test's opening helper before the helpers that read it.
 */
package com.welvaria.photoeditor;

import static com.welvaria.photoeditor.TestSupport.layout;
import static com.welvaria.photoeditor.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.draranor.feature_sticker.view.StickerView;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import unnamed.EditImageFragment;
import unnamed.FormatResSelectorFragment;
import unnamed.FormatResSelectorFragmentBinding;
import unnamed.ImageFragment;
import unnamed.ImageSaveFragment;
import unnamed.OverlayModel;
import unnamed.ScreenNavigator;
import unnamed.StickerPackFragment;
import unnamed.StickerPickerFragment;

/** Stickers on a photo (the editor's Sticker tool, home tile 7). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersTest {
    /**
     * Runs once, before any test of the class.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /**
     * Both fields are set by the opening helpers of each test.
     */
    MainActivity activity;
    EditImageFragment editor;

    @Before
    public void device() {
        TestSupport.grantPhotoAccess();
        TestMediaStore.install();
    }

    /**
     * Sends one touch event of the given action at one point, with down and event times both now
     * and no meta state; the event is recycled right after dispatch, so it must not be used
     * afterwards.
     */
    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A photo picked for the Stickers tile opens in the editor, which opens the sticker picker on it. */
    StickerPickerFragment openPicker() throws Exception {
        // Unlike SaveTest's export, no back press follows the launch before the photo is opened.
        activity = TestSupport.launch();
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Uri uri = TestMediaStore.addImage("photo.png", photo);
        new ScreenNavigator(activity).openScreen(uri.toString(), "StickerFragment", 0);
        TestSupport.idle(500);
        editor = (EditImageFragment) activity.getSupportFragmentManager().findFragmentByTag(EditImageFragment.TAG);
        assertNotNull(editor);
        // The editor opens the picker as its own child fragment, tagged as the screen it was
        // opened by.
        waitFor("picker", () -> editor.getChildFragmentManager().findFragmentByTag("StickerFragment") != null);
        return (StickerPickerFragment) editor.getChildFragmentManager().findFragmentByTag("StickerFragment");
    }

    /** The page of the pack with this id, shown. */
    static StickerPackFragment page(StickerPickerFragment picker, String packId) {
        // Each check lays the picker out again before looking, and succeeds once a pack page with
        // this id is among its child fragments.
        waitFor("packs", () -> {
            layout(picker.requireView());
            for (Fragment f : picker.getChildFragmentManager().getFragments())
                if (f instanceof StickerPackFragment && packId.equals(((StickerPackFragment) f).getPackId())) return true;
            return false;
        });
        // Found again after the wait; null only if the page is gone by now.
        for (Fragment f : picker.getChildFragmentManager().getFragments())
            if (f instanceof StickerPackFragment && packId.equals(((StickerPackFragment) f).getPackId())) {
                layout(f.requireView());
                return (StickerPackFragment) f;
            }
        return null;
    }

    static RecyclerView grid(StickerPackFragment pack) {
        RecyclerView grid = pack.requireView().findViewById(R.id.recyclerView);
        // Waits until the pack's adapter has at least one sticker, then lays the grid out so its
        // holders exist.
        waitFor("stickers of pack " + pack.getPackId(), () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        layout(grid);
        return grid;
    }

    /** In a phone-sized window: a sticker's random place is chosen from the photo's width less 400 px. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aStickerPlacedAndMovedIsInTheSavedPhotoAtThatPlace() throws Exception {
        StickerPickerFragment picker = openPicker();
        RecyclerView grid = grid(page(picker, "1"));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        StickerView stickers = editor.getBinding().stickerView;
        waitFor("sticker placed", () -> stickers.getBank().size() == 1);
        // Back closes the picker, asserted just below, so the touches that follow reach the
        // sticker view.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(300);
        assertEquals(null, editor.getChildFragmentManager().findFragmentByTag("StickerFragment"));
        OverlayModel placed = stickers.getBank().values().iterator().next();
        // A copy, so the checks after the drag compare with the place before it.
        RectF before = new RectF(placed.getBounds());
        // A drag of a quarter of the view's width and a fifth of its height: a 1000x800 view gives
        // 250 and 160 px.
        float dx = stickers.getWidth() / 4f, dy = stickers.getHeight() / 5f;
        // The sticker is deselected first, so the drag starts from its body.
        deselect(stickers);
        touch(stickers, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY());
        // Moved halfway first, then to the end, and released there.
        touch(stickers, MotionEvent.ACTION_MOVE, before.centerX() + dx / 2, before.centerY() + dy / 2);
        touch(stickers, MotionEvent.ACTION_MOVE, before.centerX() + dx, before.centerY() + dy);
        touch(stickers, MotionEvent.ACTION_UP, before.centerX() + dx, before.centerY() + dy);
        TestSupport.idle(200);
        // An unchanged width within half a pixel shows the sticker was moved, not scaled.
        assertEquals(before.width(), placed.getBounds().width(), 0.5f);
        assertEquals(before.centerX() + dx, placed.getBounds().centerX(), 0.5f);

        // Exported at once, the sticker still selected: saved without its handles and border.
        Bitmap out = TestSupport.savedImage(exportToTheSaveScreen(editor));
        // Outside the sticker's rect, grown by 2 px, the saved image is only blue: no handle or
        // border was drawn into it.
        assertEquals(0, notPhotoOutside(out, placed.getBounds()));
        Bitmap art = BitmapFactory.decodeFile(placed.getPath());
        // The centre pixel of the sticker's own art, expected at the sticker's centre in the saved
        // image.
        int own = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
        TestSupport.assertNear(own, pixelAt(out, placed.getBounds().centerX(), placed.getBounds().centerY()));
        TestSupport.assertNear(Color.BLUE, pixelAt(out, before.centerX(), before.centerY()));
    }

    @Test
    public void aPackNotDownloadedDownloadsOnTapAndADeletedStickerGoes() throws Exception {
        StickerPickerFragment picker = openPicker();
        RecyclerView tabs = picker.requireView().findViewById(R.id.tabList);
        // Three tabs; position 2, the third, is the pack not yet downloaded.
        waitFor("tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 3);
        layout(tabs);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.idle(300);
        StickerPackFragment pack = page(picker, "Shapes"); // the stand-in server's pack
        // The visible empty layout marks a pack whose stickers are not downloaded; tapping it
        // starts the download.
        assertEquals(View.VISIBLE, pack.requireView().findViewById(R.id.emptyLayout).getVisibility());
        pack.requireView().findViewById(R.id.emptyLayout).performClick();
        RecyclerView grid = grid(pack);
        // The downloaded pack holds two stickers; the second is placed.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        StickerView stickers = editor.getBinding().stickerView;
        waitFor("sticker placed", () -> stickers.getBank().size() == 1);
        OverlayModel placed = stickers.getBank().values().iterator().next();
        // Makes the model compute its handle rects for its current bounds, so the delete rect read
        // next is set.
        placed.updateControlRects();
        RectF delete = placed.getDetectDeleteRect();
        touch(stickers, MotionEvent.ACTION_DOWN, delete.centerX(), delete.centerY());
        touch(stickers, MotionEvent.ACTION_UP, delete.centerX(), delete.centerY());
        // A tap on the delete handle removes the sticker from the bank.
        assertTrue(stickers.getBank().isEmpty());
    }

    @Test
    public void aCustomStickerAddedInTheTabIsListedAndPlacedOnThePhoto() throws Exception {
        StickerPickerFragment picker = openPicker();
        // The device's photos: only the sticker to be.
        RuntimeEnvironment.getApplication().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null);
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        TestMediaStore.addImage("sticker.png", red);
        ImageFragment tab = null;
        // The last ImageFragment among the picker's children is the custom sticker tab.
        for (Fragment f : picker.getChildFragmentManager().getFragments()) if (f instanceof ImageFragment) tab = (ImageFragment) f;
        RecyclerView grid = layout(tab.requireView()).findViewById(R.id.stickerRecyclerView);
        waitFor("custom stickers", () -> grid.getAdapter() != null);
        layout(grid).findViewHolderForAdapterPosition(0).itemView.performClick(); // the add tile
        TestSupport.idle(500);
        RecyclerView media = layout(activity.getSupportFragmentManager().findFragmentByTag("IMAGE_PICKER_TAG").requireView()).findViewById(R.id.mediaList);
        // The last item of the media list, the red image added above.
        layout(media).findViewHolderForAdapterPosition(media.getAdapter().getItemCount() - 1).itemView.performClick();
        // Two items: the add tile and the new sticker.
        waitFor("sticker listed", () -> grid.getAdapter().getItemCount() == 2);
        // The picked image is copied into the app's sticker_images folder, one file.
        assertEquals(1, new File(activity.getFilesDir(), "sticker_images").list().length);
        layout(grid).findViewHolderForAdapterPosition(1).itemView.performClick();
        StickerView stickers = editor.getBinding().stickerView;
        waitFor("sticker placed", () -> stickers.getBank().size() == 1);

        // Back closes the picker before the export.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(300);
        Bitmap out = TestSupport.savedImage(exportToTheSaveScreen(editor));
        RectF placed = stickers.getBank().values().iterator().next().getBounds();
        TestSupport.assertNear(Color.RED, pixelAt(out, placed.centerX(), placed.centerY()));
    }

    /** A tap beside the sticker (placed at a random x), on the side with more room, clear of its handles: its handles go. */
    private static void deselect(StickerView stickers) {
        RectF placed = stickers.getBank().values().iterator().next().getBounds();
        // x goes 2 px in from the view's edge on the wider side: in a 1000 px view with the
        // sticker at 100..600 the left gap is 100 and the right 400, so x is 998.
        float x = placed.left > stickers.getWidth() - placed.right ? 2 : stickers.getWidth() - 2, y = placed.centerY();
        touch(stickers, MotionEvent.ACTION_DOWN, x, y);
        touch(stickers, MotionEvent.ACTION_UP, x, y);
        TestSupport.idle(100);
    }

    /** The saved image's pixel under this point of the sticker view: the point's place on the photo as it shows. */
    private int pixelAt(Bitmap saved, float x, float y) {
        // Maps the photo's intrinsic rect through the image matrix to where it shows, then scales
        // the point's offset in it to the saved size: with the photo shown at left 0 and 1000 px
        // wide and a 1080 px save, x 500 gives column 540.
        android.graphics.drawable.Drawable photo = editor.getBinding().stickerGestureView.getDrawable();
        RectF shown = new RectF(0, 0, photo.getIntrinsicWidth(), photo.getIntrinsicHeight());
        editor.getBinding().stickerGestureView.getImageMatrix().mapRect(shown);
        return saved.getPixel((int) ((x - shown.left) / shown.width() * saved.getWidth()),
                (int) ((y - shown.top) / shown.height() * saved.getHeight()));
    }

    /** The saved image's pixels off this rect of the sticker view (2 px out, for smoothed edges) that are not the photo's blue. */
    private int notPhotoOutside(Bitmap saved, RectF inView) {
        android.graphics.drawable.Drawable photo = editor.getBinding().stickerGestureView.getDrawable();
        RectF shown = new RectF(0, 0, photo.getIntrinsicWidth(), photo.getIntrinsicHeight());
        editor.getBinding().stickerGestureView.getImageMatrix().mapRect(shown);
        // One scale for both axes, taken from the saved and shown widths.
        float s = saved.getWidth() / shown.width();
        // The sticker rect in saved-image pixels, grown 2 px on each side so its smoothed edge is
        // left out of the count.
        RectF r = new RectF((inView.left - shown.left) * s - 2, (inView.top - shown.top) * s - 2,
                (inView.right - shown.left) * s + 2, (inView.bottom - shown.top) * s + 2);
        return notBlue(saved, r);
    }

    /** The editor's export, its format screen confirmed: the save screen. */
    private static ImageSaveFragment exportToTheSaveScreen(EditImageFragment editor) {
        editor.getBinding().exportButton.performClick();
        TestSupport.idle(300);
        // The format screen opens as a child of the editor, and its confirm starts the save.
        FormatResSelectorFragment format = (FormatResSelectorFragment) editor.getChildFragmentManager()
                .findFragmentByTag("FORMAT_RES_SCREEN");
        ((FormatResSelectorFragmentBinding) format.binding).confirmButton.performClick();
        // Waits for the save, then finds the save screen in the activity's manager.
        TestSupport.idle(1500);
        return (ImageSaveFragment) editor.requireActivity().getSupportFragmentManager().findFragmentByTag("ImageSaveScreen");
    }

    /** The editor's Text tool, its plain text button, then this text typed in the dialog and confirmed. */
    private static void typeInTheEditorsTextDialog(EditImageFragment editor, String text) {
        // The Text tool opens its sub tools, whose plain text button opens the input dialog.
        EffectTestSupport.tapTool(editor, unnamed.EditTool.TEXT);
        editor.getChildFragmentManager().findFragmentByTag(EditImageFragment.SUB_TOOLS_TAG).requireView()
                .findViewById(R.id.normalTextButton).performClick();
        TestSupport.idle(300);
        unnamed.TextInputDialogFragment dialog = (unnamed.TextInputDialogFragment) editor.getChildFragmentManager().findFragmentByTag("TextInputDialog");
        dialog.getBinding().textInput.setText(text);
        // This dialog's clearButton confirms the typed text.
        dialog.getBinding().clearButton.performClick();
    }

    /** Counts the pixels of b off skip (null: none) that are not the photo's blue, give or take a saved file's compression. */
    static int notBlue(Bitmap b, RectF skip) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, y);
                // Pure blue (0, 0, 255) is not counted; up to 15 of red or green and down to 240
                // of blue are allowed for the saved file's compression, and any pixel beyond is
                // counted.
                if ((skip == null || !skip.contains(x, y)) && (Color.red(c) > 15 || Color.green(c) > 15 || Color.blue(c) < 240)) n++;
            }
        return n;
    }

    /** A plain blue photo in the editor, text typed in its text dialog: the new text is selected, its text tool open. */
    private void typeOnABluePhoto(String text) throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // openEditor sets the editor field, which the helper below uses.
        editor = EffectTestSupport.openEditor(photo);
        typeInTheEditorsTextDialog(editor, text);
        TestSupport.idle(500);
    }

    @Test
    public void aBubbleWithTextIsDrawnIntoThePhoto() throws Exception {
        activity = TestSupport.launch();
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Uri uri = TestMediaStore.addImage("photo.png", photo);
        // Opened by the bubble screen's name, the editor shows that screen as its child, waited
        // for below.
        new ScreenNavigator(activity).openScreen(uri.toString(), "BubbleTextFragment", 0);
        TestSupport.idle(500);
        editor = (EditImageFragment) activity.getSupportFragmentManager().findFragmentByTag(EditImageFragment.TAG);
        waitFor("bubble screen", () -> editor.getChildFragmentManager().findFragmentByTag("BubbleTextFragment") != null);
        unnamed.BubbleTextFragment bubble = (unnamed.BubbleTextFragment) editor.getChildFragmentManager().findFragmentByTag("BubbleTextFragment");
        RecyclerView styles = bubble.requireView().findViewById(R.id.styleRecyclerView);
        waitFor("bubble styles", () -> styles.getAdapter().getItemCount() > 0);
        layout(styles);
        // Picks the first bubble style, then gives it time to load.
        styles.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.idle(1500);
        bubble.requireView().findViewById(R.id.btnKeyboard).performClick();
        TestSupport.idle(300);
        unnamed.TextInputDialogFragment dialog = (unnamed.TextInputDialogFragment) bubble.getChildFragmentManager().findFragmentByTag("TextInputDialog");
        dialog.getBinding().textInput.setText("Hello");
        dialog.getBinding().clearButton.performClick();
        TestSupport.idle(300);
        // The apply button is enabled once text has been confirmed.
        assertTrue(bubble.requireView().findViewById(R.id.btnApplyText).isEnabled());
        bubble.requireView().findViewById(R.id.btnApplyText).performClick();
        waitFor("bubble applied", () -> editor.getChildFragmentManager().findFragmentByTag("BubbleTextFragment") == null);
        // The editor's current bitmap, read without a save.
        Bitmap out = editor.currentBitmap();
        // More than 100 non-blue pixels: the bubble and its text were drawn into it.
        assertTrue(notBlue(out, null) > 100);
    }

    @Test
    public void aTextTypedInTheDialogIsDrawnIntoTheSavedCollage() throws Exception {
        // Reuses CollageTest's helpers on a collage of four cells, and takes its activity.
        CollageTest collageTest = new CollageTest();
        unnamed.PhotoCollageFragment collage = collageTest.openCollage(4);
        activity = collageTest.activity;
        CollageTest.tapItem(CollageTest.tools(collage), R.id.optionRecyclerViewHtf, 3); // Text
        unnamed.TextInputDialogFragment dialog = (unnamed.TextInputDialogFragment) collage.getChildFragmentManager().findFragmentByTag("TextInputDialog");
        // Text of only spaces counts as blank.
        dialog.getBinding().textInput.setText("   ");
        // blank text: no confirm button
        assertEquals(View.GONE, dialog.getBinding().clearButton.getVisibility());
        dialog.getBinding().textInput.setText("Hello");
        dialog.getBinding().clearButton.performClick();
        TestSupport.idle(300);
        assertEquals(1, collage.getBinding().textView.getBank().size());
        Bitmap plain = CollageTest.draw(collage);

        unnamed.CollageHostFragment host = (unnamed.CollageHostFragment) activity.getSupportFragmentManager().findFragmentByTag("AppPhotoCollageScreen");
        // The loading is hidden so the export's format screen, a child of the host, can be
        // confirmed.
        host.hideLoading();
        TestSupport.idle(300);
        FormatResSelectorFragment format = (FormatResSelectorFragment) host.getChildFragmentManager().findFragmentByTag("FORMAT_RES_SCREEN");
        ((FormatResSelectorFragmentBinding) format.binding).confirmButton.performClick();
        TestSupport.idle(2500);
        Bitmap out = ((ImageSaveFragment) activity.getSupportFragmentManager().findFragmentByTag("ImageSaveScreen")).bitmap;
        // The save's scale over the drawn collage: a 500 px drawing and a 1000 px save give s = 2,
        // so drawn pixel (10, 20) is compared with saved (20, 40).
        float s = out.getWidth() / (float) plain.getWidth();
        // pixels inside a cell (not at its edge, where the scaled save may take the neighbour's colour) that the
        // save draws otherwise: the text
        int text = 0;
        // Starts and stops one pixel in, so every pixel has four diagonal neighbours.
        for (int y = 1; y < plain.getHeight() - 1; y++)
            for (int x = 1; x < plain.getWidth() - 1; x++) {
                int c = plain.getPixel(x, y);
                // A pixel equal to its four diagonal neighbours lies inside a plain cell; counted
                // only where the save shows something else there.
                if (c == plain.getPixel(x - 1, y - 1) && c == plain.getPixel(x + 1, y + 1) && c == plain.getPixel(x - 1, y + 1)
                        && c == plain.getPixel(x + 1, y - 1) && c != out.getPixel((int) (x * s), (int) (y * s))) text++;
            }
        // (without the text the whole save differs from the cells in fewer than 800 pixels)
        assertTrue(text > 1000);
    }

    /** The editor's Text tool: a text typed in the dialog, a built-in font and red, done: drawn into the saved photo. */
    @Test
    public void aTextTypedInTheEditorWithAFontAndColourIsInTheSavedPhoto() throws Exception {
        typeOnABluePhoto("Hello");
        unnamed.TextFragment text = (unnamed.TextFragment) editor.getChildFragmentManager().findFragmentByTag("TextFragmentNew");
        unnamed.PhotoEditorBinding panel = (unnamed.PhotoEditorBinding) text.getBinding();
        // Tab 1 holds the fonts, tab 2 the colours, tab 5 is done.
        text.getTabLayout().getTabAt(1).select(); // fonts
        waitFor("fonts", () -> panel.listRecycler.getAdapter().getItemCount() > 3);
        EffectTestSupport.tap(panel.listRecycler, 3);
        // The font at the tapped position, whose file path the text should now use.
        unnamed.FontModel font = ((unnamed.ItemAdapter<unnamed.FontModel>) panel.listRecycler.getAdapter()).getItems().get(3);
        text.getTabLayout().getTabAt(2).select(); // colours
        EffectTestSupport.tap(panel.toolsRecycler, 3); // red, #F44336
        text.getTabLayout().getTabAt(5).select(); // done
        TestSupport.idle(300);
        assertEquals(null, editor.getChildFragmentManager().findFragmentByTag("TextFragmentNew"));
        unnamed.ArtTextRenderer item = editor.getBinding().textStickerView.getBank().values().iterator().next();
        assertEquals("Hello", item.rawText);
        // The text's font path is the view model's font folder followed by the font's location,
        // and that file exists.
        assertEquals(text.getViewModel().getFontDirectory() + font.getLocation(), item.fontPath);
        assertTrue(new java.io.File(item.fontPath).exists());

        Bitmap out = TestSupport.savedImage(exportToTheSaveScreen(editor));
        int red = 0;
        // Counts strongly red pixels, which neither the blue photo nor white text gives.
        for (int y = 0; y < out.getHeight(); y++)
            for (int x = 0; x < out.getWidth(); x++) {
                int c = out.getPixel(x, y);
                if (Color.red(c) > 200 && Color.green(c) < 100 && Color.blue(c) < 100) red++;
            }
        assertTrue("red text pixels " + red, red > 20);
    }

    /** Exported while the new text is still selected, its text tool open: saved without the selection frame and handles. */
    @Test
    public void aTextStillSelectedIsSavedWithoutItsFrame() throws Exception {
        typeOnABluePhoto("Hello");
        // The new text is still the current item when the export starts.
        assertNotNull(editor.getBinding().textStickerView.getCurrentItem().getValue());

        Bitmap out = TestSupport.savedImage(exportToTheSaveScreen(editor));
        int text = 0, frame = 0; // white text on blue keeps red and green alike; the frame (#0184FF) and a handle do not
        for (int y = 0; y < out.getHeight(); y++)
            for (int x = 0; x < out.getWidth(); x++) {
                int c = out.getPixel(x, y);
                // White text counts here; the frame colour, #0184FF, has green 131 above its red,
                // so the next test counts it while the blue photo's 0 and 0 do not.
                if (Color.red(c) > 200 && Color.green(c) > 200) text++;
                if (Color.green(c) - Color.red(c) > 60) frame++;
            }
        assertTrue("text pixels " + text, text > 20);
        assertEquals(0, frame);
    }

    /** The editor's text dialog confirmed with blank text: the dialog closes, no text and no text screen. */
    @Test
    public void aBlankTextInTheEditorAddsNothing() throws Exception {
        // The photo's pixels do not matter: only the absence of any text is checked.
        editor = EffectTestSupport.openEditor(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        typeInTheEditorsTextDialog(editor, "   ");
        TestSupport.idle(300);
        // Confirming blank text closes the dialog and opens no text screen.
        assertEquals(null, editor.getChildFragmentManager().findFragmentByTag("TextInputDialog"));
        assertEquals(null, editor.getChildFragmentManager().findFragmentByTag("TextFragmentNew"));
        assertTrue(editor.getBinding().textStickerView.getBank().isEmpty());
    }
}
