/*
 * Abstract notification style base that renders icons into bitmaps and links itself to a
 * NotificationBuilder. setBuilder must run before the bitmap helpers, because they read the
 * builder's context. createIconBitmap first refreshes a resource icon's stored id by resolving its
 * full name again, then draws the loaded drawable, optionally tinted, into a new ARGB_8888 bitmap.
 * createIconWithBackground uses it to paint the notification_icon_background resource and then
 * draws another drawable centered on top. Subclasses supply apply and getTemplateName, and may
 * override the content-view factories and reset.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import com.welvaria.photoeditor.R;

public abstract class NotificationIconHelper
{
    /**
     * Null until setBuilder assigns it, and both bitmap methods dereference it without a check.
     */
    public NotificationBuilder builder;
    
    public NotificationIconHelper() {
        super();
    }
    
    /**
     * Returns a size by size bitmap, or one at the drawable's intrinsic dimensions when size is 0.
     * A nonzero colorFilter is applied in SRC_IN mode, so that color replaces the drawable's
     * colors wherever it is opaque.
     */
    public final Bitmap createIconBitmap(final IconCompat icon, final int colorFilter, final int size) {
        final Context context = this.builder.context;
        // For type 2 icons, mObj1 holds a full resource name and mInt1 a stored id, which is
        // resolved again here in case it is stale.
        if (icon.mType == 2) {
            final Object resource = icon.mObj1;
            if (resource != null) {
                final String fullName = (String)resource;
                if (fullName.contains((CharSequence)":")) {
                    // For "pkg:drawable/ic", the split at ":" gives package "pkg" and
                    // "drawable/ic", and the split at "/" gives type "drawable" and name "ic".
                    final String typeAndName = fullName.split(":", -1)[1];
                    final String resType = typeAndName.split("/", -1)[0];
                    final String resName = typeAndName.split("/", -1)[1];
                    final String resPackage = fullName.split(":", -1)[0];
                    if ("0_resource_name_obfuscated".equals(resName)) {
                        Log.i("IconCompat", "Found obfuscated resource, not trying to update resource id for it");
                    }
                    else {
                        final String iconPackage = icon.getResPackage();
                        Resources resources;
                        // The "android" package uses system resources, and other packages need
                        // their own Resources from the PackageManager. A missing package only logs
                        // and leaves resources null.
                        if ("android".equals(iconPackage)) {
                            resources = Resources.getSystem();
                        }
                        else {
                            final PackageManager packageManager = context.getPackageManager();
                            try {
                                final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(iconPackage, 8192);
                                if (applicationInfo != null) {
                                    resources = packageManager.getResourcesForApplication(applicationInfo);
                                }
                                else {
                                    resources = null;
                                }
                            }
                            catch (PackageManager.NameNotFoundException ex) {
                                Log.e("IconCompat", String.format("Unable to find pkg=%s for icon", iconPackage), (Throwable)ex);
                                resources = null;
                            }
                        }
                        // Without Resources the current mInt1 is reused, so no change is found.
                        // getIdentifier returns 0 for an unknown name, and that 0 then replaces
                        // the id.
                        final int identifier = resources != null ? resources.getIdentifier(resName, resType, resPackage) : icon.mInt1;
                        if (icon.mInt1 != identifier) {
                            Log.i("IconCompat", "Id has changed for " + iconPackage + " " + fullName);
                            icon.mInt1 = identifier;
                        }
                    }
                }
            }
        }
        // Loads the drawable through the platform Icon with the builder's context.
        final Drawable drawable = IconCompat.Api23Impl.loadDrawable(IconCompat.Api23Impl.toIcon(icon, context), context);
        int width;
        // For example, size 48 yields a 48x48 bitmap whatever the drawable's own dimensions are.
        if (size == 0) {
            width = drawable.getIntrinsicWidth();
        }
        else {
            width = size;
        }
        int height;
        if (size == 0) {
            height = drawable.getIntrinsicHeight();
        }
        else {
            height = size;
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        if (colorFilter != 0) {
            // mutate keeps the tint off other drawables that share the same constant state.
            drawable.mutate().setColorFilter(new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN));
        }
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
    
    /**
     * Stores the template name under the compat-template extra; a null name adds nothing.
     */
    public void addCompatExtras(final Bundle bundle) {
        final String templateName = this.getTemplateName();
        if (templateName != null) {
            bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName);
        }
    }
    
    /**
     * Draws the background tinted with tint at size pixels, then the iconId drawable centered at
     * iconSize pixels and painted white.
     */
    public final Bitmap createIconWithBackground(final int iconId, final int size, final int iconSize, int tint) {
        if (tint == 0) {
            tint = 0;
        }
        final Context context = this.builder.context;
        final PorterDuff.Mode defaultTintMode = IconCompat.DEFAULT_TINT_MODE;
        final Bitmap bitmap = this.createIconBitmap(IconCompat.createWithResource(context.getResources(), context.getPackageName(), R.drawable.notification_icon_background), tint, size);
        final Canvas canvas = new Canvas(bitmap);
        final Drawable mutate = this.builder.context.getResources().getDrawable(iconId).mutate();
        mutate.setFilterBitmap(true);
        // Size 40 and iconSize 24 give inset 8 and bounds 8 to 32 on both axes. With size 40 and
        // iconSize 25, integer division gives inset 7, leaving one spare pixel at the right and
        // bottom.
        final int inset = (size - iconSize) / 2;
        mutate.setBounds(inset, inset, inset + iconSize, inset + iconSize);
        // -1 is opaque white as an ARGB int, and SRC_ATOP recolors the drawable while keeping its
        // alpha.
        mutate.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
        mutate.draw(canvas);
        return bitmap;
    }
    
    public abstract void apply(final ExtenderBuilder extenderBuilder);
    
    /**
     * The content-view factories return null unless a subclass overrides them.
     */
    public RemoteViews makeBigContentView() {
        return null;
    }
    
    public RemoteViews makeContentView() {
        return null;
    }
    
    public abstract String getTemplateName();
    
    public void reset() {
    }
    
    /**
     * Relinks only when the builder changes, and calls setStyle so the new builder refers back to
     * this style. Passing null clears only this side's reference.
     */
    public final void setBuilder(final NotificationBuilder builder) {
        if (this.builder != builder) {
            this.builder = builder;
            if (builder != null) {
                builder.setStyle(this);
            }
        }
    }
}
