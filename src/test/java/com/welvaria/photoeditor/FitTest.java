/*
 * Robolectric tests, drawn with native graphics so that bitmap pixels can be read, for the
 * editor's Fit screen. openFit adds a 200x100 red photo to a test media store, opens it in the
 * editor and taps the Fit tool. The tests then check where the image matrix places the photo on
 * the square canvas, the blur sizes and output of the background view model, and each background
 * source: white, a palette colour, a downloaded pack and a picked image. They also cover the
 * position slider and a downloaded frame. done clicks Done, waits until the fragment detaches, and
 * returns the editor's new current bitmap.
 */
package com.welvaria.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.util.List;
import android.graphics.Canvas;
import com.draranor.feature_background.views.FitImageView;
import unnamed.BlurImageViewModel;
import unnamed.BorderFragment;
import unnamed.EditImageFragment;
import unnamed.FitModel;
import unnamed.FitPackageImageFragment;
import unnamed.FitToolsFragment;
import unnamed.FitImageFragment;
import unnamed.ScreenNavigator;

/** Fit the photo into a canvas of a ratio, with a background and a frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FitTest {
    /**
     * Starts the stub servers once for all the tests; the background pack and the frame are
     * downloaded from them.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /**
     * Set by openFit so that done can read the editor's undo button and current bitmap after the
     * fit screen closes.
     */
    private EditImageFragment editor;

    /** From the launcher: a 200x100 photo opens in the editor, whose Fit tool opens the fit screen. */
    private FitImageFragment openFit() throws Exception {
        // Photo access and the test media store are set up before launch, so the editor can open
        // the image by its URI.
        TestSupport.grantPhotoAccess();
        TestMediaStore.install();
        MainActivity activity = TestSupport.launch();
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Uri uri = TestMediaStore.addImage("photo.png", photo);
        new ScreenNavigator(activity).openScreen(uri.toString(), "EditImageScreen", 0);
        TestSupport.idle(800);
        editor = (EditImageFragment) activity.getSupportFragmentManager().findFragmentByTag(EditImageFragment.TAG);
        Fragment tools = editor.getChildFragmentManager().findFragmentByTag("EditToolsFragment");
        RecyclerView list = tools.requireView().findViewById(R.id.optionRecyclerView);
        unnamed.ItemsAdapter<?> adapter = (unnamed.ItemsAdapter<?>) list.getAdapter();
        // The loop scans every option without breaking; each click first lays out the list and
        // scrolls the item into view, because findViewHolderForAdapterPosition returns null for a
        // position with no bound view holder.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((unnamed.EditOptionModel) adapter.getItems().get(i)).getOptionType() == unnamed.EditTool.FIT) {
                TestSupport.layout(list);
                list.scrollToPosition(i);
                TestSupport.layout(list);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        TestSupport.idle(500);
        // This is null if the tool did not open the screen, which the first test checks.
        return (FitImageFragment) editor.getChildFragmentManager().findFragmentByTag("FitImageFragment");
    }

    /**
     * Maps the source bitmap's bounds through the view's image matrix, which gives the photo's
     * rectangle in the same view coordinates as parentRect, the canvas.
     */
    private static RectF photoOnCanvas(FitImageFragment fit) {
        Bitmap photo = fit.getSourceBitmap();
        RectF r = new RectF(0, 0, photo.getWidth(), photo.getHeight());
        fit.getBinding().fitImageView.imageMatrix.mapRect(r);
        return r;
    }

    @Test
    public void theFitToolPlacesA2to1PhotoOnASquareCanvasAndBlursItForTheBackground() throws Exception {
        FitImageFragment fit = openFit();
        assertNotNull(fit);
        TestSupport.layout(fit.requireView());
        TestSupport.idle(500);
        RectF canvas = fit.getBinding().fitImageView.parentRect;
        RectF photo = photoOnCanvas(fit);
        // For a 2:1 photo on a square canvas of side S, the photo is S wide and S/2 tall, with a
        // band of S/4 above and below it.
        assertEquals(canvas.width(), canvas.height(), 1f);
        // the photo spans the canvas's width, half its height, with equal bands above and below
        assertEquals(canvas.width(), photo.width(), 1f);
        assertEquals(canvas.height() / 2, photo.height(), 1f);
        assertEquals(photo.top - canvas.top, canvas.bottom - photo.bottom, 1f);
        // the result's size, and the photo's blurred copy computed for the bands (two passes, 1/4 then 1/32)
        BlurImageViewModel vm = fit.getViewModel();
        Bitmap source = fit.getSourceBitmap();
        // The result is a square whose side equals the source width, for example 200x200 for a
        // 200x100 source.
        assertEquals(source.getWidth(), vm.getTargetWidth());
        assertEquals(source.getWidth(), vm.getTargetHeight());
        assertEquals(1, vm.getBackgroundType());
        assertTrue(vm.getUseBlur().getValue());
        // The two passes divide each side by 4 and then by 32 with integer division: a 200x100
        // source gives 50x25 and then 6x3.
        assertEquals(source.getWidth() / 4, vm.getFirstPassWidth());
        assertEquals(source.getHeight() / 4, vm.getFirstPassHeight());
        assertEquals(source.getWidth() / 32, vm.getSecondPassWidth());
        assertEquals(source.getHeight() / 32, vm.getSecondPassHeight());
        // the background rendered at the result's size (the photo is one colour: its blurred copy is red)
        Bitmap background = vm.getOutputBitmap().getValue();
        assertEquals(source.getWidth(), background.getWidth());
        assertEquals(source.getWidth(), background.getHeight());
        // Pixel (2,2) lies in the top band; a one-colour photo blurs to the same colour, so the
        // band is red.
        assertEquals(Color.RED, background.getPixel(2, 2));
    }

    /** Taps the background list's entry of this type (2 white, 4 the colour panel). */
    private static void tapBackground(FitImageFragment fit, int type) {
        fit.getBinding().getBgOption().performClick();
        TestSupport.idle(1000);
        FitToolsFragment tools = (FitToolsFragment) fit.getChildFragmentManager().findFragmentByTag("FitToolsFragment");
        List<FitModel> options = tools.getViewModel().getModelsLiveData().getValue();
        for (int i = 0; i < options.size(); i++) {
            if (Integer.valueOf(type).equals(options.get(i).type)) {
                EffectTestSupport.tap(tools.requireView().findViewById(R.id.optionRecyclerView), i);
                TestSupport.idle(1000);
                return;
            }
        }
        throw new AssertionError("no background of type " + type);
    }

    /** Done: the screen closes and its result is the editor's new current bitmap, which undo can take back. */
    private Bitmap done(FitImageFragment fit) {
        fit.getBinding().doneContainer.performClick();
        // Closing is asynchronous, so the test polls until the fragment is no longer added, then
        // idles so the editor can take the result.
        TestSupport.waitFor("the fit screen closed", () -> !fit.isAdded());
        TestSupport.idle(500);
        assertTrue(editor.getBinding().undoButton.isEnabled());
        return editor.currentBitmap();
    }

    @Test
    public void whiteFillsTheBandsAboveAndBelowThePhotoOfTheSquareHandedBack() throws Exception {
        FitImageFragment fit = openFit();
        TestSupport.layout(fit.requireView());
        TestSupport.idle(500);
        tapBackground(fit, 2);
        Bitmap result = done(fit);
        assertEquals(result.getWidth(), result.getHeight());
        // The middle column is sampled at y=2 and at height-3, both inside the bands, and at mid
        // height, inside the photo.
        int x = result.getWidth() / 2;
        assertEquals(Color.WHITE, result.getPixel(x, 2));
        assertEquals(Color.WHITE, result.getPixel(x, result.getHeight() - 3));
        assertEquals(Color.RED, result.getPixel(x, result.getHeight() / 2));
    }

    @Test
    public void aColourOfTheColourPanelFillsTheBands() throws Exception {
        FitImageFragment fit = openFit();
        TestSupport.layout(fit.requireView());
        TestSupport.idle(500);
        tapBackground(fit, 4);
        Fragment panel = fit.getChildFragmentManager().findFragmentByTag("FitColorFragment");
        RecyclerView colours = panel.requireView().findViewById(R.id.colorRecyclerView);
        EffectTestSupport.tap(colours, 3);
        TestSupport.idle(1000);
        // The expected colour is the fourth entry of the default palette, which assumes the panel
        // lists that palette in the same order.
        int colour = Color.parseColor(unnamed.ColorPaletteBuilder.INSTANCE.createDefaultPalette().get(3).getColorCodeStr());
        Bitmap result = done(fit);
        assertEquals(colour, result.getPixel(result.getWidth() / 2, 2));
        assertEquals(colour, result.getPixel(result.getWidth() / 2, result.getHeight() - 3));
    }

    @Test
    public void thePositionSliderShrinksThePhotoAboutTheCanvasCentre() throws Exception {
        FitImageFragment fit = openFit();
        TestSupport.layout(fit.requireView());
        TestSupport.idle(500);
        // The tools panel opens the position fragment, and its view is laid out so that the bar
        // has a width to tap.
        fit.getBinding().toolsPanel.performClick();
        TestSupport.idle(500);
        Fragment position = fit.getChildFragmentManager().findFragmentByTag("FitPositionFragment");
        TestSupport.layout(position.requireView());
        View bar = position.requireView().findViewById(R.id.fit_position);
        long now = SystemClock.uptimeMillis();
        // Down and up at the middle of the bar, with no move, set the slider to its midpoint; the
        // photo then shrinks to half the canvas width with its centre unchanged.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 5, 0));
        TestSupport.idle(500);
        RectF canvas = fit.getBinding().fitImageView.parentRect;
        RectF photo = photoOnCanvas(fit);
        assertEquals(canvas.width() / 2, photo.width(), 1f);
        assertEquals(canvas.centerX(), photo.centerX(), 1f);
        assertEquals(canvas.centerY(), photo.centerY(), 1f);
    }

    @Test
    public void aBackgroundPackNotYetDownloadedIsFetchedAndItsImageBecomesTheBackground() throws Exception {
        FitImageFragment fit = openFit();
        TestSupport.layout(fit.requireView());
        TestSupport.idle(500);
        fit.getBinding().getBgOption().performClick();
        TestSupport.idle(1000);
        FitToolsFragment tools = (FitToolsFragment) fit.getChildFragmentManager().findFragmentByTag("FitToolsFragment");
        List<FitModel> options = tools.getViewModel().getModelsLiveData().getValue();
        // The last option is the Plain pack, which still shows its download icon, and its folder
        // under filesDir/bg does not exist yet.
        int at = options.size() - 1;
        FitModel pack = options.get(at);
        assertEquals("Plain", pack.modelName);
        assertTrue(pack.showDownloadIcon);
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bg/" + pack.getAssetPath());
        assertFalse(folder.exists());
        RecyclerView list = tools.requireView().findViewById(R.id.optionRecyclerView);
        TestSupport.layout(list);
        list.scrollToPosition(at);
        TestSupport.layout(list);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        // The download is asynchronous: this polls up to 50 times at 200 ms, about 10 s, for the
        // pack's page to attach.
        for (int t = 0; t < 50 && fit.getChildFragmentManager().findFragmentByTag("FitPkgFragment") == null; t++) TestSupport.idle(200);
        FitPackageImageFragment page = (FitPackageImageFragment) fit.getChildFragmentManager().findFragmentByTag("FitPkgFragment");
        assertNotNull("the pack's page", page);
        // The pack's two images are unpacked into its folder as 1.png and 2.png.
        assertEquals(2, page.getItems().size());
        assertTrue(new File(folder, "1.png").isFile());
        assertTrue(new File(folder, "2.png").isFile());
        // its first image (yellow) becomes the background
        for (int t = 0; t < 50 && page.getBinding().optionRecyclerView.getAdapter() == null; t++) TestSupport.idle(200);
        EffectTestSupport.tap(page.getBinding().optionRecyclerView, 0);
        // Waits until the background type switches to 4 and rendering has finished before reading
        // the output bitmap.
        TestSupport.waitFor("the pack image rendered", () -> fit.getViewModel().getBackgroundType() == 4
                && !fit.getViewModel().isRendering().getValue());
        Bitmap background = fit.getViewModel().getOutputBitmap().getValue();
        assertEquals(0xfffdd835, background.getPixel(background.getWidth() / 2, background.getHeight() / 2));
    }

    @Test
    public void aFrameIsDownloadedAndDrawnOverTheCanvasEdge() throws Exception {
        FitImageFragment fit = openFit();
        TestSupport.layout(fit.requireView());
        TestSupport.idle(500);
        // The bottom panel opens the border fragment, whose style list is laid out before its
        // entries are clicked.
        fit.getBinding().bottomPanel.performClick();
        TestSupport.idle(1500);
        RecyclerView frames = ((BorderFragment) fit.getChildFragmentManager().findFragmentByTag("BorderFragment"))
                .getBinding().styleRecyclerView;
        TestSupport.layout(frames);
        // the server's one frame, after the "no frame" entry
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        FitImageView view = fit.getBinding().fitImageView;
        // Polls up to about 10 s until the downloaded frame image reaches the view; the file is
        // saved as filesDir/frame/1.
        for (int t = 0; t < 50 && !view.hasBorderImage; t++) TestSupport.idle(200);
        assertTrue(view.hasBorderImage);
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "frame/1").isFile());
        // The view is drawn into an offscreen bitmap so that its pixels can be read.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        RectF frame = view.getBorderStyleRect();
        // the frame's left band, half way down the view
        int edge = shot.getPixel((int) frame.left + 3, shot.getHeight() / 2);
        // ORing 0xff000000 into both values sets their alpha to full, so only the colour channels
        // are compared; the pixel 3 px inside the frame's left edge must come from the frame and
        // must not be the photo's red.
        assertEquals(view.borderBitmap.getPixel(3, view.borderBitmap.getHeight() / 2) | 0xff000000, edge | 0xff000000);
        assertNotEquals(Color.RED, edge);
    }

    @Test
    public void aCustomImageFromThePickerBecomesTheBackgroundSource() throws Exception {
        FitImageFragment fit = openFit();
        // A second, green image is added before the picker opens, so the picker lists two photos.
        Bitmap green = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        Uri greenUri = TestMediaStore.addImage("green.png", green);
        TestSupport.layout(fit.requireView());
        TestSupport.idle(500);
        fit.getBinding().getBgOption().performClick();
        TestSupport.idle(1000);
        FitToolsFragment tools = (FitToolsFragment) fit.getChildFragmentManager().findFragmentByTag("FitToolsFragment");
        RecyclerView list = tools.requireView().findViewById(R.id.optionRecyclerView);
        TestSupport.layout(list);
        // entry 0: Custom
        assertEquals(Integer.valueOf(1), tools.getViewModel().getModelsLiveData().getValue().get(0).type);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.idle(1000);
        Fragment picker = fit.requireActivity().getSupportFragmentManager().findFragmentByTag("IMAGE_PICKER_TAG");
        assertNotNull("photo picker", picker);
        RecyclerView photos = picker.requireView().findViewById(R.id.mediaList);
        // Polls until the picker has loaded both images.
        TestSupport.waitFor("photos", () -> photos.getAdapter().getItemCount() == 2);
        TestSupport.layout(photos);
        // The picker's order is not assumed: each photo is tapped in turn until the view model's
        // filter name equals the green image's URI.
        for (int i = 0; i < 2; i++) {
            photos.findViewHolderForAdapterPosition(i).itemView.performClick();
            TestSupport.idle(1000);
            if (greenUri.toString().equals(fit.getViewModel().getFilterName())) break;
        }
        // the picked image is taken as the background's source (its copy for the blur panel)
        assertEquals(greenUri.toString(), fit.getViewModel().getFilterName());
        // The cached copy used by the blur panel must hold the green image, checked at its centre
        // pixel.
        Bitmap cached = fit.getViewModel().getCachedBitmap();
        assertEquals(Color.GREEN, cached.getPixel(cached.getWidth() / 2, cached.getHeight() / 2));
    }
}
