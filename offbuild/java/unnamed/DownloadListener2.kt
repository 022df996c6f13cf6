/*
 * Overrides y01 callbacks to forward progress as a percentage, errors as a message read from the
 * task, and completion through a coroutine.
 */
package unnamed

import android.util.Log

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DownloadListener2(
	private val onProgress: (Int) -> Unit,
	private val onError: (String) -> Unit,
	private val onCompleted: (String) -> Unit,
) : y01() {
	/**
	 * When totalBytes is 0, 0 over 0 gives NaN, which toInt turns into 0.
	 */
	override fun s(task: kj, soFarBytes: Int, totalBytes: Int) {
		// Percent of bytes received, e.g. 512 of 2048 gives 25; float division keeps partial
		// progress from truncating to 0.
		val progressPercent =
			((soFarBytes.toFloat().div(totalBytes.toFloat())) * 100).toInt()
		onProgress(progressPercent)
	}

	override fun i(task: kj, e: Throwable) {
		// The message comes from the task, not from e; a non-al0 task fails the cast.
		onError((task as al0).i as String)
	}

	override fun h(task: kj) {
	}

	override fun g(task: kj) {
		Log.d("PROBLEM__", "completed:")
		// MainScope starts the launch on the main dispatcher.
		MainScope().launch { ioThenMain(DownloadCompletedCoroutine(onCompleted, task), UnitLambdaTwo) }

	}

	override fun q(task: kj) {}

	override fun r(task: kj) {}
	override fun u(task: kj) {}

}
