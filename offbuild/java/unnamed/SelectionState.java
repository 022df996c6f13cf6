/*
 * Holds a track group array together with per-track enabled, supported and ready flags.
 */
package unnamed;

public final class SelectionState {

    public final TrackGroupArray trackGroupArray;
    public final boolean[] trackEnabled;
    public final boolean[] trackSupported;
    public final boolean[] trackReady;

    public SelectionState(TrackGroupArray trackGroupArray, boolean[] trackEnabled) {

        this.trackGroupArray = trackGroupArray;
        this.trackEnabled = trackEnabled;

        // trackSupported and trackReady get one entry per track group and start all false.
        // trackEnabled keeps the caller's array and its length.
        int trackCount = trackGroupArray.length;
        this.trackSupported = new boolean[trackCount];
        this.trackReady = new boolean[trackCount];
    }
}
