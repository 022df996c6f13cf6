/*
 * Adapts a ConnectionHandler to ServiceClient.ConnectionListener by passing onConnected and
 * onConnectionSuspended, with its int argument unchanged, straight to the wrapped handler.
 */
package unnamed;

public final class ConnectionCallbacksWrapper implements ServiceClient.ConnectionListener {
    public final ConnectionHandler handler;

    public ConnectionCallbacksWrapper(ConnectionHandler connectionHandler) {
        this.handler = connectionHandler;
    }

    @Override // ServiceClient.ConnectionListener
    public final void onConnected() {
        this.handler.onConnected();
    }

    @Override // ServiceClient.ConnectionListener
    public final void onConnectionSuspended(int i) {
        this.handler.onConnectionSuspended(i);
    }
}
