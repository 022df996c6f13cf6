package com.welvaria.photoeditor;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.EditImageFragment;
import unnamed.ScreenNavigator;

/**
 * What the effect tests share: a photo of a plain figure on a plain background, the editor opened on it from
 * the launcher, and taps on the editor's tools and the effects menu.
 */
final class EffectTestSupport {
    static final int W = 120;
    static final int H = 160;
    static final int BACKGROUND = Color.rgb(40, 110, 220);
    static final int FIGURE = Color.rgb(230, 40, 30);
    /** The figure: a rectangle in the middle of the photo. */
    static final int FX0 = 40, FY0 = 40, FX1 = 80, FY1 = 120;

    private EffectTestSupport() {
    }

    static Bitmap figurePhoto() {
        Bitmap photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BACKGROUND);
        for (int y = FY0; y < FY1; y++) for (int x = FX0; x < FX1; x++) photo.setPixel(x, y, FIGURE);
        return photo;
    }

    static boolean inFigure(int x, int y) {
        return x >= FX0 && x < FX1 && y >= FY0 && y < FY1;
    }

    static EditImageFragment openEditor(Bitmap photo) throws Exception {
        return openEditor(photo, "EditImageScreen");
    }

    /** From the launcher (the servers started in the test's @BeforeClass, before the app): the photo, put in the media store, opens in the editor as a picked photo does, and with it the screen that the home tile names (screenTag, e.g. "GpuFilterScreen" for Filters). */
    static EditImageFragment openEditor(Bitmap photo, String screenTag) throws Exception {
        TestSupport.grantPhotoAccess();
        TestMediaStore.install();
        MainActivity activity = TestSupport.launch();
        waitFor(30000, () -> listFetched("cutout") && listFetched("blend"));
        TestSupport.idle(500);
        Uri uri = TestMediaStore.addImage("photo.png", photo);
        new ScreenNavigator(activity).openScreen(uri.toString(), screenTag, 0);
        TestSupport.idle(800);
        EditImageFragment editor = (EditImageFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EditImageFragment.TAG);
        assertNotNull("editor shown", editor);
        return editor;
    }

    /** True once the start-time sync asked the content server for this effect list. */
    static boolean listFetched(String kind) {
        for (String r : com.welvaria.stubserver.StubServers.requests())
            if (r.startsWith("GET /photo-editor/v2/" + kind + "/?")) return true;
        return false;
    }

    /** True once the app downloaded this file (a pack zip or image) from the content server. */
    static boolean downloaded(String name) {
        for (String r : com.welvaria.stubserver.StubServers.requests())
            if (r.startsWith("GET /") && r.contains(name) && r.endsWith(" 200")) return true;
        return false;
    }

    static void waitFor(long millis, java.util.function.BooleanSupplier condition) {
        for (long t = 0; t < millis && !condition.getAsBoolean(); t += 100) TestSupport.idle(100);
        if (!condition.getAsBoolean()) throw new AssertionError("timed out; requests " + com.welvaria.stubserver.StubServers.requests());
    }

    static RecyclerView laidOut(RecyclerView list) {
        return TestSupport.layout(list);
    }

    /** Taps the list item at this adapter position. */
    static void tap(RecyclerView list, int position) {
        laidOut(list).scrollToPosition(position);
        laidOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position, holder);
        holder.itemView.performClick();
    }

    /** Taps the editor's tool of this type. */
    static void tapTool(EditImageFragment editor, unnamed.EditTool tool) {
        Fragment tools = editor.getChildFragmentManager().findFragmentByTag("EditToolsFragment");
        assertNotNull("tools bar", tools);
        RecyclerView list = tools.requireView().findViewById(R.id.optionRecyclerView);
        unnamed.ItemsAdapter<?> adapter = (unnamed.ItemsAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((unnamed.EditOptionModel) adapter.getItems().get(i)).getOptionType() == tool) {
                tap(list, i);
                TestSupport.idle(300);
                return;
            }
        }
        throw new AssertionError("no tool " + tool);
    }

    /** The editor's EFFECT tool, then the menu's effect of this option type (1 drip ... 7 overlay). */
    static Fragment openEffect(EditImageFragment editor, int optionType, String screenTag) {
        // EFFECT flips its menu: after an effect screen closed, it may take a second tap.
        for (int i = 0; i < 2 && !(editor.getChildFragmentManager().findFragmentByTag(EditImageFragment.SUB_TOOLS_TAG)
                instanceof unnamed.EffectsToolsFragment); i++) tapTool(editor, unnamed.EditTool.EFFECT);
        unnamed.EffectsToolsFragment menu = (unnamed.EffectsToolsFragment) editor.getChildFragmentManager()
                .findFragmentByTag(EditImageFragment.SUB_TOOLS_TAG);
        assertNotNull("effects menu", menu);
        RecyclerView list = menu.getBinding().rvOptions;
        java.util.List<unnamed.EffectOptionModel> items = menu.getViewModelValue().getCategories().getValue();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getOptionType() == optionType) {
                tap(list, i);
                TestSupport.idle(800);
                Fragment screen = screen(editor, screenTag);
                assertNotNull(screenTag + " shown", screen);
                return screen;
            }
        }
        throw new AssertionError("no effect " + optionType);
    }

    static Fragment screen(EditImageFragment editor, String tag) {
        return editor.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Pixels of a result (any size, the photo's aspect) outside the figure that are no longer the background. */
    static int changedAroundFigure(Bitmap result) {
        int n = 0;
        for (int y = 0; y < result.getHeight(); y++)
            for (int x = 0; x < result.getWidth(); x++) {
                int px = x * W / result.getWidth(), py = y * H / result.getHeight();
                if (!inFigure(px, py) && result.getPixel(x, y) != BACKGROUND) n++;
            }
        return n;
    }

    /** The result's pixel at the middle of the figure. */
    static int figureCentre(Bitmap result) {
        return result.getPixel(result.getWidth() * (FX0 + FX1) / 2 / W, result.getHeight() * (FY0 + FY1) / 2 / H);
    }
}
