/*
 * Runs AppConfig.beforeFinish on the activity first, then finishes the activity.
 */
package unnamed

import com.welvaria.photoeditor.MainActivity

class FinishActivityAction(
	private val activity: MainActivity
) :
	() -> Unit {
	override fun invoke() {
		AppConfig.beforeFinish(activity)
		activity.finish()
	}
}
