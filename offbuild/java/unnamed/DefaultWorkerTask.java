/*
 * A final, concrete WorkerTask that adds nothing to its superclass.
 */
package unnamed;

public final class DefaultWorkerTask extends WorkerTask {
    public DefaultWorkerTask() {
    }
}
