/*
 * Deprecated subclass of LegacyAdapterBase that adds nothing beyond an int constructor.
 */
package unnamed;

@Deprecated()
public final class LegacyAdapterStub extends LegacyAdapterBase {

	public LegacyAdapterStub(final int value) {
	}
}
