/*
 * A TerminalScopeCheck for which no exception is ever terminal.
 */
package unnamed

class SilentExceptionHandler(handler: Job) : TerminalScopeCheck(handler) {
    override fun isTerminal(exception: Throwable): Boolean {
        return false
    }

}
