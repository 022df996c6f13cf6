package com.welvaria.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel;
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

/** Issue 8: the person effects (drip, splash, neon, motion) on the person mask. */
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

    /** The person over the drip background (white): the mask is found from the photo the editor hands in. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void dripSaveKeepsThePersonOverTheDripAndHandsTheBitmapBack() throws Exception {
        Bitmap photo = EffectTestSupport.figurePhoto();
        EditImageFragment editor = EffectTestSupport.openEditor(photo);
        DripEffectFragment drip = (DripEffectFragment) EffectTestSupport.openEffect(editor, 1, "DripFragment");
        EffectTestSupport.waitFor(10000, () -> drip.getViewModel().getMaskBitmap().getValue() != null);
        TestSupport.idle(1000);
        drip.getBinding().saveBtn.performClick();
        EffectTestSupport.waitFor(10000, () -> EffectTestSupport.screen(editor, "DripFragment") == null);
        assertPersonKeptAndEffectDrawn(editor, photo, "DripFragment");
    }
}
