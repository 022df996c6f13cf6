/*
 * Message type whose two constructors both pass the base class the value returned by m.w().
 */
package unnamed;

public final class MeasurementStub extends MeasurementMessageBase implements MeasurementMessageSpec {

	public MeasurementStub() {
		super(com.google.android.gms.internal.measurement.m.w());
	}

	public MeasurementStub(int i) {
		super(com.google.android.gms.internal.measurement.m.w());
	}
}
