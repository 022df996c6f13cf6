/*
 * Both constructors hand the base class the same value from one static call, and the int argument
 * is ignored.
 */
package unnamed;

public final class DefaultViewModel2 extends DefaultRequestBase implements RequestSpec {
        public DefaultViewModel2() {
                super(com.google.android.gms.internal.ads.g0.D());
        }

        public DefaultViewModel2(int i) {
                super(com.google.android.gms.internal.ads.g0.D());
        }
}
