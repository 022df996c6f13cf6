/*
 * Base component whose subclasses supply a primary and secondary repository.
 */
package unnamed;

public abstract class AbstractComponent extends ComponentBase {

    public abstract PrimaryRepository getPrimaryRepository();
    public abstract SecondaryRepository getSecondaryRepository();

}
