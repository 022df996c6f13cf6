package unnamed

import java.util.concurrent.CancellationException

class ScopedFlowCancellationException : CancellationException("Child of the scoped flow was cancelled") {
    // The stack trace is not captured for this exception
    override fun fillInStackTrace(): Throwable {
        // An empty trace avoids walking the stack each time this exception is created.
        stackTrace = emptyArray<StackTraceElement>()
        return this
    }
}
