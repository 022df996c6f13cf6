/*
 * Abstract base joining MainDispatcherBase with ProgressListener, adding no members of its own.
 */
package unnamed

abstract class ObservableBase protected constructor() : MainDispatcherBase(), ProgressListener
