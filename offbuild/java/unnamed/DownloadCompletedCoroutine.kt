/*
 * When invoked, casts task to al0 and passes its i field, cast to String, to onCompleted.
 */
package unnamed

internal class DownloadCompletedCoroutine(
	private val onCompleted: (String) -> Unit,
	private val task: kj
) : suspend () -> Unit {

	override suspend fun invoke() {
		onCompleted(((task as al0).i) as String)
	}

}
