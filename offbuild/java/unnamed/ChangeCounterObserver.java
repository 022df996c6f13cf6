/*
 * Counts content changes by incrementing the shared atomic ContentChangeCounter.changeCount on
 * every onChange.
 */
package unnamed;

import android.database.ContentObserver;

public final class ChangeCounterObserver extends ContentObserver {
  public ChangeCounterObserver() {
    // With no Handler, onChange is not posted to any looper thread.
    super(null);
  }

  @Override
  public final void onChange(boolean self) {
    ContentChangeCounter.changeCount.incrementAndGet();
  }
}
