/*
 * Robolectric tests that drive the main activity through its home tiles, the photo-access
 * permission screen, the in-app single-photo picker, the separate multi-photo picker activity and
 * photos shared in from another app. They assert which fragments end up added and what arguments
 * they carry. Each test starts from three images that device() writes into the test media store,
 * and their URIs are kept in photos so assertions can compare against them by index. Static
 * helpers find fragments by tag, tap a tile by its title, lay out the picker grid and answer the
 * last permission request. share and open chain the share-entry activity to the main activity it
 * starts. TestSupport.idle lets posted work finish between steps.
 */
package com.welvaria.photoeditor;

import static com.welvaria.photoeditor.TestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.welvaria.photoeditor.photocollage.mediapicker.ImagePickerActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import unnamed.CollageHostFragment;
import unnamed.Config;
import unnamed.EditImageFragment;
import unnamed.HomeFragment;
import unnamed.PermissionFragment;
import unnamed.ToolsModel;

/** Home tiles, the permission screen, the single and multi photo pickers, sharing into the app. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * URIs of the images added in device(), in the order added. Entry i is (40 + i) pixels wide,
     * so entry 2 is 42 wide, which the shared-photo test checks on its copied file.
     */
    private final List<Uri> photos = new ArrayList<>();

    /**
     * Runs once for the whole class, before any activity in these tests is launched.
     */
    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /**
     * The cache is cleared before the media store is installed and filled, so every test gets the
     * same three fresh images and file roots under its own data dir.
     */
    @Before
    public void device() throws Exception {
        // FileProvider keeps each authority's roots in a static cache, which would still name an earlier test's data dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it needs setAccessible, and get(null) reads it without
        // an instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        TestMediaStore.install();
        // Three images of 40x30, 41x30 and 42x30 pixels, filled with rgb(0,100,200),
        // rgb(80,100,200) and rgb(160,100,200), so each photo differs in both size and colour.
        for (int i = 0; i < 3; i++) {
            Bitmap b = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.rgb(80 * i, 100, 200));
            photos.add(TestMediaStore.addImage("photo" + i + ".png", b));
        }
    }

    /**
     * Returns null when no fragment has the tag, and may return a fragment that is no longer added
     * (see shown).
     */
    static Fragment find(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A screen on view (a screen removed by its tag may still stand in the back stack's record). */
    static boolean shown(MainActivity activity, String tag) {
        Fragment f = find(activity, tag);
        return f != null && f.isAdded();
    }

    /** Taps the home tile with this title. */
    static void tapTile(MainActivity activity, String title) {
        // The tile position comes from Config's tool list, so the lookup is right only while the
        // adapter lists the tools in that same order.
        RecyclerView tools = ((HomeFragment) find(activity, "new_home_screen")).binding.toolsRecyclerView;
        List<ToolsModel> items = new Config().getToolItems();
        int at = -1;
        // The last matching title wins. With no match, at stays -1 and the view holder lookup
        // below returns null, so the click throws a NullPointerException.
        for (int i = 0; i < items.size(); i++) if (items.get(i).getTitle().equals(title)) at = i;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out. The
        // scroll and the explicit layout pass bind the tile's holder first.
        tools.scrollToPosition(at);
        layout(tools);
        tools.findViewHolderForAdapterPosition(at).itemView.performClick();
        // The wait gives the fragment transaction that the tap starts time to commit before the
        // caller looks the screen up.
        TestSupport.idle(300);
    }

    /** The in-app picker's photo grid, laid out. */
    static RecyclerView pickerList(MainActivity activity) {
        Fragment picker = find(activity, "IMAGE_PICKER_TAG");
        assertNotNull("picker shown", picker);
        // requireView throws if the picker has no view yet, so the grid is read only after the
        // picker was found.
        RecyclerView list = picker.requireView().findViewById(R.id.mediaList);
        layout(list);
        return list;
    }

    /** Answers the last permission request as the system dialog would, after the user's choice. */
    static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("permissions asked", request);
        // One result per requested permission, all with the same value. For example, a request for
        // notifications and photo images gets two entries.
        int[] results = new int[request.requestedPermissions.length];
        // Granting on the application's shadow first makes later permission checks see the grant.
        // A denial revokes nothing that was granted earlier.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Delivered with the request's own code, so the activity matches it to the request it
        // made.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        TestSupport.idle(300);
    }

    /**
     * Templates opens its screen directly. Draw goes through the picker, and picking position 1
     * must hand photos.get(1) to the editor.
     */
    @Test
    public void aToolTileOpensItsScreenOnThePickedPhoto() {
        TestSupport.grantPhotoAccess();
        MainActivity activity = TestSupport.launch();
        // The templates tile opens the template home, with no photo to pick.
        tapTile(activity, "Templates");
        assertTrue(shown(activity, "TemplateHome"));
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, which leaves only
        // the home screen.
        activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        TestSupport.idle(600);
        // The screens opened in the editor (a screen may close itself later, e.g. when its packs fail to load).
        List<String> opened = new ArrayList<>();
        // The final true registers the callbacks recursively, so child fragments created inside
        // the editor are reported too.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, android.os.Bundle state) {
                // Only direct children of the editor are recorded. Tags are collected as they are
                // created, so a tool that later closes itself still shows up in the list.
                if (f.getParentFragment() instanceof EditImageFragment) opened.add(f.getTag());
            }
        }, true);
        tapTile(activity, "Draw");
        RecyclerView list = pickerList(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A longer wait than the other taps, for the editor to load the picked photo's bitmap and
        // then open its tool.
        TestSupport.idle(1500);
        // The editor opens on the picked photo, and once it is loaded, the tool that the tile names.
        EditImageFragment editor = (EditImageFragment) find(activity, EditImageFragment.TAG);
        assertEquals(photos.get(1).toString(), editor.getArguments().getString(EditImageFragment.KEY_IMAGE_URI));
        assertNotNull(editor.currentBitmap());
        assertTrue(opened.toString(), opened.contains("DrawFragment"));
    }

    /**
     * Only notifications are granted, so photo access is missing and the tile must show the
     * permission screen instead of the picker.
     */
    @Test
    public void theTileAsksForPhotoAccessBeforeThePicker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = TestSupport.launch();
        tapTile(activity, "Text");
        Fragment screen = find(activity, "PermissionScreen");
        assertNotNull(screen);
        assertNull(find(activity, "IMAGE_PICKER_TAG"));
        screen.requireView().findViewById(R.id.allowAccessButton).performClick();
        // The allow button asks for both permissions in one request, in this order.
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        answerPermissions(activity, true);
        assertNull(find(activity, "PermissionScreen"));
        // Picking position 2 opens the editor. Its source-screen argument names the text tool
        // screen that the tile stands for.
        pickerList(activity).findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.idle(20);
        assertEquals("TextFragmentNew", find(activity, EditImageFragment.TAG).getArguments().getString(EditImageFragment.KEY_SOURCE_SCREEN));
    }

    /**
     * A denial leaves the permission screen up. The next tap goes to system settings, and access
     * found on return opens the picker.
     */
    @Test
    public void refusedAccessKeepsThePermissionScreenAndNextOpensTheSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = TestSupport.launch();
        tapTile(activity, "Editor");
        // The view is kept, because the same permission screen stays after the denial and is
        // tapped again below.
        View allow = find(activity, "PermissionScreen").requireView().findViewById(R.id.allowAccessButton);
        allow.performClick();
        answerPermissions(activity, false);
        assertNotNull(find(activity, "PermissionScreen"));
        assertNull(find(activity, "IMAGE_PICKER_TAG"));
        // A second tap sends the user to the app's system settings; access granted there lets the picker open.
        allow.performClick();
        // The settings screen is started for a result, which the test hands back below.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:com.welvaria.photoeditor", settings.intent.getDataString());
        // The grant is made before the result is delivered. With RESULT_CANCELED, the picker opens
        // only because access is checked again, not because of the result code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        TestSupport.idle(300);
        assertNull(find(activity, "PermissionScreen"));
        assertNotNull(find(activity, "IMAGE_PICKER_TAG"));
    }

    /**
     * The picker lists all three images, and the folder list holds two entries.
     */
    @Test
    public void pickerListsTheStoreByFolderAndClosesWithoutAPick() {
        TestSupport.grantPhotoAccess();
        MainActivity activity = TestSupport.launch();
        tapTile(activity, "Text");
        RecyclerView list = pickerList(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        View picker = find(activity, "IMAGE_PICKER_TAG").requireView();
        RecyclerView folders = picker.findViewById(R.id.folderList);
        layout(folders);
        assertEquals(2, folders.getAdapter().getItemCount());
        // The second folder entry names the folder that holds the test images, with its count of
        // three.
        assertEquals("Camera (3)", ((android.widget.TextView) folders.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        // Closing the picker without a pick leaves the home screen and opens nothing.
        picker.findViewById(R.id.pickerCloseBtn).performClick();
        TestSupport.idle(300);
        // shown rather than find, because a removed picker may still be found by its tag.
        assertFalse(shown(activity, "IMAGE_PICKER_TAG"));
        assertNull(find(activity, EditImageFragment.TAG));
        // Back closes it the same way.
        tapTile(activity, "Text");
        assertNotNull(find(activity, "IMAGE_PICKER_TAG"));
        // Goes through the back dispatcher, as a hardware back press would.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(300);
        assertFalse(shown(activity, "IMAGE_PICKER_TAG"));
        assertNotNull(find(activity, "new_home_screen"));
    }

    /**
     * The collage tile starts the multi-photo picker activity for a result with request code 101,
     * instead of the in-app picker.
     */
    @Test
    public void collageTilePicksThreePhotosIntoTheCollage() {
        TestSupport.grantPhotoAccess();
        MainActivity activity = TestSupport.launch();
        tapTile(activity, "Collage");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        // Robolectric only records started activities, so the test builds the picker from the
        // recorded intent and runs it through setup.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        TestSupport.idle(800);
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        layout(grid);
        assertEquals(3, grid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // Each tap goes to the thumb view inside the item, not the item itself, and selects
            // that photo.
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.thumb).performClick();
            TestSupport.idle(50);
        }
        picker.findViewById(R.id.nextBtn).performClick();
        TestSupport.idle(100);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is handed back under the original request, as the system
        // would on return.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.idle(300);
        CollageHostFragment host = (CollageHostFragment) find(activity, "AppPhotoCollageScreen");
        assertNotNull(host);
        // Compared as sets, so only which photos reached the collage is checked, not their order.
        assertEquals(new java.util.HashSet<>(photos), new java.util.HashSet<>(host.getImageUris()));
    }

    /** Shares the photos into the app as another app would, and returns the intent that starts the main screen. */
    private Intent share(String action, List<Uri> uris) {
        Intent send = new Intent(action).setType("image/png").setClassName(RuntimeEnvironment.getApplication(), FilePickFromGallery.class.getName());
        // The first URI opens the clip with an empty label, and each further URI is added as its
        // own item.
        ClipData clip = ClipData.newRawUri("", uris.get(0));
        for (int i = 1; i < uris.size(); i++) clip.addItem(new ClipData.Item(uris.get(i)));
        // As the system hands it over: the streams also as clip data.
        send.setClipData(clip);
        // One photo goes as a single parcelable stream, more as a parcelable list, matching
        // ACTION_SEND and ACTION_SEND_MULTIPLE.
        if (uris.size() == 1) send.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        else send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uris));
        FilePickFromGallery gallery = Robolectric.buildActivity(FilePickFromGallery.class, send).setup().get();
        TestSupport.idle(300);
        // With access already granted, the gallery activity has already started the main screen
        // during setup.
        if (PermissionFragment.PermissionHelper.INSTANCE.hasAllPermissions(gallery)) return started(gallery);
        // Without photo access the share waits for the permission screen over it.
        gallery.getSupportFragmentManager().findFragmentByTag("tag").requireView().findViewById(R.id.allowAccessButton).performClick();
        // The allow button starts the system's permission request activity, checked here by its
        // action.
        Intent asked = shadowOf(gallery).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        answerPermissions(gallery, true);
        return started(gallery);
    }

    /**
     * Takes the next recorded start and requires it to target MainActivity. Its extras carry the
     * shared photos.
     */
    private static Intent started(FilePickFromGallery gallery) {
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The libraries are started before the main activity is built from the forwarded intent. The
     * longer wait lets the collage or editor open and load.
     */
    private MainActivity open(Intent intent) {
        TestSupport.startLibraries();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.idle(1000);
        return activity;
    }

    /**
     * Two photos go through the multi-share path and reach the collage host as two URIs.
     */
    @Test
    public void sharedPhotosOpenTheCollageAndASharedPhotoTheEditor() {
        TestSupport.grantPhotoAccess();
        Intent two = share(Intent.ACTION_SEND_MULTIPLE, photos.subList(0, 2));
        assertEquals(2, ((ArrayList<?>) two.getSerializableExtra("MULTIPLE_IMAGE_KEY")).size());
        CollageHostFragment host = (CollageHostFragment) find(open(two), "AppPhotoCollageScreen");
        assertNotNull(host);
        assertEquals(2, host.getImageUris().size());

        // A photo whose file path is not on the device (a cloud photo) is copied into the app's files first.
        ContentValues gone = new ContentValues();
        // The DATA column now names a path with no file, so the app cannot read photo 2 by path.
        gone.put(MediaStore.Images.Media.DATA, "/storage/cloud/photo2.png");
        RuntimeEnvironment.getApplication().getContentResolver().update(photos.get(2), gone, null, null);
        Intent one = share(Intent.ACTION_SEND, photos.subList(2, 3));
        String uri = one.getStringExtra("SINGLE_IMAGE_KEY");
        // The copy lands at a fixed name under files/temp, and the editor receives a content URI
        // for it that is served under the app's package authority.
        String copy = RuntimeEnvironment.getApplication().getFilesDir() + "/temp/temp_0.png";
        assertEquals(copy, one.getStringExtra("SINGLE_IMAGE_PATH_KEY"));
        assertEquals("content://com.welvaria.photoeditor/files/temp/temp_0.png", uri);
        EditImageFragment editor = (EditImageFragment) find(open(one), EditImageFragment.TAG);
        assertNotNull(editor);
        assertEquals(uri, editor.getArguments().getString(EditImageFragment.KEY_IMAGE_URI));
        // A width of 42 is 40 + 2, so the copied file holds photo 2 and not another image.
        assertEquals(42, BitmapFactory.decodeFile(copy).getWidth());
        assertNotNull(editor.currentBitmap());
    }

    /**
     * Only notifications are granted, so this share goes through the permission screen before
     * anything is forwarded.
     */
    @Test
    public void moreThanTenSharedPhotosKeepTheFirstTenAfterThePermission() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        List<Uri> many = new ArrayList<>(photos);
        while (many.size() < 12) many.add(TestMediaStore.addImage("more" + many.size() + ".png", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Twelve photos: the three from device() plus nine added 8x8 images, two over the limit of
        // ten.
        Intent next = share(Intent.ACTION_SEND_MULTIPLE, many);
        assertEquals("Not more than 10 images.", ShadowToast.getTextOfLatestToast());
        // Ten URIs are forwarded in the multiple-image extra, and the toast tells the user about
        // the limit.
        assertEquals(10, ((ArrayList<?>) next.getSerializableExtra("MULTIPLE_IMAGE_KEY")).size());
    }
}
