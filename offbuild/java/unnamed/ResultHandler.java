/*
 * Declares one method that takes a result object and a ResultCallback3.
 */
package unnamed;

public interface ResultHandler {
    void deliverResult(Object obj, ResultCallback3 resultCallback3);
}
