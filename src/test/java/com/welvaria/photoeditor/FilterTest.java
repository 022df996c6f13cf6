/*
 * Robolectric tests that drive the editor's filter and adjust screens from the launcher and check
 * what each choice puts on the preview's GPUImageView: the filter or filter group set on it,
 * private filter fields read by reflection, and the undo step that Done pushes onto the editor.
 * Each test opens a fresh editor, idles so that asynchronous loading and downloads finish, and
 * then finds child fragments by their tags. The helpers tapFilter, tapOption and inChain find a
 * list entry by its name, or a filter in the group by its class. Stub servers, started once for
 * the class, serve the downloadable filter packs.
 */
package com.welvaria.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.AdjustToolsFragment;
import unnamed.CategoryModel;
import unnamed.DepthGpuFilterStep;
import unnamed.EditImageFragment;
import unnamed.EditTool;
import unnamed.FilterRecyclerModel;
import unnamed.FilterToolsFragment;
import unnamed.GpuFilterFragment;
import unnamed.HighlightShadowTintFilter;

/**
 * The filter and adjust screens. The device's GPU is a stand-in that computes no filter, so the tests
 * check the chain a choice puts on the GPUImageView (its filters and values) and the way of a rendered bitmap back.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    /**
     * Runs once before any test, so every test in the class shares the same stub servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /**
     * Set by open, or directly by one test, so that a test can still read the editor's current
     * bitmap, undo button and undo stack after the filter screen has closed.
     */
    private EditImageFragment editor;

    /** From the launcher: the editor on a photo, then its FILTER or ADJUSTMENT tool. */
    private GpuFilterFragment open(EditTool tool) throws Exception {
        // Each call opens a new editor on the figure photo; the 1500 ms idles give the photo time
        // to load and the tool screen time to attach before it is looked up.
        editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto());
        TestSupport.idle(1500);
        EffectTestSupport.tapTool(editor, tool);
        TestSupport.idle(1500);
        // The screen is found by its tag in the editor, so a null here means the tool tap opened
        // nothing, and the assertion below fails early.
        GpuFilterFragment screen = (GpuFilterFragment) EffectTestSupport.screen(editor, "GpuFilterScreen");
        assertNotNull("filter screen", screen);
        return screen;
    }

    /**
     * The filter list lives in a child fragment of the filter screen, found by the tag
     * FILTER_TOOLS_FRAG.
     */
    private static FilterToolsFragment filterTools(GpuFilterFragment screen) {
        return (FilterToolsFragment) screen.getChildFragmentManager().findFragmentByTag("FILTER_TOOLS_FRAG");
    }

    /** Taps the filter of this name in the list (its own category, not Recent or Favorite). */
    private static FilterRecyclerModel tapFilter(FilterToolsFragment tools, String name, String category) {
        // The models come from the view model's LiveData, whose value can be null before loading
        // ends, hence the assertion.
        List<FilterRecyclerModel> models = tools.getViewModel().getModels().getValue();
        assertNotNull("filters listed", models);
        for (int i = 0; i < models.size(); i++) {
            FilterRecyclerModel m = models.get(i);
            // Both name and category must match, because the same filter can also be listed under
            // Recent or Favorite; the first match in list order is tapped, and its index is used
            // as the RecyclerView adapter position.
            if (name.equals(m.getModelName()) && category.equals(m.getCategoryName())) {
                EffectTestSupport.tap(tools.getBinding().filterRecyclerView, i);
                // The long idle lets a pack download and the filter get applied to the preview
                // before the test reads it.
                TestSupport.idle(2500);
                return m;
            }
        }
        // Reaching here means no entry matched, so the test fails and the message names the
        // filter.
        throw new AssertionError("no filter " + name + " in " + category);
    }

    /**
     * Walks from the runtime class up through each superclass until one declares the field, so
     * fields inherited from a GPUImage base class are found too; setAccessible opens private
     * fields, and running out of superclasses throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Class<?> c = owner.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Category names in display order, used both for contains checks and for index lookups.
     */
    private static List<String> categories(FilterToolsFragment tools) {
        List<String> names = new ArrayList<>();
        for (CategoryModel c : tools.getViewModel().getOptionItems().getValue()) names.add(c.getCategory_name());
        return names;
    }

    @Test
    public void aDownloadedFilterWithItsIntensityGoesOnThePreviewAndItsResultBackToTheEditor() throws Exception {
        GpuFilterFragment screen = open(EditTool.FILTER);
        FilterToolsFragment tools = filterTools(screen);
        assertTrue(categories(tools).contains("Tones"));
        assertTrue(categories(tools).contains("Classic"));

        FilterRecyclerModel warm = tapFilter(tools, "Warm", "Tones");
        GPUImageFilter shown = screen.getBinding().gpuImageView.getFilter();
        assertTrue(shown instanceof GPUImageLookupFilter);
        // A non-null bitmap field shows that the lookup filter received its table image.
        assertNotNull(field(shown, "bitmap"));
        // Before the slider moves, the filter starts at intensity 0.8; setting the seek bar to 0.5
        // changes the same filter object, which is why the same reference is read again.
        assertEquals(0.8f, (Float) field(shown, "intensity"), 1e-4);
        screen.getBinding().seekBar.setProgress(0.5f);
        assertEquals(0.5f, (Float) field(shown, "intensity"), 1e-4);

        // Done renders the photo with the chosen filter and hands it back into the editor's history.
        Bitmap photo = editor.currentBitmap();
        screen.getBinding().saveButton.performClick();
        // Rendering is asynchronous, so the test polls until the screen is gone rather than idling
        // for a fixed time.
        TestSupport.waitFor("the filter screen closed", () -> EffectTestSupport.screen(editor, "GpuFilterScreen") == null);
        Bitmap result = editor.currentBitmap();
        // Done must produce a new bitmap object with the photo's width and height.
        assertTrue(result != photo && result.getWidth() == photo.getWidth() && result.getHeight() == photo.getHeight());
        assertTrue(editor.getBinding().undoButton.isEnabled());
        // the step the editor replays on save is the chosen filter at the chosen intensity, still on the preview
        DepthGpuFilterStep step = (DepthGpuFilterStep) editor.getSharedViewModel().getUndoStack().peek();
        // assertSame shows that the step holds the list model's own filter instance, together with
        // the intensity of 0.5 taken from the slider.
        assertSame(warm.getFilter(), step.getGpuFilter());
        assertEquals(0.5f, step.getIntensity(), 1e-4);
        assertSame(shown, screen.getBinding().gpuImageView.getFilter());
    }

    @Test
    public void aFavouriteTakenRightAfterADownloadSurvivesReopeningTheScreen() throws Exception {
        GpuFilterFragment screen = open(EditTool.FILTER);
        FilterToolsFragment tools = filterTools(screen);
        tapFilter(tools, "Warm", "Tones");
        tools.getBinding().favoriteButton.performClick();
        TestSupport.idle(300);
        screen.getBinding().closeButton.performClick();
        TestSupport.idle(800);
        EffectTestSupport.tapTool(editor, EditTool.FILTER);
        TestSupport.idle(1500);
        GpuFilterFragment again = (GpuFilterFragment) EffectTestSupport.screen(editor, "GpuFilterScreen");
        List<String> names = categories(filterTools(again));
        // After a favourite is taken and the screen is reopened, Favorite is the first category,
        // and the first model in the list, Warm, belongs to it.
        assertEquals("Favorite", names.get(0));
        assertEquals("Warm", filterTools(again).getViewModel().getModels().getValue().get(0).getModelName());
    }

    @Test
    public void aProFiltersUnlockOpensThePurchaseScreenAndTheFilterStaysLockedForAnUnpaidUser() throws Exception {
        GpuFilterFragment screen = open(EditTool.FILTER);
        FilterRecyclerModel night = tapFilter(filterTools(screen), "Night", "Moods");
        // Night in Moods is a pro filter, so tapping it shows the pro banner on the screen.
        assertTrue(night.isPro());
        assertEquals(View.VISIBLE, screen.getBinding().proBanner.getVisibility());
        screen.getBinding().unlockButton.performClick();
        TestSupport.idle(500);
        // The purchase screen attaches to the activity's fragment manager, not the editor's.
        assertNotNull("purchase screen", editor.requireActivity().getSupportFragmentManager().findFragmentByTag("PurchaseScreen"));
        screen.getBinding().saveButton.performClick();
        TestSupport.idle(500);
        // For an unpaid user, Save leaves the same filter screen open.
        assertSame(screen, EffectTestSupport.screen(editor, "GpuFilterScreen"));
    }

    @Test
    public void aPackThatCannotBeDownloadedStaysToDownload() throws Exception {
        GpuFilterFragment screen = open(EditTool.FILTER);
        // The port is saved so that the servers can restart on it, because later tests expect them
        // at the same address.
        int port = com.welvaria.stubserver.StubServers.port();
        com.welvaria.stubserver.StubServers.stop();
        try {
            FilterRecyclerModel cool = tapFilter(filterTools(screen), "Cool", "Tones");
            // When the download fails, the entry keeps its download icon, is no longer marked as
            // downloading, and the preview gets no lookup filter.
            assertTrue(cool.getShowDownloadIcon());
            assertFalse(cool.getDownloading());
            assertFalse(screen.getBinding().gpuImageView.getFilter() instanceof GPUImageLookupFilter);
        } finally {
            // The restart is in finally so that a failed assertion cannot leave the servers down
            // for the tests that follow.
            com.welvaria.stubserver.StubServers.start(port);
        }
    }

    /**
     * The adjust options live in a child fragment of the filter screen, tagged
     * ADJUSTMENT_TOOLS_FRAG.
     */
    private static AdjustToolsFragment adjustTools(GpuFilterFragment screen) {
        return (AdjustToolsFragment) screen.getChildFragmentManager().findFragmentByTag("ADJUSTMENT_TOOLS_FRAG");
    }

    /** Taps the adjust option of this name. */
    private static void tapOption(AdjustToolsFragment tools, String name) {
        // The index of the matching item is used as the adapter position in the option list.
        List<unnamed.AdjustItemModel> items = tools.getViewModel().getAdjustItems().getValue();
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(items.get(i).getOptionName())) {
                EffectTestSupport.tap(tools.getBinding().optionRecyclerView, i);
                TestSupport.idle(300);
                return;
            }
        }
        throw new AssertionError("no option " + name);
    }

    /**
     * Treats the preview's filter as a GPUImageFilterGroup and returns the first member of the
     * given class, or null if there is none; the tint test relies on the null to see that a filter
     * was removed.
     */
    private static <T> T inChain(GPUImageFilter shown, Class<T> type) {
        for (GPUImageFilter f : ((GPUImageFilterGroup) shown).getFilters()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void theAdjustSlidersAndTheCurveSetTheirFiltersInTheChain() throws Exception {
        GpuFilterFragment screen = open(EditTool.ADJUSTMENT);
        AdjustToolsFragment tools = adjustTools(screen);
        List<unnamed.AdjustItemModel> items = tools.getViewModel().getAdjustItems().getValue();
        assertEquals(12, items.size());
        tapOption(tools, "Brightness");
        // The slider progress is passed in raw; this test checks only that the brightness becomes
        // positive, and the next test checks its exact value.
        screen.getBinding().seekBar.setProgress(80f);
        GPUImageBrightnessFilter brightness = inChain(screen.getBinding().gpuImageView.getFilter(), GPUImageBrightnessFilter.class);
        assertNotNull(brightness);
        assertTrue((Float) field(brightness, "brightness") > 0f);

        tapOption(tools, "Curve");
        // Before any touch, the composite curve runs from (0,0) to (1,1).
        PointF[] ends = (PointF[]) field(inChain(screen.getBinding().gpuImageView.getFilter(), GPUImageToneCurveFilter.class), "rgbCompositeControlPoints");
        assertEquals(new PointF(0f, 0f), ends[0]);
        assertEquals(new PointF(1f, 1f), ends[ends.length - 1]);
        View curve = screen.getBinding().curveView;
        long t = SystemClock.uptimeMillis();
        // The drag starts at the centre of the view and moves up by a quarter of its height, with
        // down, move and up spaced at 0, 50 and 100 ms; view y grows downward, so moving up raises
        // the curve's output.
        float cx = curve.getWidth() / 2f, cy = curve.getHeight() / 2f;
        curve.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        curve.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, cx, cy - curve.getHeight() / 4f, 0));
        curve.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, cx, cy - curve.getHeight() / 4f, 0));
        TestSupport.idle(300);
        GPUImageToneCurveFilter tone = inChain(screen.getBinding().gpuImageView.getFilter(), GPUImageToneCurveFilter.class);
        assertNotNull(tone);
        PointF[] points = (PointF[]) field(tone, "rgbCompositeControlPoints");
        // The drag adds one point between the two ends, for three in all, and that point sits more
        // than 0.1 above the diagonal.
        assertEquals(3, points.length);
        assertTrue(points[1].y > points[1].x + 0.1f);
    }

    @Test
    public void fromTheFiltersTileTheAdjustTabsBrightnessGoesInTheAdjustChainThatDoneRenders() throws Exception {
        // The second argument opens the editor straight onto the filter screen, as the Filters
        // tile does, instead of going through a tool tap.
        editor = EffectTestSupport.openEditor(EffectTestSupport.figurePhoto(), "GpuFilterScreen");
        TestSupport.idle(1500);
        GpuFilterFragment screen = (GpuFilterFragment) EffectTestSupport.screen(editor, "GpuFilterScreen");
        screen.getBinding().adjustTab.performClick();
        TestSupport.idle(300);
        tapOption(adjustTools(screen), "Brightness");
        screen.getBinding().seekBar.setProgress(80f);
        GPUImageBrightnessFilter brightness = inChain(screen.getBinding().gpuImageView.getFilter(), GPUImageBrightnessFilter.class);
        assertNotNull("brightness in the chain", brightness);
        // A slider progress of 80 reaches the brightness filter as 0.6.
        assertEquals(0.6f, (Float) field(brightness, "brightness"), 1e-4);

        // Done renders the adjust chain, not the filter: the step it hands back replays the brightness.
        screen.getBinding().saveButton.performClick();
        TestSupport.waitFor("the filter screen closed", () -> EffectTestSupport.screen(editor, "GpuFilterScreen") == null);
        DepthGpuFilterStep step = (DepthGpuFilterStep) editor.getSharedViewModel().getUndoStack().peek();
        // The step records the adjust list and not a single filter: an entry of adjust type 1
        // stores the raw slider value 80, not the filter's 0.6.
        assertTrue(step.getUseDepth());
        assertTrue(step.getDepthList().stream().anyMatch(a -> a.getAdjustType() == 1 && a.getFilterVal() == 80));
    }

    @Test
    public void aShadowOrHighlightTintColourAndItsStrengthGoInTheAdjustChainAndTheFirstColourTakesTheTintOff() throws Exception {
        GpuFilterFragment screen = open(EditTool.ADJUSTMENT);
        AdjustToolsFragment tools = adjustTools(screen);
        tapOption(tools, "Tint");
        // The shadow tab has to be selected first, so that the swatch and the slider act on the
        // shadow tint.
        tools.getBinding().shadowTab.performClick();
        EffectTestSupport.tap(tools.getBinding().shadowColorRecyclerView, 1);
        tools.getBinding().tintSlider.setProgress(40f);
        TestSupport.idle(300);
        HighlightShadowTintFilter tint = inChain(screen.getBinding().gpuImageView.getFilter(), HighlightShadowTintFilter.class);
        assertEquals(238f, tint.shadowTintRed, 0f);
        // A strength slider progress of 40 becomes a shadowsValue of 0.4, and the view model marks
        // swatch 1 as active.
        assertEquals(0.4f, tint.shadowsValue, 1e-4);
        assertTrue(tools.getViewModel().getShadowColors().getValue().get(1).isActive());

        // Swatch 0 takes the tint filter out of the chain altogether and disables the strength
        // slider.
        EffectTestSupport.tap(tools.getBinding().shadowColorRecyclerView, 0);
        TestSupport.idle(300);
        assertNull(inChain(screen.getBinding().gpuImageView.getFilter(), HighlightShadowTintFilter.class));
        assertFalse(tools.getBinding().tintSlider.isEnabled());

        // the highlight's third swatch tints with the beige it shows (#EACFA0)
        tools.getBinding().highlightTab.performClick();
        EffectTestSupport.tap(tools.getBinding().highlightColorRecyclerView, 2);
        tools.getBinding().tintSlider.setProgress(40f);
        TestSupport.idle(300);
        HighlightShadowTintFilter highlight = inChain(screen.getBinding().gpuImageView.getFilter(), HighlightShadowTintFilter.class);
        assertEquals(234f, highlight.highlightTintRed, 0f);
        assertEquals(160f, highlight.highlightTintBlue, 0f);
    }

    @Test
    public void aCategoryTapScrollsTheFiltersToItAndScrollingSelectsTheCategoryInView() throws Exception {
        FilterToolsFragment tools = filterTools(open(EditTool.FILTER));
        List<CategoryModel> categories = tools.getViewModel().getOptionItems().getValue();
        int classic = categories(tools).indexOf("Classic"), moods = categories(tools).indexOf("Moods");
        // Tapping a category in the library list should scroll the filter list so that the
        // category's starting index is the first visible position; laidOut runs a layout pass so
        // that this position can be read.
        EffectTestSupport.tap(tools.getBinding().filterLibraryList, classic);
        TestSupport.idle(300);
        RecyclerView filters = EffectTestSupport.laidOut(tools.getBinding().filterRecyclerView);
        assertEquals(categories.get(classic).getStartingInd(), ((LinearLayoutManager) filters.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(categories.get(classic).isActive());

        // Scrolling the filter list itself to the Moods start makes Moods active and Classic
        // inactive; the checks read isActive on the CategoryModel objects fetched earlier, so they
        // depend on those objects being updated.
        filters.scrollToPosition(categories.get(moods).getStartingInd());
        EffectTestSupport.laidOut(filters);
        TestSupport.idle(300);
        assertTrue(categories.get(moods).isActive());
        assertFalse(categories.get(classic).isActive());
    }
}
