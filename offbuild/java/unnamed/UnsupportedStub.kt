/*
 * An ObjectPool whose every member, inherited or its own, throws NullPointerException at once, so
 * no call on it returns. It keeps no state, and any code holding one must not call into it.
 */
package unnamed

class UnsupportedStub : ObjectPool {
    override fun getCurrent(): Any {
        throw NullPointerException()
    }

    override fun isEmpty(): Boolean {
        throw NullPointerException()
    }

    override fun reset() {
        throw NullPointerException()
    }

    override fun contains(value: Any?): Boolean {
        throw NullPointerException()
    }

    fun reset2() {
        throw NullPointerException()
    }

    fun flush() {
        throw NullPointerException()
    }

    fun getSchedule(): ComposableSlot {
        throw NullPointerException()
    }

    /**
     * The arguments are ignored, because the throw comes before any of them is read.
     */
    fun schedule(i: Int, callback: ScheduleCallback?, params: ObservableParamMap) {
        throw NullPointerException()
    }

    fun registerAll(values: Array<ProvidedValue<*>>) {
        throw NullPointerException()
    }

    fun setValue(value: Any?) {
        throw NullPointerException()
    }
}
