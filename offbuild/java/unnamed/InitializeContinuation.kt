/*
 * Holds the state of a suspended FilterModuleLoader.initialize call; on resume it saves the
 * result, sets the sign bit of label and calls initialize again with this object, passing null for
 * its first two arguments. The state, appContext and apiInterfaces fields are not touched here, so
 * only initialize can fill them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import com.draranor.feature_filter.room.interfaces.ApiInterfaces
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
class InitializeContinuation(
    val loader: FilterModuleLoader,
    completion: Continuation<in InitializeContinuation>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var state: LoaderState? = null
    var appContext: Context? = null
    var apiInterfaces: ApiInterfaces? = null
    var result: Any? = null
    var label = 0

    // Resumes the suspended initialize call with this continuation.
    @Throws(IOException::class)
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        return loader.initialize(null, null, this)
    }
}
