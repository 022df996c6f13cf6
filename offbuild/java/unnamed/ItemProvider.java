/*
 * Assembles a new ItemInfo from five providers each time b is called. The name is read from the
 * ConfigModule's configProvider result, cast to ItemConfig, and is passed to f15.l before use.
 * Title, config and date come from the other providers. Options come from sourceProvider, which
 * must be an OptionsModule or the cast throws ClassCastException.
 */
package unnamed;

public final class ItemProvider implements ln8 {
  public final Provider3 contextProvider;
  public final Provider3 titleProvider;
  public final Provider3 itemProvider;
  public final Provider3 dateProvider;
  public final Provider3 sourceProvider;

  public ItemProvider(ConfigModule contextProvider, Provider3 titleProvider, Provider3 itemProvider, Provider3 dateProvider, Provider3 sourceProvider) {
    this.contextProvider = contextProvider;
    this.titleProvider = titleProvider;
    this.itemProvider = itemProvider;
    this.dateProvider = dateProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public final Object b() {
    String name = ((ItemConfig) ((ConfigModule) contextProvider).configProvider.b()).details.name;
    f15.l(name);
    String title = (String) titleProvider.b();
    ItemConfig config = (ItemConfig) itemProvider.b();
    DateInfo dateInfo = (DateInfo) dateProvider.b();
    OptionsProvider options = ((OptionsModule) this.sourceProvider).get();
    return new ItemInfo(name, title, config, dateInfo, options);
  }
}
