package com.welvaria.photoeditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import androidx.startup.InitializationProvider;
import com.welvaria.stubserver.StubServers;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import unnamed.ImageSaveFragment;

/**
 * What the tests share: the stand-in servers, the host's part of the start (the library initializers that
 * a device runs from the merged manifest's startup provider), the launcher start, and a clock that lets the
 * main looper and the app's background work run.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in servers once per JVM and points the app at them (the "photoeditor.server" setting). */
    public static synchronized void startServers() throws Exception {
        try {
            StubServers.port();
        } catch (IllegalStateException notStarted) {
            StubServers.start(0);
        }
        System.setProperty("photoeditor.server", StubServers.baseUrl());
    }

    /** Runs the androidx.startup initializers that the manifest declares (WorkManager, process lifecycle). */
    public static void startLibraries() {
        // What the device gives the app and Robolectric leaves unset: its process name (WorkManager runs
        // work only in the default process) and a connected network (the analytics workers require one).
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), caps);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.welvaria.photoeditor.androidx-startup");
    }

    /** A user who already allowed photo access and notifications. */
    public static void grantPhotoAccess() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the launcher activity from the manifest's launcher intent, as the system does. */
    public static MainActivity launch() {
        startLibraries();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        main.setClassName(app, name);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(300);
        return activity;
    }

    /** Lets time pass: the main looper's clock advances and background threads get real time to run. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 10) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Measures and lays out a view at a phone's 1080x1920 pixels, as a window would. */
    public static <V extends View> V layout(V v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** The image file that the save screen wrote, decoded once it is written. */
    public static Bitmap savedImage(ImageSaveFragment save) {
        waitFor("image saved", () -> save.getImageUri() != null);
        return BitmapFactory.decodeFile(TestMediaStore.fileOf(Long.parseLong(save.getImageUri().getLastPathSegment())).getPath());
    }

    /** The same colour, give or take a saved file's compression. */
    public static void assertNear(int expected, int actual) {
        assertTrue(String.format("#%08X is not #%08X", actual, expected), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    /** Lets time pass until done holds, for at most thirty seconds (a loaded machine is slow); fails naming what did not happen. */
    public static void waitFor(String what, BooleanSupplier done) {
        for (int t = 0; t < 300 && !done.getAsBoolean(); t++) idle(100);
        assertTrue(what, done.getAsBoolean());
    }
}
