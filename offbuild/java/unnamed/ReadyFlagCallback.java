/*
 * Task listener that sets the ready flag on its owning download task when markReady is called.
 */
package unnamed;

public final class ReadyFlagCallback extends TaskListener2 {
    public final DownloadTask owner;

    public ReadyFlagCallback(DownloadTask owner, ConfigHolder2 configHolder) {
        super(configHolder);
        this.owner = owner;
    }

    @Override public final void markReady() {
        owner.ready = true;
    }
}
