/*
 * Declares one method that takes a ResultListener for values of type T.
 */
package unnamed;

public interface Subscriber<T> {
    void subscribe(ResultListener<T> resultListener);
}
