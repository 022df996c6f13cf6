/*
 * Finds the app's launcher activity through the package's MAIN/LAUNCHER intent, runs the library
 * initializers through the startup provider, then builds and starts that activity under
 * Robolectric with native graphics on a 360x640dp xhdpi screen. After about a second of combined
 * real and main-looper time, it prints the visible view tree, draws the window's decor view into a
 * bitmap and writes it as PNG. The initializers run before the activity is built, matching a
 * device where the provider starts before any activity. Every printed line starts with "LAUNCH:".
 */
package com.welvaria.photoeditor.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test (surefire skips it: the name does not end in Test): started by {@link LaunchMain}.
 * Resolves the manifest's launcher activity, starts it under Robolectric and saves its window as PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        // With several launcher activities, only the first one the package manager returns is
        // started.
        String name = found.get(0).activityInfo.name;
        System.out.println("LAUNCH: launcher activity = " + name);
        // The library initializers that a device runs from the merged manifest's startup provider.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
                "com.welvaria.photoeditor.androidx-startup");
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main.setClassName(RuntimeEnvironment.getApplication(), name))
                .setup().get();
        // 100 steps of a 10 ms sleep plus a 10 ms main-looper advance give background threads and
        // posted main-thread work about one second each.
        for (int i = 0; i < 100; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); }

        View decor = activity.getWindow().getDecorView();
        System.out.println("LAUNCH: window " + decor.getWidth() + "x" + decor.getHeight());
        dump(decor, "  ");
        // At w360dp-h640dp xhdpi (density 2) the decor view is laid out at 720x1280 pixels, so the
        // PNG has that size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The "launch.screenshot" system property picks the output path; without it the file goes
        // to target/screenshot.png, resolved against the working directory.
        File out = new File(System.getProperty("launch.screenshot", "target/screenshot.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("LAUNCH: screenshot saved to " + out + " (" + out.length() + " bytes)");
    }

    private static void dump(View v, String indent) {
        String text = v instanceof TextView ? " text='" + ((TextView) v).getText() + "'" : "";
        // A view is printed only if it is visible and has an id or text, but its children are
        // visited either way.
        if (v.getVisibility() == View.VISIBLE && (v.getId() != View.NO_ID || !text.isEmpty()))
            System.out.println("LAUNCH:" + indent + v.getClass().getSimpleName()
                    + (v.getId() != View.NO_ID && v.getId() > 0x7f000000 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "")
                    + text + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        // Each level of nesting adds two spaces of indent.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
