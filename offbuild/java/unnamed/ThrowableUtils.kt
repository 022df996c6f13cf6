/*
 * Adds one throwable as suppressed to another, skipping the same instance.
 */
package unnamed

object ThrowableUtils {
	val lock: Token = Token(4)

	fun addSuppressedSafely(e: Throwable, exception: Throwable) {
		if (e !== exception) {
			PlatformSupport.instance.addSuppressed(e, exception)
		}
	}

}
