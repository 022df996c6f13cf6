/*
 * Forwards a drag event to the activity so it requests drag-and-drop permissions for that event.
 */
package unnamed;

import android.app.Activity;
import android.view.DragEvent;

public final class DragPermissions
{
   public static void requestDragPermissions(
           final Activity activity,
           final DragEvent dragEvent)
   {
      activity.requestDragAndDropPermissions(dragEvent);
   }
}
