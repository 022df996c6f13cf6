/*
 * Takes a snapshot of an image's drawable, URI, aspect ratio, width and height from a remote proxy
 * when constructed, so the getters only return cached fields and make no remote calls. Each
 * property is read in its own try block, so a RemoteException on one is logged and replaced by a
 * fallback without stopping the others.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

public final class RemoteImageInfo extends ImageInfoBase {
    public RemoteImageInfo(RemoteImageInfoProxy delegate) {
        this.delegate = delegate;
        Uri uri = null;
        Drawable drawable;
        try {
            // A null handle means no drawable, and the unwrapped object must be a Drawable or the
            // cast throws.
            ObjectHandle handle = delegate.getDrawableHandle();
            if (handle != null) {
                drawable = (Drawable) ObjectWrapper.unwrap(handle);
            } else {
                drawable = null;
            }
        } catch (RemoteException e) {
            AdsLogger.logErrorThrowable("", e);
            drawable = null;
        }
        this.drawable = drawable;
        try {
            uri = this.delegate.getUri();
        } catch (RemoteException e) {
            AdsLogger.logErrorThrowable("", e);
        }
        // uri keeps its null start value when getUri throws.
        this.uri = uri;
        double aspectRatio;
        try {
            aspectRatio = this.delegate.getAspectRatio();
        } catch (RemoteException e) {
            AdsLogger.logErrorThrowable("", e);
            // A failed read yields a ratio of 1.0 here, while width and height fall back to -1
            // below.
            aspectRatio = 1.0D;
        }
        this.aspectRatio = aspectRatio;
        int height = -1;
        int width;
        try {
            width = this.delegate.getWidth();
        } catch (RemoteException e) {
            AdsLogger.logErrorThrowable("", e);
            width = -1;
        }
        this.width = width;
        try {
            height = this.delegate.getHeight();
        } catch (RemoteException e) {
            AdsLogger.logErrorThrowable("", e);
        }
        this.height = height;
    }

    public final Drawable drawable;
    public final double aspectRatio;
    public final Uri uri;
    public final int height;
    public final int width;
    public final RemoteImageInfoProxy delegate;

    @Override
    public final Drawable getDrawable() { return this.drawable; }

    @Override
    public final double getAspectRatio() { return this.aspectRatio; }

    @Override
    public final Uri getUri() { return this.uri; }

    @Override
    public final int getHeight() { return this.height; }

    @Override
    public final int getWidth() { return this.width; }
}
