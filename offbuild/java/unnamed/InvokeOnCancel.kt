/*
 * Effect item that forwards a possibly null cancellation cause to handler; toString names
 * handler's class and identity hex.
 */
package unnamed

class InvokeOnCancel(
    val handler: ResultCallback<Throwable?, Unit?>,
) : AbstractEffectItem() {

    override fun handle(e: Throwable?) {
        handler.invoke(e)
    }

    override fun toString(): kotlin.String {
        return "InvokeOnCancel[${handler::class.java.getSimpleName()}@${HashCodeUtils.identityHex(this)}]"
    }

}
