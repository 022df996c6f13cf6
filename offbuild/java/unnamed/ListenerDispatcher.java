/*
 * Handles events for one of two targets chosen by the constructor. One is an AdWebView whose
 * content height follows "height" entries in event maps. The other is an AdEventReceiver, held
 * weakly, whose listeners are told about "_ac" events. mType records which constructor ran and
 * picks the branch in handleEvent.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class ListenerDispatcher implements EventHandler {
    /**
     * 0 means mTarget is an AdWebView; 1 means it is a WeakReference to an AdEventReceiver.
     */
    public final int mType;
    public final Object mTarget;

    public ListenerDispatcher(AdWebView webView) {
        this.mType = 0;
        this.mTarget = webView;
    }

    public ListenerDispatcher(AdEventReceiver receiver) {
        this.mType = 1;
        // Held weakly, so a receiver with no other references can be collected; later events then
        // find null and are dropped.
        this.mTarget = new WeakReference<>(receiver);
    }

    @Override
    public final void handleEvent(Object obj, Map map) {
        switch (this.mType) {
            case 0:
                if (map != null) {
                    String str = (String) map.get("height");
                    // Missing or empty heights are ignored; a non-numeric value throws
                    // NumberFormatException, which the catch below logs.
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            int parseInt = Integer.parseInt(str);
                            // Locks the web view while it compares and stores the height;
                            // requestLayout runs only on a change, e.g. 300 to 320 but not 320 to
                            // 320.
                            synchronized (this.mTarget) {
                                AdWebView webView = (AdWebView) this.mTarget;
                                if (webView.contentHeight != parseInt) {
                                    webView.contentHeight = parseInt;
                                    webView.requestLayout();
                                }
                            }
                        } catch (Exception e) {
                            AdsLogger.logWarningThrowable("Exception occurred while getting webview content height", e);
                        }
                    }
                }
                return;
            default:
                AdEventReceiver receiver = (AdEventReceiver) ((WeakReference) this.mTarget).get();
                // Only the event named "_ac" is handled, and the secondary listener also hears of
                // it when FORWARD_AC_EVENT is on.
                if (receiver != null && "_ac".equals((String) map.get("eventName"))) {
                    receiver.primaryListener.onEventReceived();
                    Flag flag = Flags.FORWARD_AC_EVENT;
                    if (((Boolean) ComponentHolder.INSTANCE.flagRegistry.getValue(flag)).booleanValue()) {
                        receiver.secondaryListener.onEventForwarded();
                    }
                }
                return;
        }
    }
}
