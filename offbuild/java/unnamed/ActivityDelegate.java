/*
 * Abstract contract for an object that stands in for an activity: it receives the lifecycle
 * callbacks and handles content views, view lookup, title, toolbar, theme and menu calls.
 * Subclasses implement all of these except attachBaseContext and setLocalNightMode, which by
 * default return the context unchanged and do nothing. A static set of weak references, guarded by
 * a shared lock, tracks delegates without keeping them alive.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class ActivityDelegate {

    /**
     * Weak references let delegates be garbage collected while still listed; removeDelegate walks
     * this set under lock.
     */
    public static final CompactSet<WeakReference<ActivityDelegate>> delegates = new CompactSet<>();
    public static final Object lock = new Object();

    public static void removeDelegate(ActivityDelegate delegate) {
        synchronized (lock) {
            Iterator<WeakReference<ActivityDelegate>> i = delegates.iterator();
            while (i.hasNext()) {
                WeakReference<ActivityDelegate> ref = i.next();
                ActivityDelegate d = ref.get();
                // Removes the given delegate and also any entry whose referent has been collected,
                // so each call prunes stale references. With a null argument, only the cleared
                // entries are removed.
                if (d == delegate || d == null) {
                    i.remove();
                }
            }
        }
    }

    public abstract void onCreate();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPostResume();

    public abstract void onPostCreate();

    public abstract void onResume();

    public abstract void onDestroy();

    public abstract MenuInflater getMenuInflater();

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public abstract <T extends View> T findViewById(int id);

    public abstract void setTitle(CharSequence title);

    public abstract void setSupportActionBar(Toolbar toolbar);

    public abstract void setTheme(int theme);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract void setContentViewOnly(View view);

    public abstract boolean onMenuItemSelected(int itemId);

    public abstract ActionBarCompat getSupportActionBar();

    public Context attachBaseContext(Context baseContext) {
        return baseContext;
    }

    public void setLocalNightMode(int localNightMode) {

    }

}
