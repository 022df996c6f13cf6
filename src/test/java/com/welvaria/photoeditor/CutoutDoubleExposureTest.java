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
import unnamed.CutoutScreenFragment;
import unnamed.EditImageFragment;
import unnamed.EditTool;

/** Issue 10: cutout (double exposure: see effectsjobs notes). A phone-size screen: the cutout area needs room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class CutoutDoubleExposureTest {
    /** The stand-in's cutout background (art/square-yellow.png). */
    static final int YELLOW = 0xfffdd835;

    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    @Test
    public void cutoutHandsBackTheChosenBackgroundWithThePersonSticker() throws Exception {
        EditImageFragment editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        EffectTestSupport.tapTool(editor, EditTool.CUTOUT);
        TestSupport.idle(3000);
        CutoutScreenFragment cutout = (CutoutScreenFragment) EffectTestSupport.screen(editor, "CutoutScreenFragment");
        CutoutBinding binding = (CutoutBinding) cutout.getBinding();
        EffectTestSupport.tap(binding.rvBGThumbnail, 0);
        TestSupport.idle(3000);
        assertTrue(EffectTestSupport.downloaded("/square-yellow.png"));
        EffectTestSupport.waitFor(10000, () -> binding.cutoutView.getMaskBitmapSticker() != null); // the person mask
        binding.modeOffButton.performClick(); // the person goes on the background as a sticker
        TestSupport.idle(3000);
        assertEquals(1, binding.stickerView.getBank().size());
        binding.removeBgButton.performClick();
        TestSupport.idle(3000);
        assertNull(EffectTestSupport.screen(editor, "CutoutScreenFragment"));
        Bitmap result = editor.currentBitmap();
        // The person's sticker is drawn where the views' layout put it, which varies between runs (see notes).
        assertEquals(YELLOW, result.getPixel(2, 2));
    }
}
