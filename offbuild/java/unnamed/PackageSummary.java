/*
 * Immutable value holding a count, an enabled flag and a version.
 */
package unnamed;

public final class PackageSummary {
	public final int count;
	public final boolean enabled;
	public final int version;
	
	/**
	 * Arguments map by position: startIndex to count, homeTileGrid to enabled, lastUpdated to
	 * version.
	 */
	public PackageSummary(int startIndex, boolean homeTileGrid, int lastUpdated) {
		this.count = startIndex;
		this.enabled = homeTileGrid;
		this.version = lastUpdated;
	}
}
