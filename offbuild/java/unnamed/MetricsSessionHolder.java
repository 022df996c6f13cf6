/*
 * Holds an optional log session wrapper. The no-argument form is checked against SDK levels below
 * 31 and keeps no session, while the LogSessionId form wraps the given id.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class MetricsSessionHolder {

	public final LogSessionWrapper session;

	static {
		if (DeviceInfo.sdkInt < 31) {
			final MetricsSessionHolder holder = new MetricsSessionHolder();
		} else {
			int sentinel = LogSessionWrapper.sentinel;
		}
	}

	public MetricsSessionHolder() {
		super();
		this.session = null;
		StateChecks.checkState(DeviceInfo.sdkInt < 31);
	}

	public MetricsSessionHolder(final LogSessionId id) {
		final LogSessionWrapper wrapper = new LogSessionWrapper(id);
		this.session = wrapper;
	}
}
