/*
 * Receives an image load. It holds the current request, gets start, ready, failed and cleared
 * events, and registers size callbacks alongside its inherited lifecycle callbacks.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends LifecycleCallback {
   void addSizeCallback(SizeCallback callback);

   void setRequest(ImageRequest request);

   void onResourceReady(Object resource);

   void onLoadFailed(Drawable drawable);

   void onLoadStarted(Drawable drawable);

   void onLoadCleared(Drawable drawable);

   void removeSizeCallback(SizeCallback callback);

   ImageRequest getRequest();
}
