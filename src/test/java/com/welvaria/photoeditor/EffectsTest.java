package com.welvaria.photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.BgEffectFragment;
import unnamed.EditImageFragment;
import unnamed.EditTool;
import unnamed.EffectOptionModel;
import unnamed.EffectsToolsFragment;
import unnamed.NeonEffectFragment;

/** Issue 9: the effects menu, blur, light fx, overlay, background effect and the erase panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {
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
        List<EffectOptionModel> items = menu.getViewModelValue().getCategories().getValue();
        int[] types = new int[items.size()];
        for (int i = 0; i < types.length; i++) types[i] = items.get(i).getOptionType();
        // Lightfx, Neon, Drip, Splash, Background, Motion, Overlay
        assertArrayEquals(new int[] {2, 3, 1, 4, 5, 6, 7}, types);
        RecyclerView list = menu.getBinding().rvOptions;
        EffectTestSupport.tap(list, 1);
        TestSupport.idle(800);
        assertTrue(EffectTestSupport.screen(editor, "NEON_EFFECT_SCREEN") instanceof NeonEffectFragment);
        assertNull("menu closed", editor.getChildFragmentManager().findFragmentByTag(EditImageFragment.SUB_TOOLS_TAG));
    }

    @Test
    public void backgroundEffectRestylesTheBackgroundBehindThePerson() throws Exception {
        Bitmap photo = EffectTestSupport.figurePhoto();
        EditImageFragment editor = EffectTestSupport.openEditor(photo);
        BgEffectFragment bg = (BgEffectFragment) EffectTestSupport.openEffect(editor, 5, "BGEffectFragment");
        TestSupport.idle(3000);
        RecyclerView effects = null;
        for (androidx.fragment.app.Fragment page : bg.getChildFragmentManager().getFragments())
            if (page instanceof unnamed.BgEffectFragment2) effects = page.requireView().findViewById(R.id.effectsRecyclerView);
        // Item 0 is "no effect"; item 1 the listed pack.
        EffectTestSupport.tap(effects, 1);
        TestSupport.idle(3000);
        assertTrue(com.welvaria.stubserver.StubServers.requests().toString(), EffectTestSupport.downloaded("/bgeffect-1.zip"));
        bg.getBinding().saveBtn.performClick();
        TestSupport.idle(3000);
        // The pack's back layer replaces the background (its front layer, a green circle, goes over the middle).
        assertNull(EffectTestSupport.screen(editor, "BGEffectFragment"));
        Bitmap result = editor.currentBitmap();
        assertTrue(EffectTestSupport.changedAroundFigure(result) > 0);
    }
}
