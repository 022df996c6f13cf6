package unnamed;

/**
 * The injector that the Hilt component of a fragment implements (the generated
 * "..._GeneratedInjector" of Hilt): BaseHiltFragment casts its component to it and calls inject once.
 * Note: it only works under a Hilt component, i.e. with the host activity an @AndroidEntryPoint.
 */
public interface FragmentInjector {
    void inject();
}
