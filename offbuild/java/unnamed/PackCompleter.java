/*
 * Marks one pack as complete. It looks up the pack's state, deletes the pack file for the given
 * version and timestamp if one exists, and then sets the state's status to 4.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PackCompleter implements StoreCallable {
    public final StoreProvider source;
    public final String packId;
    public final int version;
    public final long timestamp;

    public PackCompleter(StoreProvider source, String packId, int version, long timestamp) {
        this.source = source;
        this.packId = packId;
        this.version = version;
        this.timestamp = timestamp;
    }

    @Override public final Object call() {
        StoreProvider source = this.source;
        String[] packIds = {this.packId};
        List list = Arrays.asList(packIds);
        // The lookup takes a one-element id list and returns a map, so the state is read back
        // under the same pack id; a missing entry yields null.
        PackState packState = (PackState) ((Map) source.execute(new PackStateLookup(source, list))).get(this.packId);
        if (packState != null) {
            int i = packState.details.status;
            // The same message is logged for a missing state and for status 4, 5 or 6, and file
            // deletion runs in every case.
            if (i == 5 || i == 6 || i == 4) {
                StoreProvider.logger.log(String.format("Could not find pack %s while trying to complete it", this.packId), new Object[0]);
            }
        } else {
            StoreProvider.logger.log(String.format("Could not find pack %s while trying to complete it", this.packId), new Object[0]);
        }
        AppProvider appProvider = source.appProvider;
        if (appProvider.getPackFile(this.packId, this.version, this.timestamp).exists()) {
            AppProvider.deleteFile(appProvider.getPackFile(this.packId, this.version, this.timestamp));
        }
        if (packState != null) {
            packState.details.status = 4;
        }
        return null;
    }
}
