/*
 * Hands its superclass a value from a static call in the measurement library's internal package.
 */
package unnamed;

public final class MeasurementSession extends MeasurementRequestBase implements MeasurementRequestSpec {
    public MeasurementSession() {
        super(com.google.android.gms.internal.measurement.d.u());
    }
}
