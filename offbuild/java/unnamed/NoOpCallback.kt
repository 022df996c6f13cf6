/*
 * Implements Callback with an empty body and declares nothing of its own.
 */
package unnamed

class NoOpCallback : Callback {
}
