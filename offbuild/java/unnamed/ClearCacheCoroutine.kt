/*
 * Coroutine body that deletes every entry directly inside the app's filesDir/cache directory.
 * create binds a fresh instance to a completion, and invoke runs it at once, returning Unit.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.io.File

class ClearCacheCoroutine( val context22: Context?, continuation: Continuation<ClearCacheCoroutine>?) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ClearCacheCoroutine(context22, completion as Continuation<ClearCacheCoroutine>)
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return (create(scope, continuation) as ClearCacheCoroutine).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(`$result`: Any?): Any? {

        try {

            // With a null context the parent is null, so File resolves the relative path "cache"
            // instead.
            val folder = context22?.filesDir
            val internalCache  = File(folder, "cache")
            if (internalCache.isDirectory) {
                // delete removes only files and empty directories, so non-empty subdirectories
                // remain. Any exception is printed and swallowed.
                for (child in internalCache.list()!!) {
                    val file = File(internalCache, child)
                    file.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Unit
    }
}
