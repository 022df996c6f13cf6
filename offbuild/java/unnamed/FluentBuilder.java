/*
 * Chains a primary and a secondary module, then builds the configured object.
 */
package unnamed;

public interface FluentBuilder {

    FluentBuilder addFirst(PrimaryModule previous);
    FluentBuilder addSecond(SecondaryModule next);

    Object build();

}
