/*
 * Robolectric tests of the effects reached from the editor's tools bar. Each test opens the editor
 * on EffectTestSupport's figure photo, a red rectangle on a blue background. It then picks an
 * effect and waits for its content to arrive from the stub servers, checking their request log for
 * the downloads. Finally it saves or backs out through the saved helper and checks the editor's
 * current bitmap. Changes are judged by pixels outside the figure no longer being the background
 * colour, or by near-colour checks. Back-out tests compare bitmap identity.
 */
package com.welvaria.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.BgEffectFragment;
import unnamed.BlurFragment;
import unnamed.EditImageFragment;
import unnamed.EditTool;
import unnamed.EffectOptionModel;
import unnamed.EffectsToolsFragment;
import unnamed.LightfxImageFragment;
import unnamed.OverlayImageFragment;
import unnamed.NeonEffectFragment;

/** The effects menu, blur, light fx, overlay, background effect and the erase panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {
    /**
     * The servers must be up before any test launches the app, because
     * EffectTestSupport.openEditor waits for the start-time list requests.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @Test
    public void theEffectsMenuListsTheSevenEffectsAndOpensTheTappedOne() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        EffectTestSupport.tapTool(editor, EditTool.EFFECT);
        EffectsToolsFragment menu = (EffectsToolsFragment) editor.getChildFragmentManager()
                .findFragmentByTag(EditImageFragment.SUB_TOOLS_TAG);
        // The option types are read from the menu's view model in list order, so the assert checks
        // both which effects appear and their order.
        List<EffectOptionModel> items = menu.getViewModelValue().getCategories().getValue();
        int[] types = new int[items.size()];
        for (int i = 0; i < types.length; i++) types[i] = items.get(i).getOptionType();
        // Lightfx, Neon, Drip, Splash, Background, Motion, Overlay
        assertArrayEquals(new int[] {2, 3, 1, 4, 5, 6, 7}, types);
        RecyclerView list = menu.getBinding().rvOptions;
        // Position 1 is type 3 (Neon) in the order checked above.
        EffectTestSupport.tap(list, 1);
        TestSupport.idle(800);
        assertTrue(EffectTestSupport.screen(editor, "NEON_EFFECT_SCREEN") instanceof NeonEffectFragment);
        // Opening an effect removes the menu panel.
        assertNull("menu closed", editor.getChildFragmentManager().findFragmentByTag(EditImageFragment.SUB_TOOLS_TAG));
    }

    @Test
    public void backgroundEffectRestylesTheBackgroundBehindThePerson() throws Exception {
        Bitmap photo = EffectTestSupport.figurePhoto();
        EditImageFragment editor = EffectTestSupport.openEditor(photo);
        // Option type 5 is the background effect; the idle lets its pages load.
        BgEffectFragment bg = (BgEffectFragment) EffectTestSupport.openEffect(editor, 5, "BGEffectFragment");
        TestSupport.idle(3000);
        RecyclerView effects = null;
        // The effects list is taken from the BgEffectFragment2 page. If no such page exists,
        // effects stays null and the tap fails.
        for (androidx.fragment.app.Fragment page : bg.getChildFragmentManager().getFragments())
            if (page instanceof unnamed.BgEffectFragment2) effects = page.requireView().findViewById(R.id.effectsRecyclerView);
        // Item 0 is "no effect"; item 1 the listed pack.
        EffectTestSupport.tap(effects, 1);
        TestSupport.idle(3000);
        // On failure the message shows every request the stub servers saw.
        assertTrue(com.welvaria.stubserver.StubServers.requests().toString(), EffectTestSupport.downloaded("/bgeffect-1.zip"));
        bg.getBinding().saveBtn.performClick();
        TestSupport.idle(3000);
        // The pack's back layer replaces the background (its front layer, a green circle, goes over the middle).
        assertNull(EffectTestSupport.screen(editor, "BGEffectFragment"));
        Bitmap result = editor.currentBitmap();
        // At least one pixel outside the figure no longer has the background colour.
        assertTrue(EffectTestSupport.changedAroundFigure(result) > 0);
    }

    /** The erase button turns erase mode on: back leaves it, then closes the screen. */
    @Test
    public void systemBackClosesTheBackgroundEffectsErasePanelThenTheScreenLeavingThePhoto() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        Bitmap before = editor.currentBitmap();
        BgEffectFragment bg = (BgEffectFragment) EffectTestSupport.openEffect(editor, 5, "BGEffectFragment");
        TestSupport.idle(3000);
        // The erase button shows the tools card.
        bg.getBinding().eraseBtn.performClick();
        TestSupport.idle(300);
        assertEquals(View.VISIBLE, bg.getBinding().toolsCardView.getVisibility());
        // The first back only hides the tools card; the screen stays open.
        editor.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(500);
        assertEquals("erase panel closed", View.GONE, bg.getBinding().toolsCardView.getVisibility());
        assertTrue("screen still open", EffectTestSupport.screen(editor, "BGEffectFragment") == bg);
        // The second back closes the screen.
        editor.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(500);
        assertNull(EffectTestSupport.screen(editor, "BGEffectFragment"));
        // Identity check: nothing was handed back, so the editor keeps the same bitmap.
        assertTrue(editor.currentBitmap() == before);
    }

    /** The menu's light fx with its one light (not downloaded yet: the tap fetches it) laid over the photo. */
    private static LightfxImageFragment lightFxShown(EditImageFragment editor) {
        // Option type 2 is light fx; its options arrive from the server, hence the wait of up to
        // 10 seconds.
        LightfxImageFragment fx = (LightfxImageFragment) EffectTestSupport.openEffect(editor, 2, "LightfxImageFragment");
        EffectTestSupport.waitFor(10000, () -> fx.getBinding().optionsList.getAdapter().getItemCount() > 0);
        EffectTestSupport.tap(fx.getBinding().optionsList, 0);
        // A non-null preview shows the tapped light is laid over the photo; the light's image must
        // have been downloaded.
        EffectTestSupport.waitFor(10000, () -> fx.getViewModel().getPreviewBitmap().getValue() != null);
        assertTrue(EffectTestSupport.downloaded("/square-orange.png"));
        return fx;
    }

    /**
     * Clicks the given button (apply or back) and waits up to 10 seconds for the screen under tag
     * to close, then returns whatever the editor holds.
     */
    private static Bitmap saved(EditImageFragment editor, View save, String tag) {
        save.performClick();
        EffectTestSupport.waitFor(10000, () -> EffectTestSupport.screen(editor, tag) == null);
        return editor.currentBitmap();
    }

    @Test
    public void lightFxLaysTheTappedLightOverThePhotoAndHandsItBack() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        LightfxImageFragment fx = lightFxShown(editor);
        // A category tap selects it (its impression tracker is there).
        EffectTestSupport.tap(fx.getBinding().effectsList, 0);
        TestSupport.idle(300);
        // The screen and the first category are both active after the tap.
        assertTrue(fx.isActive() && fx.getViewModel().getCategories().getValue().get(0).isActive());
        Bitmap result = saved(editor, fx.getBinding().applyButton, "LightfxImageFragment");
        assertTrue(EffectTestSupport.changedAroundFigure(result) > 0);
    }

    @Test
    public void aLightFxBlendModeSwitchChangesTheResult() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        LightfxImageFragment fx = lightFxShown(editor);
        // Blend modes: NORMAL, MULTIPLY, ...; multiply never lightens the photo.
        EffectTestSupport.tap(fx.getBinding().secondaryList, 1);
        Bitmap result = saved(editor, fx.getBinding().applyButton, "LightfxImageFragment");
        // (2,2) lies in the background, away from the figure.
        int px = result.getPixel(2, 2);
        assertNotEquals(EffectTestSupport.BACKGROUND, px);
        // The pixel changed, yet its blue and green are no higher than the background's, as
        // multiply cannot raise a channel.
        assertTrue(Color.blue(px) <= Color.blue(EffectTestSupport.BACKGROUND) && Color.green(px) <= Color.green(EffectTestSupport.BACKGROUND));
    }

    @Test
    public void erasingPartOfTheLightRestoresThePhotoThere() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        LightfxImageFragment fx = lightFxShown(editor);
        fx.getBinding().eraseButton.performClick();
        TestSupport.idle(500);
        // The erase panel is a child screen of the light fx screen.
        unnamed.EffectEraseFragment panel = (unnamed.EffectEraseFragment) fx.getChildFragmentManager().findFragmentByTag("EffectEraseFragment");
        // The width bar at its widest, then a stroke along the photo's top edge.
        View width = TestSupport.layout(panel.getBinding().brushStrength);
        // A press and release at the width bar's right end set the widest brush.
        touch(width, MotionEvent.ACTION_DOWN, width.getWidth() - 1, 5);
        touch(width, MotionEvent.ACTION_UP, width.getWidth() - 1, 5);
        Bitmap photo = editor.currentBitmap();
        // The photo's top-left and top-right corners in bitmap coordinates.
        float[] ends = {0, 0, photo.getWidth(), 0};
        // Mapped through the image view's matrix into view coordinates, where touches land.
        fx.getBinding().scalingImageView.getImageMatrix().mapPoints(ends);
        View blend = fx.getBinding().blendView;
        touch(blend, MotionEvent.ACTION_DOWN, ends[0], ends[1]);
        // Ten moves in equal steps from the left end to the right end.
        for (int i = 1; i <= 10; i++) touch(blend, MotionEvent.ACTION_MOVE, ends[0] + (ends[2] - ends[0]) * i / 10, ends[1]);
        touch(blend, MotionEvent.ACTION_UP, ends[2], ends[3]);
        Bitmap result = saved(editor, fx.getBinding().applyButton, "LightfxImageFragment");
        // Near the top edge the stroke erased the light, so the background shows again; near the
        // bottom the light remains.
        assertTrue(near(EffectTestSupport.BACKGROUND, result.getPixel(result.getWidth() / 2, 2)));
        assertTrue(!near(EffectTestSupport.BACKGROUND, result.getPixel(result.getWidth() / 2, result.getHeight() - 2)));
    }

    /** The menu's overlay with its one texture (fetched on the tap) laid over the photo. */
    private static OverlayImageFragment overlayShown(EditImageFragment editor) {
        // Option type 7 is overlay.
        OverlayImageFragment overlay = (OverlayImageFragment) EffectTestSupport.openEffect(editor, 7, "OverlayImageFragment");
        EffectTestSupport.waitFor(10000, () -> overlay.getBinding().layersList.getAdapter().getItemCount() > 0);
        EffectTestSupport.tap(overlay.getBinding().layersList, 0);
        EffectTestSupport.waitFor(10000, () -> overlay.getViewModel().getResultBitmap().getValue() != null);
        assertTrue(EffectTestSupport.downloaded("/square-grey.png"));
        return overlay;
    }

    @Test
    public void overlayLaysTheTappedTextureOverThePhotoAndHandsItBack() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        OverlayImageFragment overlay = overlayShown(editor);
        // The overlay screen saves through its adjust button.
        Bitmap result = saved(editor, overlay.getBinding().adjustButton, "OverlayImageFragment");
        assertTrue(EffectTestSupport.changedAroundFigure(result) > 0);
    }

    @Test
    public void backingOutOfTheOverlayHandsBackNothing() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        Bitmap before = editor.currentBitmap();
        OverlayImageFragment overlay = overlayShown(editor);
        // Backing out hands back nothing, so saved returns the very bitmap held before.
        assertTrue(saved(editor, overlay.getBinding().backButton, "OverlayImageFragment") == before);
    }

    @Test
    public void backingOutOfTheLightFxHandsBackNothing() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        Bitmap before = editor.currentBitmap();
        LightfxImageFragment fx = lightFxShown(editor);
        Bitmap result = saved(editor, fx.getBinding().backButton, "LightfxImageFragment");
        assertTrue(result == before);
    }

    @Test
    public void blurOpensOnThePhotoWithThePersonMaskAndItsDoneHandsABitmapBack() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        Bitmap photo = editor.currentBitmap();
        // Blur is a tools-bar tool rather than an effects menu item.
        EffectTestSupport.tapTool(editor, EditTool.BLUR);
        TestSupport.idle(3000);
        BlurFragment blur = (BlurFragment) EffectTestSupport.screen(editor, "BlurFragment");
        assertTrue(blur != null && blur.isAdded());
        // The blur view holds the photo and the person mask (the figure kept).
        assertTrue(blur.getBinding().blurView.getOriginalBitmap() == photo);
        Bitmap mask = blur.getBinding().blurView.getMaskBitmap();
        // The mask is opaque at the figure's centre and fully transparent at the corner (2,2).
        assertTrue(Color.alpha(mask.getPixel(mask.getWidth() / 2, mask.getHeight() / 2)) > 0);
        assertEquals(0, Color.alpha(mask.getPixel(2, 2)));
        Bitmap result = saved(editor, blur.getBinding().blendApplyBtn, "BlurFragment");
        // Done hands back a new bitmap of the photo's size and records an undo step.
        assertTrue(result != photo && result.getWidth() == photo.getWidth() && result.getHeight() == photo.getHeight());
        assertTrue(editor.getBinding().undoButton.isEnabled());
    }

    private static boolean near(int a, int b) {
        // Sums the absolute red, green and blue differences and ignores alpha. For example,
        // (40,110,220) against (45,112,224) gives 5+2+4 = 11, which is below 12, so the colours
        // count as near.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now; the last argument is the meta state, 0.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }
}
