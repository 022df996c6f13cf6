/*
 * Holds a caller-supplied map, plus one static AtomicLong counter shared by every instance and
 * starting at zero.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class CounterMap {
    public final Map map;
	public static final AtomicLong nextId = new AtomicLong();

    public CounterMap(Map map2) {
        super();
		map = map2;
    }
}
