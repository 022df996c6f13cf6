/*
 * Suspends on the use case's fetchAndMerge and returns its result.
 */
package unnamed

internal class BlendModelsContinuation(
  private val useCase: DoubleExpoExecutor
) {
  suspend fun execute(): Any? = useCase.fetchAndMerge()
}
