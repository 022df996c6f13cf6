/*
 * Reports a coroutine exception to every loaded handler, then attaches a diagnostic built from the
 * context and hands the exception to the current thread's uncaught-exception handler.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Turned into a list once, when this file's class is initialised, so every call walks the same
 * handlers.
 */
private val handlers: List<ExceptionHandler> = loadExceptionHandlers().asSequence().toList()

fun handleException(context: CoroutineContext, exception: Throwable) {
    for (handler in handlers) {
        try {
            handler.onException(context, exception)
        } catch (t: Throwable) {
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(
                thread,
                if (exception === t) exception else RuntimeException(
                    "Exception while trying to handle coroutine exception",
                    t
                ).apply { addSuppressedThrowable(exception) }
            )
        }
    }
    val currentThread = Thread.currentThread()
    // Any failure while attaching the diagnostic is ignored, so the final report below still runs.
    try {
        exception.addSuppressedThrowable(CoroutineDiagnostic(context))
    } catch (t: Throwable) {
    }

    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}
