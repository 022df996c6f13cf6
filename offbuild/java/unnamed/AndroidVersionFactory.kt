/*
 * Chooses a ThrowableSuppressor2 based on the device API level. The level is read through
 * reflection, and a missing or unusable level counts as unknown.
 */
package unnamed

import java.lang.reflect.Field

internal open class AndroidVersionFactory : VersionFactoryBase() {
    /**
     * Below 34 gives AndroidFeedbackStrategy, for example 33. A level of 34 or more, or an unknown
     * level, gives BasicLogcatStrategy.
     */
    public final override fun newStrategy(): ThrowableSuppressor2 {
        val androidFeedbackStrategy: ThrowableSuppressor2
        val api_level: Int? = BuildVersion.SDK_INT
        if (api_level != null) {
            if (api_level < 34) {
                androidFeedbackStrategy = AndroidFeedbackStrategy()
            } else {
                androidFeedbackStrategy = BasicLogcatStrategy()
            }
        } else {
            androidFeedbackStrategy = BasicLogcatStrategy()
        }
        return androidFeedbackStrategy
    }

    internal object BuildVersion {
        // Read through reflection so the lookup also works where android.os.Build is absent
        val SDK_INT: Int? = run {
            // If any Throwable occurs during the lookup, the value becomes null. A value that is
            // not an Int, or is not positive, also becomes null, so 0 reads as unknown.
            val targeted_sdk: Any? = try {
                val buildVersionClass: Class<*> = Class.forName("android.os.Build\$VERSION")
                val sdkIntField: Field = buildVersionClass.getField("SDK_INT")
                sdkIntField.get(null)
            } catch (e: Throwable) {
                null
            }

            if (targeted_sdk is Int) {
                if (targeted_sdk > 0) targeted_sdk else null
            } else {
                null
            }
        }
    }
}
