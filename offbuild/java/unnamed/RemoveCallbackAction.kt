/*
 * Removes the callback from the host's handler, ignoring any Throwable argument.
 */
package unnamed

class RemoveCallbackAction(private val fragment: HandlerHost, private val callback: Runnable): Function1<Throwable?,Unit>{
    
    override fun invoke(t: Throwable?) {
        fragment.handler.removeCallbacks(callback)
    }
}
