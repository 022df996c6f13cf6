/*
 * Named task that, when run, resets a pushed stream on the connection and removes its id from the
 * connection's pending push requests.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PushHeadersTask extends NamedRunnable {
    public final FramedConnection connection;

    public final List requestHeaders;
    public final int streamId;

    public PushHeadersTask(FramedConnection framedConnection, Object[] formatArgs, int streamId, ArrayList list, boolean finished) {
        super("OkHttp %s Push Headers[%s]", formatArgs);
        this.connection = framedConnection;
        this.streamId = streamId;
        this.requestHeaders = list;
    }

    @Override
    public final void execute() {
        try {
            this.connection.frameWriter.rstStream(this.streamId, 6);
            // The pending map belongs to the connection, so removal happens under the connection's
            // lock. It only happens after rstStream succeeds, because an IOException skips it.
            synchronized (this.connection) {
                this.connection.currentPushRequests.remove(this.streamId);
            }
        } catch (IOException e) {
        }
    }
}
