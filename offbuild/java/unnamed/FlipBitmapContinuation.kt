/*
 * Runs a one-step suspend block that returns a mirrored copy of the editor's working bitmap, or
 * null when there is none. A flipDirection of 1 mirrors left to right and any other value top to
 * bottom, both about the bitmap's centre, so a 200 by 100 bitmap with 1 is scaled by -1 about x =
 * 100. A resume with label 1 returns the passed-in result unchanged, and any other nonzero label
 * throws. invoke builds a fresh instance per call and runs it at once with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

@Suppress("UNCHECKED_CAST")
class FlipBitmapContinuation(val fragment: AddImageFragment, completion: Continuation<in FlipBitmapContinuation>?) : SuspendLambda(1, completion as Continuation<Any?>?), (Any?) -> Any? {
    var label = 0

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        val t = COROUTINE_SUSPENDED
        var result = o.value
        val e = label
        if (e != 0) {
            if (e != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val f = fragment
            val m1 = f.getViewModel().flipDirection

            // requireContext throws if the fragment is not attached, which stops the flip before
            // the binding is read.
            f.requireContext()
            val oldBitmap = AddImageFragment.getBinding(fragment).editorView.getWorkingBitmap()
            this.label = 1
            if (oldBitmap != null) {
                val smatrix = Matrix()
                smatrix.postScale(if(m1 == 1) -1f else 1f, if (m1 == 1) 1f else -1f, oldBitmap!!.width/2f, oldBitmap!!.height/2f)
                result = Bitmap.createBitmap(oldBitmap!!, 0, 0, oldBitmap!!.width, oldBitmap!!.height, smatrix, true)
            }else{
                result = oldBitmap
            }
            if (result === t) {
                return t
            }
        }
        return result
    }

    override fun invoke(completion: Any?): Any? {
        return FlipBitmapContinuation(fragment, completion as Continuation<FlipBitmapContinuation>).invokeSuspend(Result.success(Unit))
    }
}
