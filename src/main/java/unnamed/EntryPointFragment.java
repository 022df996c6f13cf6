package unnamed;

/**
 * Marks a fragment that Hilt injects (BaseHiltFragment and its subclasses).
 */
public interface EntryPointFragment {
}
