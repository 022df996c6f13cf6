/*
 * Robolectric UI tests that drive the editor's cutout and double exposure tools with real taps,
 * then check the pixels of the bitmap the editor holds afterwards. Each test opens the editor on
 * the figure photo, taps a tool, and lets the main looper run with TestSupport.idle or polls with
 * waitFor before reading editor.currentBitmap(). Background and blend images come from the servers
 * started once in servers(), and downloaded(path) confirms that a file was fetched. The double
 * exposure tests share openDoubleExposure and applyTheBlend, which find the screen by its fragment
 * tag. The last effect test reads the effect database directly through an EffectListLoader run
 * with runBlocking.
 */
package com.welvaria.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import unnamed.CutoutBinding;
import com.draranor.feature_effect.data.local.EffectDatabase;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.robolectric.RuntimeEnvironment;
import unnamed.BlendModel;
import unnamed.CutoutScreenFragment;
import unnamed.EffectConfigModel;
import unnamed.EffectListLoader;
import unnamed.EraseToolsFragment;
import unnamed.ModelHandle;
import unnamed.ModelWrapper2;
import unnamed.Result2;
import unnamed.DoubleExposureBinding;
import unnamed.DoubleExposureFragment;
import unnamed.EditImageFragment;
import unnamed.EditTool;

