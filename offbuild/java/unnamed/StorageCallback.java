/*
 * Callback interface receiving a clear notice, a key query, and timed string entries.
 */
package unnamed;

public interface StorageCallback {

	void onCleared();

	String getKey();

	void onEntry(final long time, final String value);
}
