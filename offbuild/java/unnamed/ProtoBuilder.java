/*
 * Builder over a measurement message. Each mutator first calls `ensureMutable()`, then passes the
 * current instance to one static method of the message class, which clears or sets one of its
 * values. Both constructors start from the same default instance that `A()` returns.
 */
package unnamed;

public final class ProtoBuilder extends MessageBuilderBase implements MessageContract {
  public ProtoBuilder() {
    super(com.google.android.gms.internal.measurement.v.A());
  }

  public final void clearFlagA() {
    // `instance` is read only after `ensureMutable()` returns, so the change lands on whatever
    // instance that call leaves in place. The other mutators keep this same order.
    ensureMutable();
    com.google.android.gms.internal.measurement.v.M((com.google.android.gms.internal.measurement.v) this.instance);
  }

  public final void clearFlagB() {
    ensureMutable();
    com.google.android.gms.internal.measurement.v.K((com.google.android.gms.internal.measurement.v) this.instance);
  }

  public final void clearFlagC() {
    ensureMutable();
    com.google.android.gms.internal.measurement.v.P((com.google.android.gms.internal.measurement.v) this.instance);
  }

  public final void clearFlagD() {
    ensureMutable();
    com.google.android.gms.internal.measurement.v.I((com.google.android.gms.internal.measurement.v) this.instance);
  }

  public final void setFlagA(int i) {
    ensureMutable();
    com.google.android.gms.internal.measurement.v.N((com.google.android.gms.internal.measurement.v) this.instance, i);
  }

  public final void setFlagB(int i) {
    ensureMutable();
    com.google.android.gms.internal.measurement.v.Q((com.google.android.gms.internal.measurement.v) this.instance, i);
  }

  public ProtoBuilder(int i) {
    super(com.google.android.gms.internal.measurement.v.A());
  }
}
