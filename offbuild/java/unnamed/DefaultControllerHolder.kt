package unnamed

/**
 * Keeps no state; the provider instance is dropped after construction.
 */
class DefaultControllerHolder : ControllerInterface {
    init {
        // Created for its constructor's side effects only
        DrawParamsProvider()
    }
}
