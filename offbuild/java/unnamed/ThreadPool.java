/*
 * Scheduled executor with a core pool of three threads made by the given factory.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ThreadPool extends ScheduledThreadPoolExecutor {
    public ThreadPool(WorkerThreadFactory threadFactory) {
        super(3, threadFactory);
    }
}
