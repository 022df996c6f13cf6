/*
 * Robolectric tests that drive the app from launch through an export to its save screen, then
 * check the saved media-store row and image, the share buttons, the star ratings with their
 * feedback dialog, and the home menu's saved photos and settings. Most tests start with export(),
 * which launches the activity, adds a 300x200 blue photo to the test media store, opens it in the
 * editor and confirms the format screen. The storeFull flag goes to TestMediaStore.refuseWrites
 * only after that photo is added, so a test that sets it before export() still has the photo's row
 * but no saved one. openFromHomeMenu taps a popup item by its title, and enqueued asks WorkManager
 * for work tagged with a worker's class name.
 */
package com.welvaria.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import androidx.work.WorkManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.welvaria.analytics.usecase.PostUserFeedbackWorker;
import com.welvaria.analytics.usecase.PostUserRatingWorker;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import com.google.android.gms.ads.AdView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.HomeFragment;
import unnamed.ImagePreviewFragment;
import unnamed.ImageFile;
import unnamed.OutputFragment;
import unnamed.RatingDialog;
import unnamed.SettingsFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.EditImageFragment;
import unnamed.FormatResSelectorFragment;
import unnamed.FormatResSelectorFragmentBinding;
import unnamed.ImageSaveFragment;
import unnamed.ScreenNavigator;

