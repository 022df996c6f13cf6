/*
 * Subclass whose constructor only passes the result of a static factory call to its superclass.
 */
package unnamed;

public final class BillingDelegate extends com.google.android.gms.internal.play_billing.d
{
    public BillingDelegate() {
        super(com.google.android.gms.internal.play_billing.p.o());
    }
}
