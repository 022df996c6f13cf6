/*
 * Hands each completed result to its ResultCollector together with a fixed priority.
 */
package unnamed;

import java.util.List;

public final class TaskListener implements PendingResult.Listener<List<ResultCollector.Entry>> {
    public final ResultCollector owner;
    public final int priority;

    public TaskListener(ResultCollector collector) {
        this.owner = collector;
        // Every listener built here uses priority -9.
        this.priority = -9;
    }

    @Override
    public final void onComplete(PendingResult<List<ResultCollector.Entry>> result) {
        owner.onResult(result, priority);
    }
}
