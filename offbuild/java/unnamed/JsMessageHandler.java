/*
 * A two-field object that serves several callback interfaces, each reading target and payload as
 * the types it needs. The Map constructor sets dispatchMessage up to send that map under the name
 * "sendMessageToNativeJs" to a MessageSink. sendBundleToAm needs a String target and a Bundle
 * payload, and failJavascriptEngine needs the future and provider pair. A method called on an
 * instance built for a different role fails its casts with ClassCastException. onError does
 * nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Map;

public final class JsMessageHandler implements EventHandler, MessageHandler, ErrorHandler, TaskHandler {
    public final Object target;
    public final Object payload;

    public JsMessageHandler(Map map) {
        this.target = "sendMessageToNativeJs";
        this.payload = map;
    }

    public JsMessageHandler(JsEngineProvider jsEngineProvider, ValueFuture valueFuture) {
        this.target = valueFuture;
        this.payload = jsEngineProvider;
    }

    public JsMessageHandler(Object obj, Object obj2) {
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onSuccess(Object obj) {
        CallbackResult result = (CallbackResult) obj;
    }

    @Override
    public final void dispatchMessage(Object obj) {
        ((MessageSink) obj).send((String) this.target, (Map) this.payload);
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void sendBundleToAm(AdMessenger adMessenger) throws RemoteException {
        adMessenger.sendBundle("am", (String) this.target, (Bundle) this.payload);
    }

    /**
     * Fails the pending future with a JsEngineException, then resets the provider.
     */
    @Override
    public final void failJavascriptEngine() {
        ((ValueFuture) this.target).setException(new JsEngineException("Unable to obtain a JavascriptEngine."));
        ((JsEngineProvider) this.payload).reset();
    }
}
