/*
 * Records the display cutout geometry into the current session once, and keeps the activity window
 * in cutout layout mode 2 each time insets are applied. The session's cutoutRects string is read
 * under the session lock. A null value means nothing has been recorded yet, so later inset passes
 * skip the measurement once it is set. The insets are then passed on unchanged to the view's own
 * handling.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.Locale;

public final class DisplayCutoutListener implements View.OnApplyWindowInsetsListener {
    public final Activity activity;

    public DisplayCutoutListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        AppContext appContext = AppContext.instance;
        SessionInfo session = appContext.sessionStore.getSession();
        session.ensureLoaded();
        String str;
        synchronized (session.lock) {
            str = session.cutoutRects;
        }
        if (str == null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            SessionStore sessionStore = appContext.sessionStore;
            if (displayCutout != null) {
                SessionInfo targetSession = sessionStore.getSession();
                StringBuilder sb = new StringBuilder();
                for (Rect rect : displayCutout.getBoundingRects()) {
                    // Each rect becomes left,top,right,bottom with US-locale digits, joined by a
                    // bar. For example, rects (0,0,100,80) and (980,0,1080,80) give
                    // 0,0,100,80|980,0,1080,80.
                    String format = String.format(Locale.US, "%d,%d,%d,%d", Integer.valueOf(rect.left), Integer.valueOf(rect.top), Integer.valueOf(rect.right), Integer.valueOf(rect.bottom));
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append("|");
                    }
                    sb.append(format);
                }
                targetSession.setCutoutRects(sb.toString());
            } else {
                // No cutout stores an empty string, which is non-null and so also stops
                // re-measuring.
                sessionStore.getSession().setCutoutRects("");
            }
        }
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Attributes are written back only when the mode differs, which avoids a redundant window
        // update.
        if (2 != attributes.layoutInDisplayCutoutMode) {
            LayoutParamsCompat.setCutoutMode(attributes, 2);
            window.setAttributes(attributes);
        }
        return view.onApplyWindowInsets(windowInsets);
    }
}
