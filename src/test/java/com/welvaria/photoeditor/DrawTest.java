/*
 * Robolectric tests that open one of the draw panel's three modes by button id, draw on it with
 * synthetic finger strokes and, once it is done, compare the editor's bitmap row by row with a
 * copy taken before the mode opened. Each test must call openMode first, because it sets the
 * editor and before fields that changedUnder reads. stroke sends a down event, ten moves and an up
 * event, and draws the view into an offscreen canvas after each move. photoRow maps a share of the
 * view's height to a photo row, assuming the photo is fitted and centred, and changedInRow counts
 * the pixels in that row that differ.
 */
package com.welvaria.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.DoodlesFragment;
import unnamed.DrawFragment;
import unnamed.DrawModel;
import unnamed.DrawToolsFragment;
import unnamed.EditImageFragment;
import unnamed.EditTool;
import unnamed.EffectType;
import unnamed.FragmentDrawBinding;
import unnamed.MosaicDrawFragment;
import unnamed.MosaicDrawModel;
import unnamed.MosaicEditorBinding;

/** The draw tools (magic brushes, doodle, mosaic), each drawn with touches, back into the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {
    /**
     * Set by openMode; null until a test has opened the editor.
     */
    private EditImageFragment editor;
    /** The editor's bitmap when the draw screen opened (the editor keeps the photo scaled up). */
    private Bitmap before;

    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /** From the launcher: the editor on photo, its draw tool, then one of the draw panel's buttons. */
    private Fragment openMode(Bitmap photo, int button, String tag) throws Exception {
        editor = EffectTestSupport.openEditor(photo);
        return openMode(button, tag);
    }

    private Fragment openMode(int button, String tag) {
        // An immutable copy, so that later edits to the editor's bitmap cannot shift the baseline.
        before = editor.currentBitmap().copy(Bitmap.Config.ARGB_8888, false);
        EffectTestSupport.tapTool(editor, EditTool.DRAW);
        // The panel shows under SUB_TOOLS_TAG once the draw tool is tapped; the assertion stops
        // here if it did not.
        DrawToolsFragment panel = (DrawToolsFragment) editor.getChildFragmentManager()
                .findFragmentByTag(EditImageFragment.SUB_TOOLS_TAG);
        assertNotNull("draw panel", panel);
        // button is one of the panel's view ids, such as R.id.magicDrawButton.
        panel.requireView().findViewById(button).performClick();
        TestSupport.idle(1500);
        Fragment screen = EffectTestSupport.screen(editor, tag);
        assertNotNull(tag + " shown", screen);
        return screen;
    }

    /** One finger stroke across the view, left to right, at this share of its height. */
    private static void stroke(View view, float atHeight) {
        stroke(view, atHeight, 0);
    }

    /** The same, dy pixels lower. Robolectric draws no frames: the view is drawn after each move, as on a device. */
    private static void stroke(View view, float atHeight, float dy) {
        // Every event shares down time t, and each later event is stamped further on from it.
        long t = SystemClock.uptimeMillis();
        // Worked for a 1000 px wide view: x0 = 100, x1 = 900, and the ten moves step 80 px each,
        // ending at 900.
        float y = view.getHeight() * atHeight + dy, x0 = view.getWidth() * 0.1f, x1 = view.getWidth() * 0.9f;
        // The frame's pixels are never read; it only gives view.draw a canvas.
        Canvas frame = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10f, y, 0));
            view.draw(frame);
        }
        // The up event comes at t + 240, after the last move at t + 200.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x1, y, 0));
        TestSupport.idle(200);
    }

    /** Pixels of the result's row under this share of the paint view's height that differ from before. */
    private int changedUnder(View view, float atHeight) {
        // The row comes from before's size, so the result must be at least that tall and wide.
        return changedInRow(before, editor.currentBitmap(), photoRow(view, before, atHeight));
    }

    /** Pixels of row y that differ between the photo and the result. */
    private static int changedInRow(Bitmap photo, Bitmap result, int y) {
        int n = 0;
        for (int x = 0; x < photo.getWidth(); x++) if (photo.getPixel(x, y) != result.getPixel(x, y)) n++;
        return n;
    }

    /** The photo row under a share of the paint view's height: the photo is fitted and centred in the view. */
    private static int photoRow(View view, Bitmap photo, float atHeight) {
        // Worked: view 1080 × 1500 and photo 120 × 160 give scale = min(9, 9.375) = 9, top = (1500
        // − 1440) / 2 = 30, and a share of 0.3 gives (450 − 30) / 9 ≈ 46.7, truncated to row 46.
        float scale = Math.min(view.getWidth() / (float) photo.getWidth(), view.getHeight() / (float) photo.getHeight());
        float top = (view.getHeight() - photo.getHeight() * scale) / 2f;
        return (int) ((view.getHeight() * atHeight - top) / scale);
    }

    @Test
    public void aMagicStrokeComesBackToTheEditorAndUndoRemovesTheLast() throws Exception {
        DrawFragment draw = (DrawFragment) openMode(EffectTestSupport.figurePhoto(), R.id.magicDrawButton, "DrawFragment");
        FragmentDrawBinding b = draw.getBinding();
        stroke(b.customPaintView, 0.3f);
        stroke(b.customPaintView, 0.6f);
        // Undo removes only the last stroke, the one at 0.6, so just the 0.3 row changes.
        b.undo.performClick();
        TestSupport.idle(300);
        b.saveBtn.performClick();
        TestSupport.idle(1500);
        assertNull(EffectTestSupport.screen(editor, "DrawFragment"));
        assertTrue(changedUnder(b.customPaintView, 0.3f) > 0);
        assertEquals(0, changedUnder(b.customPaintView, 0.6f));
    }

    @Test
    public void theMagicEraserRemovesAStroke() throws Exception {
        DrawFragment draw = (DrawFragment) openMode(EffectTestSupport.figurePhoto(), R.id.magicDrawButton, "DrawFragment");
        FragmentDrawBinding b = draw.getBinding();
        stroke(b.customPaintView, 0.3f);
        b.erase.performClick();
        TestSupport.idle(300);
        // The eraser works 120 px above the finger, under its cursor.
        stroke(b.customPaintView, 0.3f, 120);
        b.saveBtn.performClick();
        TestSupport.idle(1500);
        assertEquals(0, changedUnder(b.customPaintView, 0.3f));
    }

    @Test
    public void doneWithNoStrokesGivesThePhotoBackUnchanged() throws Exception {
        DrawFragment draw = (DrawFragment) openMode(EffectTestSupport.figurePhoto(), R.id.magicDrawButton, "DrawFragment");
        draw.getBinding().saveBtn.performClick();
        TestSupport.idle(1500);
        assertNull(EffectTestSupport.screen(editor, "DrawFragment"));
        assertTrue(before.sameAs(editor.currentBitmap()));
    }

    @Test
    public void aBrushNotYetDownloadedIsDownloadedAndItsFramesLoaded() throws Exception {
        DrawFragment draw = (DrawFragment) openMode(EffectTestSupport.figurePhoto(), R.id.magicDrawButton, "DrawFragment");
        java.util.List<DrawModel> items = draw.getViewModel().getItemList().getValue();
        int dots = -1;
        // If several items share the name, the last one wins; the value stays −1 if none does.
        for (int i = 0; i < items.size(); i++) if ("Dots".equals(items.get(i).getModelName())) dots = i;
        assertTrue("Dots listed", dots >= 0);
        // The download icon shows that the brush is not yet on disk before the tap.
        assertTrue(items.get(dots).getShowDownloadIcon());
        EffectTestSupport.tap(draw.getBinding().optionRecyclerView, dots);
        TestSupport.idle(2500);
        assertSame(items.get(dots), draw.getViewModel().getSelectedItemLiveData().getValue());
        // After the download, the paint view holds two brush frames, the second of them loaded.
        assertEquals(2, draw.getBinding().customPaintView.brushBitmaps.size());
        assertNotNull(draw.getBinding().customPaintView.brushBitmaps.get(1));
    }

    @Test
    public void aDoodleStrokeComesBackToTheEditorAfterUndoAndRedo() throws Exception {
        DoodlesFragment doodles = (DoodlesFragment) openMode(EffectTestSupport.figurePhoto(), R.id.penDrawButton, "DoodlesFragment");
        unnamed.DoodlesFragmentBinding b = doodles.getBinding();
        stroke(b.doodleView, 0.5f);
        assertEquals(1, b.doodleView.getDoodlesInformation().size());
        b.undo.performClick();
        TestSupport.idle(200);
        assertEquals(0, b.doodleView.getDoodlesInformation().size());
        b.redo.performClick();
        TestSupport.idle(200);
        assertEquals(1, b.doodleView.getDoodlesInformation().size());
        b.applyAction.performClick();
        TestSupport.idle(1500);
        assertNull(EffectTestSupport.screen(editor, "DoodlesFragment"));
        assertTrue(changedUnder(b.doodleView, 0.5f) > 0);
        // Row 2, near the top, is untouched, so the stroke stayed where it was drawn.
        assertEquals(0, changedInRow(before, editor.currentBitmap(), 2));
    }

    @Test
    public void theDoodleEraserRemovesTheSelectedLine() throws Exception {
        DoodlesFragment doodles = (DoodlesFragment) openMode(EffectTestSupport.figurePhoto(), R.id.penDrawButton, "DoodlesFragment");
        unnamed.DoodlesFragmentBinding b = doodles.getBinding();
        stroke(b.doodleView, 0.3f);
        // Switches to the straight-line tool, whose result comes back selected.
        b.lineIcon.performClick();
        // A straight line comes back selected once drawn; the eraser removes it.
        stroke(b.doodleView, 0.6f);
        b.eraser.performClick();
        TestSupport.idle(200);
        // Only the freehand stroke from the first stroke call is left.
        assertEquals(1, b.doodleView.getDoodlesInformation().size());
        b.applyAction.performClick();
        TestSupport.idle(1500);
        assertTrue(changedUnder(b.doodleView, 0.3f) > 0);
        assertEquals(0, changedUnder(b.doodleView, 0.6f));
    }

    @Test
    public void backLeavesAnEmptyDoodleAtOnce() throws Exception {
        DoodlesFragment empty = (DoodlesFragment) openMode(EffectTestSupport.figurePhoto(), R.id.penDrawButton, "DoodlesFragment");
        empty.getBinding().back.performClick();
        TestSupport.idle(500);
        assertNull(EffectTestSupport.screen(editor, "DoodlesFragment"));
        // Back closes the screen straight away, without showing any fragment tagged "tag".
        assertNull(editor.requireActivity().getSupportFragmentManager().findFragmentByTag("tag"));
    }

    @Test
    public void aMosaicStrokeLeavesProcessingAndDoneHandsTheResultBack() throws Exception {
        MosaicDrawFragment mosaic = (MosaicDrawFragment) openMode(EffectTestSupport.figurePhoto(), R.id.mosaicDrawButton, "MOSAIC_DRAW_SCREEN");
        MosaicEditorBinding b = mosaic.getBinding();
        // The pattern's place is the photo fitted in the view.
        assertEquals(b.mosaicView.clipRect, b.mosaicView.shaderRect);
        assertTrue(b.mosaicView.shaderRect.width() > 0);
        // A non-identity matrix shows the photo was scaled to fit the view.
        assertFalse(mosaic.imgMatrix.isIdentity());
        stroke(b.mosaicView, 0.5f);
        // Processing must be over and the pattern ready before the confirm button is pressed.
        assertFalse(mosaic.getViewModel().isProcessing().getValue());
        assertTrue(mosaic.getViewModel().getBlurReady());
        b.confirmButton.performClick();
        TestSupport.idle(1500);
        assertNull(EffectTestSupport.screen(editor, "MOSAIC_DRAW_SCREEN"));
        // the stroke's pattern (the photo scaled down for it) is in the editor's bitmap
        assertTrue(changedUnder(b.mosaicView, 0.5f) > 0);
    }

    @Test
    public void theMosaicPatternKeepsTheLeftBlocksColour() throws Exception {
        // red on the left, blue on the right, at a width that is no multiple of the mosaic's block
        Bitmap photo = Bitmap.createBitmap(100, 66, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        // The clip limits the second fill to the right half.
        canvas.clipRect(50, 0, 100, 66);
        canvas.drawColor(Color.BLUE);
        MosaicDrawFragment mosaic = (MosaicDrawFragment) openMode(photo, R.id.mosaicDrawButton, "MOSAIC_DRAW_SCREEN");
        RecyclerView list = TestSupport.layout(mosaic.getBinding().recyclerView);
        List<MosaicDrawModel> models = mosaic.getViewModel().getModels().getValue();
        // Clicks every MOSAIC item; findViewHolderForAdapterPosition returns null for rows that
        // are not laid out, which is why the list is laid out first.
        for (int at = 0; at < models.size(); at++) {
            if (models.get(at).getType() == EffectType.MOSAIC) list.findViewHolderForAdapterPosition(at).itemView.performClick();
        }
        TestSupport.idle(300);
        // Waits for the pattern to be built before reading it.
        TestSupport.waitFor("mosaic pattern", () -> mosaic.getViewModel().getBlurReady());
        Bitmap pattern = mosaic.getViewModel().getBlurredBitmap().getValue();
        // the first block's rows below its top are still red, not the last block's blue
        assertEquals(Color.RED, pattern.getPixel(0, 1));
    }
}
