/*
 * Builds a new ServiceController from six providers on every call to b(). Five dependencies come
 * from each vn8 provider's b() followed by a cast. The client instead comes from provideClient()
 * on the client provider.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory2 implements ln8 {
  public final vn8 apiProvider;

  public final vn8 contextProvider;

  public final vn8 nameProvider;

  public final vn8 repoProvider;

  public final vn8 settingsProvider;

  public final vn8 clientProvider;

  public ServiceFactory2(
      mn8 apiProvider, vn8 contextProvider,
      vn8 nameProvider, vn8 repoProvider,
      vn8 settingsProvider, ServiceClientProvider clientProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
    this.repoProvider = repoProvider;
    this.settingsProvider = settingsProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public final Object b() {
    // Each cast throws ClassCastException if a provider yields another type; nothing here checks
    // for null.
    ServiceApi api = (ServiceApi) apiProvider.b();
    Context context = (Context) contextProvider.b();
    String name = (String) nameProvider.b();
    ServiceRepository repo = (ServiceRepository) repoProvider.b();
    ServiceSettings settings = (ServiceSettings) settingsProvider.b();
    // The field is typed vn8, but the constructor only accepts a ServiceClientProvider, so this
    // cast holds for every instance.
    ServiceClient client = ((ServiceClientProvider) clientProvider).provideClient();
    return new ServiceController(api, context, name, repo, settings, client);
  }
}