/** Save and share, rating and feedback, saved photos, settings. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    /**
     * Runs once, before any test of the class.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    private MainActivity activity;
    /**
     * False unless a test sets it before calling export(); JUnit 4 makes a new instance for each
     * test, so it starts false every time.
     */
    private boolean storeFull;

    /**
     * Runs before each test, so every launch sees photo access granted and the test media store
     * installed.
     */
    @Before
    public void device() {
        TestSupport.grantPhotoAccess();
        TestMediaStore.install();
    }

    /** From the launcher: a photo opens in the editor, the export's format screen is confirmed, the save screen runs. */
    private ImageSaveFragment export() throws Exception {
        activity = TestSupport.launch();
        activity.getOnBackPressedDispatcher().onBackPressed(); // the start's purchase offer closed
        // Lets the closed offer settle before the photo is added and the editor opened.
        TestSupport.idle(300);
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Uri uri = TestMediaStore.addImage("photo.png", photo);
        // Called after addImage, so the photo's own row is in the store whatever the flag says.
        TestMediaStore.refuseWrites(storeFull);
        // Opens the editor screen by name on the photo's uri string.
        new ScreenNavigator(activity).openScreen(uri.toString(), "EditImageScreen", 0);
        TestSupport.idle(500);
        EditImageFragment editor = (EditImageFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(EditImageFragment.TAG);
        editor.getBinding().exportButton.performClick();
        TestSupport.idle(300);
        FormatResSelectorFragment format = (FormatResSelectorFragment) editor.getChildFragmentManager()
                .findFragmentByTag("FORMAT_RES_SCREEN");
        ((FormatResSelectorFragmentBinding) format.binding).confirmButton.performClick();
        // Gives the save time to finish; the lookup below is null if the save screen never opened.
        TestSupport.idle(1500);
        return (ImageSaveFragment) activity.getSupportFragmentManager().findFragmentByTag("ImageSaveScreen");
    }

    @Test
    public void anExportedPhotoIsSavedIntoTheMediaStore() throws Exception {
        ImageSaveFragment save = export();
        assertNotNull(save);
        List<Map<String, Object>> rows = TestMediaStore.rows();
        // The newest row is the export; the photo added by export() is an earlier one.
        Map<String, Object> saved = rows.get(rows.size() - 1);
        assertEquals("Pictures/Chitro Photo Editor", saved.get("relative_path"));
        assertTrue(((String) saved.get("_display_name")).endsWith(".jpg"));
        // The save screen's uri ends in the row's _id, so sharing points at this very row.
        assertEquals(save.getImageUri().getLastPathSegment(), String.valueOf(saved.get("_id")));
        Bitmap back = BitmapFactory.decodeFile(TestMediaStore.fileOf(((Number) saved.get("_id")).longValue()).getPath());
        // The 300x200 photo is saved with its width at maxDimension and its 2:3 ratio kept, so a
        // maxDimension of 1080 gives 720 rows of height through the integer division.
        assertEquals(save.maxDimension, back.getWidth());
        assertEquals(save.maxDimension * 2 / 3, back.getHeight());
        assertEquals(View.GONE, save.binding.loadingOverlay.getVisibility());
        // a user who bought nothing sees the save screen's ad
        assertTrue(save.binding.backImage.getChildAt(0) instanceof AdView);
    }

    /** After an export, back leaves the save screen, then the editor, and the home screen shows again. */
    @Test
    public void backAfterAnExportLeavesTheSaveScreenThenTheEditor() throws Exception {
        ImageSaveFragment save = export();
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(300);
        // Back removes the save screen's fragment, leaving the editor resumed under it.
        assertFalse(save.isAdded());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(EditImageFragment.TAG).isResumed());
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(300);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(EditImageFragment.TAG));
        // After the second back only the home fragment is left in the manager.
        assertEquals(List.of(activity.getSupportFragmentManager().findFragmentByTag("new_home_screen")),
                activity.getSupportFragmentManager().getFragments());
    }

    /** A store that takes no row: the screen stops loading and offers no image to share. */
    @Test
    public void aFailedSaveEndsTheLoadingWithoutAnImage() throws Exception {
        storeFull = true;
        ImageSaveFragment save = export();
        // One row: the photo that export() added; the refused save added none.
        assertEquals(1, TestMediaStore.rows().size());
        assertNull(save.getImageUri());
        assertEquals(View.GONE, save.binding.loadingOverlay.getVisibility());
        save.binding.huggerShareWhatsapp.performClick();
        // Robolectric returns null here when no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedImageToTheChosenApp() throws Exception {
        ImageSaveFragment save = export();
        save.binding.huggerShareWhatsapp.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(save.getImageUri(), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // with no such app on the device the user is told so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        save.binding.huggerShareInstagram.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("App Not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void threeStarsOpenTheFeedbackDialogWhoseFeedbackIsSent() throws Exception {
        ImageSaveFragment save = export();
        // Cleared so that only events from this rating can set logged below.
        FirebaseAnalytics.clearRecordedEvents();
        save.binding.rate3.performClick();
        TestSupport.idle(100);
        // Three stars still post the rating through WorkManager before the dialog opens.
        assertTrue(enqueued(PostUserRatingWorker.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog);
        // nothing chosen and nothing written: the dialog stays and asks for something
        dialog.findViewById(R.id.submitFeedback).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        LinearLayout reasons = dialog.findViewById(R.id.reasonList);
        // The first reason row; the report below is expected to hold its key.
        reasons.getChildAt(0).performClick();
        ((EditText) dialog.findViewById(R.id.feedbackText)).setText("too blurry");
        dialog.findViewById(R.id.submitFeedback).performClick();
        assertFalse(dialog.isShowing());
        TestSupport.idle(100);
        assertTrue(enqueued(PostUserFeedbackWorker.class));
        DataSnapshot reports = FirebaseDatabase.getInstance().getReference(
                "android/production/bug_report/ChitroPhotoEditor/feedback/167/singleImage").get().getResult();
        boolean reported = false; // the process-wide database stand-in may hold other tests' reports too
        // reported turns true once any child holds both the reason's key and the typed text, and
        // |= keeps it true over later children.
        for (DataSnapshot r : reports.getChildren()) reported |= ((String) r.getValue()).contains("low_quality") && ((String) r.getValue()).contains("too blurry");
        assertTrue(reported);
        boolean logged = false;
        for (FirebaseAnalytics.RecordedEvent e : FirebaseAnalytics.getRecordedEvents()) logged |= e.name.equals("click_on_feedback");
        assertTrue(logged);
        // The mail intent comes wrapped in a chooser, whose EXTRA_INTENT holds the SENDTO intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("too blurry"));
    }

    @Test
    public void fiveStarsOpenTheStorePage() throws Exception {
        ImageSaveFragment save = export();
        save.binding.rate5.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // Five stars also record in the app's preferences that the user has rated.
        assertTrue(activity.getSharedPreferences("SpinKotlin", 0).getBoolean("RATE_US_STATUS", false));
        assertTrue(enqueued(PostUserRatingWorker.class));
        // Five stars open the store page instead of the feedback dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }

    @Test
    public void theHomeMenuListsTheSavedPhotos() throws Exception {
        ImageSaveFragment save = export();
        // The saved photo's media-store id, the uri's last segment.
        long savedId = Long.parseLong(save.getImageUri().getLastPathSegment());
        openFromHomeMenu("My Photos");
        TestSupport.idle(1500);
        OutputFragment output = (OutputFragment) activity.getSupportFragmentManager().findFragmentByTag("OutputFragment");
        int at = -1;
        // at stays -1 if no listed item has the saved id, which the next assertion catches.
        for (int i = 0; i < output.getAdapter().getItems().size(); i++) if (output.getAdapter().getItems().get(i).getId() == savedId) at = i;
        assertTrue(at >= 0);
        // the photo opens in the preview, whose share goes through the system chooser
        RecyclerView list = output.binding.rcyList;
        // Robolectric gives the list no size of its own, so it is measured and laid out as a
        // 1080x1920 screen before its holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(at);
        // Laid out again after the scroll, so the holder at that position is bound and
        // findViewHolderForAdapterPosition finds it.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        TestSupport.idle(300);
        ImagePreviewFragment preview = (ImagePreviewFragment) activity.getSupportFragmentManager().findFragmentByTag("ImagePreviewScreen");
        Toolbar bar = preview.binding.toolbar;
        // Drops the intents started earlier, so the next one read is the preview's share.
        shadowOf(activity).clearNextStartedActivities();
        // Runs the toolbar's share item as if it were tapped.
        bar.getMenu().performIdentifierAction(R.id.actionShare, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose stream is the same uri the save screen produced.
        assertEquals(save.getImageUri(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theHomeMenuOpensTheSettingsWithTheVersion() throws Exception {
        // Needs no export: the settings open straight from the home screen.
        activity = TestSupport.launch();
        openFromHomeMenu("Settings");
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("SettingsFragment");
        assertTrue(settings.binding.titleView.getText().toString().contains("Version Code: 167"));
        settings.binding.footerLayout.performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.privacy_policy_url), privacy.getDataString());
    }

    /**
     * Taps the home menu button, then calls the latest popup's click listener directly for every
     * item whose title equals title; with no match nothing is opened, and the idle lets a chosen
     * screen come up.
     */
    private void openFromHomeMenu(String title) {
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("new_home_screen");
        home.binding.menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        }
        TestSupport.idle(300);
    }

    private boolean enqueued(Class<?> worker) throws Exception {
        // WorkManager tags each request with its worker's class name, so a non-empty list for that
        // tag means such work was enqueued; get() blocks until the query's future completes.
        return !WorkManager.getInstance(activity).getWorkInfosByTag(worker.getName()).get().isEmpty();
    }
}
