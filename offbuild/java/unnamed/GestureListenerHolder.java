/*
 * Creates a platform GestureDetector for the given context and listener once, at construction, and
 * keeps it in a nested Detector holder.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureListenerHolder {

   public final Detector detectorHolder;

   public GestureListenerHolder(Context context, androidx.recyclerview.widget.t.e listener) {
      detectorHolder = new Detector(context, listener);
   }

   public static final class Detector {

      public final GestureDetector gestureDetector;

      public Detector(Context context, androidx.recyclerview.widget.t.e listener) {
         // A null handler makes the detector use the constructing thread's Looper.
         gestureDetector = new GestureDetector(context, listener, null);
      }
   }
}
