/*
 * Holds up to five Long values keyed by slot numbers 0 to 4. The values are filled by decoding an
 * encoded string and turned back into a map through toMap.
 */
package unnamed;

import java.util.HashMap;

public final class LongSlotRecord extends EncodedRecord {

	public Long valueAt0;

	public Long valueAt1;

	public Long valueAt2;

	public Long valueAt3;

	public Long valueAt4;

	public LongSlotRecord(final String encodedValue) {
		super();
		final HashMap map = EncodedRecord.decode(encodedValue);
		// If decoding yields null, all five slots stay null instead of failing. A slot whose key
		// is missing from the map is also null.
		if (map != null) {
			this.valueAt0 = (Long)map.get(Integer.valueOf(0));
			this.valueAt1 = (Long)map.get(Integer.valueOf(1));
			this.valueAt2 = (Long)map.get(Integer.valueOf(2));
			this.valueAt3 = (Long)map.get(Integer.valueOf(3));
			this.valueAt4 = (Long)map.get(Integer.valueOf(4));
		}
	}

	/**
	 * Every slot is put even when null, so the map always has exactly the keys 0 to 4.
	 */
	@Override
	public final HashMap toMap() {
		final HashMap hashMap = new HashMap();
		hashMap.put(0, this.valueAt0);
		hashMap.put(1, this.valueAt1);
		hashMap.put(2, this.valueAt2);
		hashMap.put(3, this.valueAt3);
		hashMap.put(4, this.valueAt4);
		return hashMap;
	}
}
