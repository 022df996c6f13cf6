/*
 * Starts a measurement session for an ad view and reports load and impression events through that
 * view. onReady and onImpression call startSession only while sessionStarted is false. Every entry
 * point is synchronized, so sessionStarted and adSession change together under one lock.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class NativeAdLoader implements ReadyListener, ImpressionListener
{
    public final Context context;
    public final MessageSink view;
    public final Settings2 config;
    public final ExecutorConfig info;
    public SessionHandle adSession;
    public boolean sessionStarted;

    public NativeAdLoader(Context context, MessageSink view, Settings2 detector, ExecutorConfig config) {
        this.context = context;
        this.view = view;
        this.config = detector;
        this.info = config;
    }

    public final synchronized void startSession() {
        if (!this.config.omEnabled) {
            return;
        }
        if (this.view == null) {
            return;
        }
        final AppContext appContext = AppContext.instance;
        if (!appContext.sessionManager.isInitialized(this.context)) {
            return;
        }
        // The version string joins the two numbers with a dot: for example, major 3 and minor 1
        // give "3.1".
        final String account = this.info.majorVersion + "." + this.info.minorVersion;
        // The script type is null only when the ad format type is 2; every other type sends
        // "javascript".
        final String scriptType = this.config.adFormat.getType() - 1 != 1 ? "javascript" : null;
        int n;
        int n2;
        // Format type 1 picks the pair (2, 3); otherwise render mode 1 picks (3, 1), and anything
        // else picks (1, 1).
        if (this.config.adFormat.getType() == 1) {
            n = 2;
            n2 = 3;
        } else if (this.config.renderMode == 1) {
            n2 = 1;
            n = 3;
        } else {
            n = 1;
            n2 = 1;
        }
        this.adSession = appContext.sessionManager.createSession(account, this.view.getWebView(), scriptType, n, n2, this.config.contentUrl);
        final SessionHandle adSession = this.adSession;
        final MessageSink sink = this.view;
        // A null session leaves sessionStarted false, so the next onReady or onImpression tries to
        // start again.
        if (adSession != null) {
            appContext.sessionManager.registerView(adSession, (View) sink);
            this.view.setSession(this.adSession);
            appContext.sessionManager.start(this.adSession);
            this.sessionStarted = true;
            this.view.dispatch("onSdkLoaded", new EventParams<>());
        }
    }

    @Override
    public final synchronized void onReady() {
        if (this.sessionStarted) {
            return;
        }
        this.startSession();
    }

    @Override
    public final synchronized void onImpression() {
        if (!this.sessionStarted) {
            this.startSession();
        }
        // The impression event is sent only when the feature is enabled and a session exists, so a
        // failed start sends nothing.
        boolean enabled = this.config.omEnabled;
        if (enabled && this.adSession != null) {
            final EventTarget view = this.view;
            if (view != null) {
                view.dispatch("onSdkImpression", new EventParams<>());
            }
        }
    }
}
