package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvaria.photoeditor.adController.RewardedAdManager

/**
 * The result of the cross-promo rewarded ad: RESULT_OK means it ran to its end, and the pending
 * reward runs once.
 */
class RewardedAdResultCallback(
    private val activity: Activity,
    private val manager: RewardedAdManager
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK || activity.isFinishing) return
        val reward = manager.pendingReward ?: return
        manager.pendingReward = null
        manager.rewardGranted = true
        manager.mainHandler.post(reward)
    }
}
