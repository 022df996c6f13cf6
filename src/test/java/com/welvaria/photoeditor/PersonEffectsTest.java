package com.welvaria.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel;
import com.draranor.feature_effect.presentation.views.DripEffectView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import unnamed.DripEffectFragment;
import unnamed.EditImageFragment;
import unnamed.MotionEffectFragment;
import unnamed.NeonEffectFragment;
import unnamed.SplashEffectFragment;

/** The person effects (drip, splash, neon, motion) on the person mask. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonEffectsTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /** The screen closed and the editor's photo is the result: the person's pixels kept, the effect drawn around. */
    static void assertPersonKeptAndEffectDrawn(EditImageFragment editor, Bitmap photo, String screenTag) {
        assertNull(screenTag + " closed", EffectTestSupport.screen(editor, screenTag));
        Bitmap result = editor.currentBitmap();
        assertNotSame(photo, result);
        assertEquals(EffectTestSupport.FIGURE, EffectTestSupport.figureCentre(result));
        assertTrue(EffectTestSupport.changedAroundFigure(result) > 0);
    }

    @Test
    public void neonDrawsAroundThePersonAndHandsTheBitmapBack() throws Exception {
        Bitmap photo = EffectTestSupport.figurePhoto();
        EditImageFragment editor = EffectTestSupport.openEditor(photo);
        NeonEffectFragment neon = (NeonEffectFragment) EffectTestSupport.openEffect(editor, 3, "NEON_EFFECT_SCREEN");
        TestSupport.idle(2000);
        NeonEffectViewModel vm = neon.getViewModel();
        assertNotNull("person mask", vm.getPreviewBitmap().getValue());
        EffectTestSupport.tap(neon.getBinding().optionRecyclerView, 0);
        TestSupport.idle(3000);
        assertTrue(EffectTestSupport.downloaded("/neon-1.zip"));
        neon.getBinding().saveButton.performClick();
        TestSupport.idle(3000);
        assertPersonKeptAndEffectDrawn(editor, photo, "NEON_EFFECT_SCREEN");
    }

    @Test
    public void backOnNeonClosesItAndLeavesThePhotoAsItWas() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        Bitmap before = editor.currentBitmap();
        EffectTestSupport.openEffect(editor, 3, "NEON_EFFECT_SCREEN");
        TestSupport.idle(2000);
        editor.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(500);
        assertNull(EffectTestSupport.screen(editor, "NEON_EFFECT_SCREEN"));
        assertSame(before, editor.currentBitmap());
    }

    @Test
    public void splashKeepsThePersonInColourAndTurnsTheRestGrey() throws Exception {
        Bitmap photo = EffectTestSupport.figurePhoto();
        EditImageFragment editor = EffectTestSupport.openEditor(photo);
        SplashEffectFragment splash = (SplashEffectFragment) EffectTestSupport.openEffect(editor, 4, "SplashFragment");
        TestSupport.idle(3000);
        splash.getBinding().applyButton.performClick();
        TestSupport.idle(3000);
        assertPersonKeptAndEffectDrawn(editor, photo, "SplashFragment");
        int corner = editor.currentBitmap().getPixel(2, 2);
        assertTrue(Color.red(corner) == Color.green(corner) && Color.green(corner) == Color.blue(corner));
    }

    /** A phone-size screen: the trail's positions are scaled from the laid-out trail view to the photo. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void motionDoneDrawsTheTrailOfThePersonAndHandsTheBitmapBack() throws Exception {
        Bitmap photo = EffectTestSupport.figurePhoto();
        EditImageFragment editor = EffectTestSupport.openEditor(photo);
        MotionEffectFragment motion = (MotionEffectFragment) EffectTestSupport.openEffect(editor, 6, "MotionFragment");
        EffectTestSupport.waitFor(10000, () -> motion.getViewModel().getMaskImage().getValue() != null);
        motion.getBinding().doneButton.performClick();
        EffectTestSupport.waitFor(10000, () -> EffectTestSupport.screen(editor, "MotionFragment") == null);
        assertPersonKeptAndEffectDrawn(editor, photo, "MotionFragment");
    }

    /** The person where the photo (w x h) has it, the box (x0, y0)-(x1, _): its colour just inside the top edge, not just above (a drip may take its lower part). */
    static void assertPersonInPlace(Bitmap result, int w, int h, int x0, int y0, int x1) {
        int x = result.getWidth() * (x0 + x1) / 2 / w;
        assertEquals(EffectTestSupport.FIGURE, result.getPixel(x, result.getHeight() * (y0 + 2) / h));
        assertNotEquals(EffectTestSupport.FIGURE, result.getPixel(x, result.getHeight() * (y0 - 3) / h));
    }

    /** Opens drip on the photo, taps the style and background items (0: the defaults) and saves; the result handed back. */
    static Bitmap dripSaved(Bitmap photo, int style, int background) throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(photo);
        DripEffectFragment drip = (DripEffectFragment) EffectTestSupport.openEffect(editor, 1, "DripFragment");
        EffectTestSupport.waitFor(10000, () -> drip.getViewModel().getMaskBitmap().getValue() != null);
        DripEffectView view = drip.getBinding().dripView;
        if (style > 0) {
            EffectTestSupport.tap(drip.getBinding().dripItemList, style);
            EffectTestSupport.waitFor(10000, () -> view.dripBitmap != null);
        }
        if (background > 0) {
            EffectTestSupport.tap(drip.getBinding().bgItemList, background);
            EffectTestSupport.waitFor(10000, () -> view.bgBitmap != null);
        }
        TestSupport.idle(1000);
        drip.getBinding().saveBtn.performClick();
        EffectTestSupport.waitFor(10000, () -> EffectTestSupport.screen(editor, "DripFragment") == null);
        return editor.currentBitmap();
    }

    /** The person over the drip background (white): the mask is found from the photo the editor hands in. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void dripSaveKeepsThePersonOverTheDripAndHandsTheBitmapBack() throws Exception {
        Bitmap photo = EffectTestSupport.figurePhoto();
        Bitmap result = dripSaved(photo, 0, 0);
        assertNotSame(photo, result);
        assertEquals(EffectTestSupport.FIGURE, EffectTestSupport.figureCentre(result));
        assertTrue(EffectTestSupport.changedAroundFigure(result) > 0);
        assertPersonInPlace(result, EffectTestSupport.W, EffectTestSupport.H, EffectTestSupport.FX0, EffectTestSupport.FY0, EffectTestSupport.FX1);
    }

    /** A landscape photo: its image area sits lower in the drip view, and the person still stays where the photo has it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void dripKeepsThePersonOfALandscapePhotoInPlace() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        photo.eraseColor(EffectTestSupport.BACKGROUND);
        for (int y = 50; y < 110; y++) for (int x = 80; x < 120; x++) photo.setPixel(x, y, EffectTestSupport.FIGURE);
        assertPersonInPlace(dripSaved(photo, 0, 0), 200, 150, 80, 50, 120);
    }

    /** Drip style 1 over background 1: the drip takes the person's lower part, its top stays where the photo has it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void dripStyleAndBackgroundKeepThePersonsTopInPlace() throws Exception {
        Bitmap result = dripSaved(EffectTestSupport.figurePhoto(), 1, 1);
        assertPersonInPlace(result, EffectTestSupport.W, EffectTestSupport.H, EffectTestSupport.FX0, EffectTestSupport.FY0, EffectTestSupport.FX1);
    }

    /** Items not downloaded yet: a tap on each drip list's item downloads its image from the content server, then applies it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void dripItemsNotDownloadedYetDownloadWhenTappedAndApply() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        DripEffectFragment drip = (DripEffectFragment) EffectTestSupport.openEffect(editor, 1, "DripFragment");
        EffectTestSupport.waitFor(10000, () -> drip.getViewModel().getMaskBitmap().getValue() != null);
        DripEffectView view = drip.getBinding().dripView;
        EffectTestSupport.tap(drip.getBinding().dripItemList, 1);
        EffectTestSupport.waitFor(10000, () -> view.dripBitmap != null);
        EffectTestSupport.tap(drip.getBinding().bgItemList, 1);
        EffectTestSupport.waitFor(10000, () -> view.bgBitmap != null);
        EffectTestSupport.tap(drip.getBinding().stickerItemList, 1);
        EffectTestSupport.waitFor(10000, () -> drip.getViewModel().getStickerBitmap().getValue() != null);
        assertTrue(EffectTestSupport.downloaded("circle-pink.png"));
        assertTrue(EffectTestSupport.downloaded("square-teal.png"));
        assertTrue(EffectTestSupport.downloaded("triangle-indigo.png"));
    }

    /** Back on splash, motion and drip (each its own callback) closes the screen and leaves the photo as it was. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void backOnSplashMotionAndDripClosesThemAndLeavesThePhoto() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        Bitmap before = editor.currentBitmap();
        String[] tags = {"SplashFragment", "MotionFragment", "DripFragment"};
        int[] types = {4, 6, 1};
        for (int i = 0; i < tags.length; i++) {
            EffectTestSupport.openEffect(editor, types[i], tags[i]);
            TestSupport.idle(2000);
            editor.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            TestSupport.idle(500);
            assertNull(tags[i], EffectTestSupport.screen(editor, tags[i]));
            assertSame(before, editor.currentBitmap());
        }
    }

    /** No person (a plain photo): the mask is empty, so drip does not crop it to the person; save still hands a bitmap back. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void noPersonLeavesDripsMaskUncroppedAndSaveStillHandsBack() throws Exception {
        Bitmap plain = Bitmap.createBitmap(EffectTestSupport.W, EffectTestSupport.H, Bitmap.Config.ARGB_8888);
        plain.eraseColor(EffectTestSupport.BACKGROUND);
        EditImageFragment editor = EffectTestSupport.openEditor(plain);
        Bitmap before = editor.currentBitmap();
        DripEffectFragment drip = (DripEffectFragment) EffectTestSupport.openEffect(editor, 1, "DripFragment");
        EffectTestSupport.waitFor(10000, () -> drip.getViewModel().getMaskBitmap().getValue() != null);
        TestSupport.idle(1000);
        DripEffectView view = drip.getBinding().dripView;
        assertNotNull(view.initMaskBitmap);
        assertSame(view.initMaskBitmap, view.maskBitmap);
        drip.getBinding().saveBtn.performClick();
        EffectTestSupport.waitFor(10000, () -> EffectTestSupport.screen(editor, "DripFragment") == null);
        assertNotSame(before, editor.currentBitmap());
    }
}
