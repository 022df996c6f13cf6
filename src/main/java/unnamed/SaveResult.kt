package unnamed

/**
 * The save screen's outcome (SaveImageViewModel.saveState): nothing yet, the saved image's uri,
 * or what went wrong.
 */
sealed class SaveResult {
    class Idle(val value: String) : SaveResult()

    class Success(val value: String) : SaveResult()

    class Failure(val exception: Exception) : SaveResult()
}
