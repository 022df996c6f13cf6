package unnamed

/**
 * The add-image screen's way to the app's photo picker: handler is the app host that the double
 * exposure module keeps (MainActivity.AppHostCallbacks), null until the app has set it.
 */
object EditorCallbackRegistry {
    val handler: PhotoEditorBilling?
        get() = DEModuleLoader.authKeyStore
}

/**
 * Opens the photo picker: onPicked gets the photo's uri and name, onClosed runs when the picker is
 * left without one. The host's stop() closes it.
 */
fun PhotoEditorBilling.setCallbacks(onPicked: (String, String) -> Unit, onClosed: () -> Unit) =
    observe(onPicked, onClosed)
