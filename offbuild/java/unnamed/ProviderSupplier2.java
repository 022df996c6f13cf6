/*
 * Factory that returns the bound provider's instance after first passing it through
 * `ProvisionChecks.checkProvided`.
 */
package unnamed;

public final class ProviderSupplier2 implements Factory {
  public final Provider3 provider;

  public ProviderSupplier2(BoundInstanceProvider instanceProvider) {
    this.provider = instanceProvider;
  }

  @Override
  public final Object get() {
    return ProvisionChecks.checkProvided(((BoundInstanceProvider) this.provider).provideInstance());
  }
}