/** Cutout and double exposure. A phone-size screen: the cutout area needs room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CutoutDoubleExposureTest {
    /** The stand-in's cutout background (art/square-yellow.png). */
    static final int YELLOW = 0xfffdd835;
    /** The stand-in's blend image (art/square-red.png). */
    static final int RED_R = 229, RED_G = 57, RED_B = 53;

    @BeforeClass
    public static void servers() throws Exception {
        // Started once for the class, before any test taps a thumbnail that has to be fetched.
        TestSupport.startServers();
    }

    @Test
    public void cutoutHandsBackTheChosenBackgroundWithThePersonSticker() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        EffectTestSupport.tapTool(editor, EditTool.CUTOUT);
        TestSupport.idle(3000);
        // The screen is looked up by fragment tag, so a wrong tag gives null here and the cast
        // does not fail until the binding is read.
        CutoutScreenFragment cutout = (CutoutScreenFragment) EffectTestSupport.screen(editor, "CutoutScreenFragment");
        CutoutBinding binding = (CutoutBinding) cutout.getBinding();
        // Tapping the first background thumbnail is what starts the download of the yellow square
        // that the next assertion checks.
        EffectTestSupport.tap(binding.rvBGThumbnail, 0);
        TestSupport.idle(3000);
        assertTrue(EffectTestSupport.downloaded("/square-yellow.png"));
        // Polls for up to ten seconds until segmentation has produced the mask; clicking
        // modeOffButton before that would have no person to place.
        EffectTestSupport.waitFor(10000, () -> binding.cutoutView.getMaskBitmapSticker() != null); // the person mask
        binding.modeOffButton.performClick(); // the person goes on the background as a sticker
        TestSupport.idle(3000);
        // Exactly one sticker must be in the bank: the person placed over the chosen background.
        assertEquals(1, binding.stickerView.getBank().size());
        // Starts the save that closes the screen and hands a bitmap back to the editor.
        binding.removeBgButton.performClick();
        // The main looper runs what the tap posted (the save's start, which goes on to IO) up to a marker,
        // then stands still until the save has had time to end: what the save leaves to it runs after.
        boolean[] marker = {false};
        // The marker is posted after whatever the click posted, so running tasks one by one until
        // it flips runs only those earlier tasks.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> marker[0] = true);
        while (!marker[0]) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        // A real-time sleep, because the IO work runs off the looper and idle alone would not wait
        // for it; the idle that follows then runs what the save posts back.
        Thread.sleep(3000);
        TestSupport.idle(3000);
        assertNull(EffectTestSupport.screen(editor, "CutoutScreenFragment"));
        Bitmap result = editor.currentBitmap();
        // A pixel near the top-left corner must show the chosen background colour exactly, not the
        // person.
        assertEquals(YELLOW, result.getPixel(2, 2));
        int person = 0;
        // Counts exact matches of the figure colour; a single surviving pixel is enough to pass.
        for (int y = 0; y < result.getHeight(); y++)
            for (int x = 0; x < result.getWidth(); x++) if (result.getPixel(x, y) == EffectTestSupport.FIGURE) person++;
        assertTrue("the person over the background", person > 0);
    }

    @Test
    public void doubleExposureHandsBackTheMultiplyBlendAtTheChosenIntensity() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        DoubleExposureFragment screen = openDoubleExposure(editor);
        DoubleExposureBinding binding = screen.getBinding();
        // Both options must be bound before tapping, or the tap would miss an item that is not
        // laid out yet.
        EffectTestSupport.waitFor(10000, () -> binding.optionRecyclerView.getAdapter().getItemCount() == 2);
        EffectTestSupport.tap(binding.optionRecyclerView, 0); // not on disk yet: downloaded, then applied
        // A non-null preview means the download and the first blend have both finished.
        EffectTestSupport.waitFor(10000, () -> screen.getViewModelValue().getPreviewBitmap().getValue() != null);
        assertTrue(EffectTestSupport.downloaded("/square-red.png"));
        EffectTestSupport.tap(binding.blendModeRecyclerView, 1); // MULTIPLY
        // The expected values take the blend factor as progress over 255, so 128 gives a ≈ 0.502.
        binding.intensitySlider.setProgress(128f);
        Bitmap result = applyTheBlend(editor, binding);
        // Worked for the background red channel: 40 × 0.498 + 0.502 × 40 × 229 / 255 ≈ 19.9 + 18.0
        // ≈ 38.
        float a = 128 / 255f; // photo * (1 - a) + a * photo * red
        // Sampled at the same relative point, 10/120 across and 10/160 down, so the check holds at
        // any bitmap size; the expectations treat it as background of RGB (40, 110, 220).
        int bg = result.getPixel(result.getWidth() * 10 / 120, result.getHeight() * 10 / 160);
        // A tolerance of 3 per channel absorbs rounding in the blend and in the scaling.
        assertEquals(40 * (1 - a) + a * 40 * RED_R / 255f, android.graphics.Color.red(bg), 3);
        assertEquals(110 * (1 - a) + a * 110 * RED_G / 255f, android.graphics.Color.green(bg), 3);
        assertEquals(220 * (1 - a) + a * 220 * RED_B / 255f, android.graphics.Color.blue(bg), 3);
        // The figure's own colour has red 230 and green 40 in the expectations; blue is not
        // checked.
        int fig = EffectTestSupport.figureCentre(result);
        assertEquals(230 * (1 - a) + a * 230 * RED_R / 255f, android.graphics.Color.red(fig), 3);
        assertEquals(40 * (1 - a) + a * 40 * RED_G / 255f, android.graphics.Color.green(fig), 3);
    }

    @Test
    public void doubleExposureBlendsASecondPhotoPickedThroughTheAppsPicker() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        // A 60 × 80 solid green image is added to the test media store so that the app's picker
        // lists it.
        Bitmap second = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        second.eraseColor(android.graphics.Color.rgb(0, 200, 0));
        TestMediaStore.addImage("second.png", second);
        DoubleExposureFragment screen = openDoubleExposure(editor);
        DoubleExposureBinding binding = screen.getBinding();
        // The picker path is only reachable while proButton is visible.
        assertEquals(android.view.View.VISIBLE, binding.proButton.getVisibility());
        binding.proButton.performClick(); // the app's photo picker
        TestSupport.idle(500);
        // The picker is a fragment of the activity, not of the editor, so it is found through the
        // activity's manager by its tag.
        androidx.recyclerview.widget.RecyclerView media = editor.requireActivity().getSupportFragmentManager()
                .findFragmentByTag("IMAGE_PICKER_TAG").requireView().findViewById(R.id.mediaList);
        // The last item is taken as the image just added; laidOut makes sure its view holder
        // exists.
        EffectTestSupport.tap(media, EffectTestSupport.laidOut(media).getAdapter().getItemCount() - 1); // the second photo
        EffectTestSupport.waitFor(10000, () -> screen.getViewModelValue().getPreviewBitmap().getValue() != null);
        binding.intensitySlider.setProgress(128f);
        Bitmap result = applyTheBlend(editor, binding);
        // Worked for green: 110 × 0.498 + 0.502 × 200 ≈ 54.8 + 100.4 ≈ 155.
        float a = 128 / 255f; // NORMAL: photo * (1 - a) + a * green
        int bg = result.getPixel(result.getWidth() * 10 / 120, result.getHeight() * 10 / 160);
        assertEquals(40 * (1 - a), android.graphics.Color.red(bg), 3);
        assertEquals(110 * (1 - a) + a * 200, android.graphics.Color.green(bg), 3);
        assertEquals(220 * (1 - a), android.graphics.Color.blue(bg), 3);
    }

    @Test
    public void doubleExposureDoneWithoutABlendImageLeavesThePhoto() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        Bitmap before = editor.currentBitmap();
        DoubleExposureFragment screen = openDoubleExposure(editor);
        // With no blend image picked, nothing has been drawn yet.
        screen.getBinding().applyButton.performClick(); // no preview bitmap: the screen closes unsaved
        TestSupport.idle(1000);
        assertNull(EffectTestSupport.screen(editor, "DOUBLE_EXPOSURE_SCREEN"));
        // sameAs compares every pixel against the bitmap taken before the screen opened.
        assertTrue(before.sameAs(editor.currentBitmap()));
    }

    @Test
    public void doubleExposureBlendImageThatFailsToDownloadIsNotApplied() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        DoubleExposureFragment screen = openDoubleExposure(editor);
        DoubleExposureBinding binding = screen.getBinding();
        EffectTestSupport.waitFor(10000, () -> binding.optionRecyclerView.getAdapter().getItemCount() == 2);
        EffectTestSupport.tap(binding.optionRecyclerView, 1); // its image is not on the server
        // The layer is read right after the tap, so its download state can be polled until it
        // ends.
        BlendModel gone = screen.getViewModelValue().getLayers().getValue().get(1);
        EffectTestSupport.waitFor(10000, () -> !gone.isDownloading());
        TestSupport.idle(500);
        // The download icon stays shown, since the image never arrived.
        assertTrue(gone.getShowDownload());
        assertNull(screen.getViewModelValue().getPreviewBitmap().getValue());
    }

    @Test
    public void effectListsStoredAtStartAreReadBackFromTheEffectDatabase() throws Exception {
        // Launching the app runs the start-time sync that fills the effect database.
        TestSupport.launch();
        // The drip screen's loader reads the drip styles the start-time sync stored.
        EffectListLoader loader = new EffectListLoader(new ModelWrapper2(new ModelHandle(
                EffectDatabase.getInstance(RuntimeEnvironment.getApplication()).effectDao())), Dispatchers.getIO());
        // Each poll runs a full blocking load, for up to 30 seconds, until the sync's rows have
        // arrived.
        EffectTestSupport.waitFor(30000, () -> dripStyles(loader).size() > 1);
        List<EffectConfigModel> effects = dripStyles(loader);
        assertEquals(2, effects.size()); // "no style", then the stand-in's one drip style
        assertEquals(1, effects.get(1).getId());
        assertEquals("Basic", effects.get(1).getName()); // its category
        // Only the ending of the thumbnail URL is checked, so the server's host and port do not
        // matter.
        assertTrue(effects.get(1).getThumbnail().endsWith("/circle-pink.png"));
    }

    @Test
    public void doubleExposureEraseToolsBrushRestoresThePhotoUnderTheStroke() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        DoubleExposureFragment screen = openDoubleExposure(editor);
        DoubleExposureBinding binding = screen.getBinding();
        EffectTestSupport.waitFor(10000, () -> binding.optionRecyclerView.getAdapter().getItemCount() == 2);
        // Intensity 80 gives a blend factor of 0.8, used in the last assertion.
        EffectTestSupport.tap(binding.optionRecyclerView, 0); // NORMAL at intensity 80 (the list's values)
        EffectTestSupport.waitFor(10000, () -> screen.getViewModelValue().getPreviewBitmap().getValue() != null);
        binding.eraseButton.performClick();
        TestSupport.idle(1000);
        EraseToolsFragment tools = (EraseToolsFragment) screen.getChildFragmentManager().findFragmentByTag("EraseToolsModuleFragment");
        tools.getBinding().primaryLayout.performClick(); // the brush that paints the photo back
        // A stroke across the photo at a sixth of its height (background only), three times over.
        Bitmap source = screen.getViewModelValue().getSourceBitmap().getValue();
        // The stroke is set in source-bitmap coordinates, from 10 % to 90 % of the width at a
        // sixth of the height; mapPoints turns these into view coordinates through the image
        // view's matrix.
        float[] line = {source.getWidth() * 0.1f, source.getHeight() / 6f, source.getWidth() * 0.9f, source.getHeight() / 6f};
        binding.imageView.getImageMatrix().mapPoints(line);
        for (int i = 0; i < 3; i++) {
            // Down at time 0, a move to the end at 10, and up at 20: one straight drag per pass.
            binding.imageBlendView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, line[0], line[1], 0));
            binding.imageBlendView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, line[2], line[3], 0));
            binding.imageBlendView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, line[2], line[3], 0));
        }
        tools.getBinding().closeBtn.performClick(); // closing the panel keeps the blend's placement
        TestSupport.idle(500);
        Bitmap result = applyTheBlend(editor, binding);
        // The stroked row keeps the photo's red 40 and blue 220 within 4, while a row lower down
        // keeps the blend.
        int stroked = result.getPixel(result.getWidth() / 2, result.getHeight() / 6);
        int blended = result.getPixel(result.getWidth() / 2, result.getHeight() * 5 / 6);
        assertEquals(40, android.graphics.Color.red(stroked), 4);
        assertEquals(220, android.graphics.Color.blue(stroked), 4);
        // 0.2 × 40 + 0.8 × 229 = 8 + 183.2 ≈ 191.
        assertEquals(0.2f * 40 + 0.8f * RED_R, android.graphics.Color.red(blended), 4); // NORMAL at 80 %
    }

    /** The editor's double exposure tool: its screen, shown. */
    private static DoubleExposureFragment openDoubleExposure(EditImageFragment editor) {
        EffectTestSupport.tapTool(editor, EditTool.DOUBLE_EXPOSURE);
        TestSupport.idle(2000);
        // Null if the tool did not open its screen within the two seconds of idling.
        return (DoubleExposureFragment) EffectTestSupport.screen(editor, "DOUBLE_EXPOSURE_SCREEN");
    }

    /** Done on the double exposure screen: the editor's photo once the screen has closed. */
    private static Bitmap applyTheBlend(EditImageFragment editor, DoubleExposureBinding binding) {
        binding.applyButton.performClick();
        // Polls for up to ten seconds until the screen has gone; the idle that follows lets the
        // editor take the handed-back bitmap.
        EffectTestSupport.waitFor(10000, () -> EffectTestSupport.screen(editor, "DOUBLE_EXPOSURE_SCREEN") == null);
        TestSupport.idle(500);
        return editor.currentBitmap();
    }

    static List<EffectConfigModel> dripStyles(EffectListLoader loader) {
        try {
            // runBlocking lets Java call the suspend function loadEffects, with the lambda passing
            // on the continuation it is given.
            Result2<?> result = (Result2<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> loader.loadEffects(cont));
            // Fails with a ClassCastException if the loader's data is not a drip style result.
            return ((unnamed.DripStyleEffectsResult) result.getData()).getEffects();
        } catch (InterruptedException e) {
            // Turned into an AssertionError so that an interrupted load fails the test.
            throw new AssertionError(e);
        }
    }
}
