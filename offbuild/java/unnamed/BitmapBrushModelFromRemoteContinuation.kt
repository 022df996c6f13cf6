/*
 * Holds the suspended state of DrawViewModel.getBitmapBrushModelFromRemote so that the call can be
 * resumed. invokeSuspend stores the resumed value, flags resultState, and then calls that method
 * again with itself as the continuation.
 */
package unnamed

@DebugMetadata(c = "com.welvaria.photoeditor.screens.drawScreen.DrawViewModel", f = "DrawViewModel.kt", l = [131], m = "getBitmapBrushModelFromRemote")
class BitmapBrushModelFromRemoteContinuation(
    private val owner: DrawViewModel,
    completion: Continuation<Any?>?
) : ResumableContinuation(completion) {
    var model: DrawViewModel? = null
    var result: Any? = null
    var resultState: Int = 0

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        resultState = resultState or 0x80000000.toInt()
        return DrawViewModel.getBitmapBrushModelFromRemote(owner, null, this)
    }
}
