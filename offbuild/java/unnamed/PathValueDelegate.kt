/*
 * Serves two roles from one untyped value, choosing by cast. As a keyframe source it reads the
 * value as a list of KeyframeEntry, and as an event logger it reads it as a MeasurementService. A
 * method from the role that doesn't match the value throws ClassCastException.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils

// Holds either a keyframe list or a measurement service, depending on the interface used.
class PathValueDelegate(@JvmField val value: Any?) : KeyframeSource, EventLogger {

    override fun createAnimation(): ValueAnimation {
        val value = this.value
        // The first entry decides: if it is static the result is a PointAnimation, otherwise a
        // PathAnimation, and an empty list throws.
        if (((value as List<*>)[0] as KeyframeEntry).isStatic()) {
            return PointAnimation(value)
        }
        return PathAnimation(value)
    }

    override fun logEvent(name: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(name)
        val value = this.value
        // A null or empty name is never posted; an error is logged only when a runtime exists.
        if (empty) {
            val runtime = (value as MeasurementService).runtime
            if (runtime != null) {
                val logger = runtime.logger
                MeasurementRuntime.checkInitialized(logger)
                logger.error.log("_err", "AppId not known when logging event")
            }
            return
        }
        (value as MeasurementService).scheduler().post(LogEventTask(this, name, params))
    }

    override fun getKeyframes(): List<*> {
        return value as List<*>
    }

    override fun isStatic(): Boolean {
        val value = this.value
        // True only for exactly one entry that is itself static.
        return (value as List<*>).size == 1 && (value[0] as KeyframeEntry).isStatic()
    }
}
