/*
 * Asks the pack service to record that one chunk of a module slice was transferred. It identifies
 * the chunk by session id, module name, slice id and chunk number, which are packed into a Bundle.
 * The call passes the client's package name, default options and a ServiceCallback tied to
 * taskSource, so the reply reaches that source. The service is read from the client's connection
 * when execute runs, not when the task is built.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class ChunkTransferredTask extends ServiceTask {
    public final PackServiceClient client;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final TaskSource taskSource;

    /**
     * parentSource goes to ServiceTask; taskSource is kept separately for the callback that
     * receives the service's reply.
     */
    public ChunkTransferredTask(PackServiceClient client, TaskSource parentSource, int sessionId, String moduleName,
            String sliceId, int chunkNumber, TaskSource taskSource) {
        super(parentSource);
        this.client = client;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.sliceId = sliceId;
        this.chunkNumber = chunkNumber;
        this.taskSource = taskSource;
    }

    @Override
    public final void execute() {
        PackServiceClient client = this.client;
        try {
            PackService service = client.connection.service;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", moduleName);
            bundle.putString("slice_id", sliceId);
            bundle.putInt("chunk_number", chunkNumber);
            service.notifyChunkTransferred(client.packageName, bundle, PackServiceClient.defaultOptions(),
                    new ServiceCallback(client, taskSource));
        } catch (RemoteException e) {
            PackServiceClient.LOG.error("notifyChunkTransferred", e);
        }
    }
}
