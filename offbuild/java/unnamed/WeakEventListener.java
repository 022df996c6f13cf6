/*
 * Holds its WebViewEventTarget weakly, so the listener does not keep the target alive, and events
 * are ignored once the target has been collected. Otherwise each event runs the primary handler,
 * and also the secondary handler when the NOTIFY_SECONDARY flag reads true. The source and params
 * are not used.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakEventListener implements MessageListener {
   public final WeakReference targetReference;

   @Override
   public final void onEvent(Object source, Map params) {
      WebViewEventTarget target = (WebViewEventTarget)this.targetReference.get();
      if (target == null) {
         return;
      }
      target.primaryHandler.handleEvent();
      FlagKey flag = Flags.NOTIFY_SECONDARY;
      if ((Boolean)ComponentHolder.INSTANCE.tertiary.getValue(flag)) {
         target.secondaryHandler.handleFlaggedEvent();
      }
   }

   public WeakEventListener(WebViewEventTarget target) {
      this.targetReference = new WeakReference<>(target);
   }
}
