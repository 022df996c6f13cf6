/*
 * Detaches a WebView from its parent ViewGroup for an overlay, recording its layout params,
 * context, parent and child index, and marks it as in overlay state; without a ViewGroup parent it
 * throws OverlayException.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class WebViewOverlayHolder {

    public final ViewGroup.LayoutParams layoutParams;

    public final ViewGroup parentGroup;

    public final Context context;
    public final int childIndex;

    public WebViewOverlayHolder(MessageSink webView) throws OverlayException {
        this.layoutParams = webView.getLayoutParams();
        ViewParent parent = webView.getParent();
        this.context = webView.getWebViewContext();
        if (parent != null && parent instanceof ViewGroup) {
            this.parentGroup = (ViewGroup) parent;
            // The index is read before removeView, since afterwards indexOfChild would return -1.
            this.childIndex = this.parentGroup.indexOfChild(webView.getView());
            this.parentGroup.removeView(webView.getView());
            webView.setOverlayState(true);
        } else {
            throw new OverlayException("Could not get the parent of the WebView for an overlay.");
        }
    }

}
