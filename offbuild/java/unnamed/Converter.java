/*
 * Single-method function from an input of type F to a result of type T.
 */
package unnamed;

public interface Converter<F, T> {
    T apply(F input);
}
