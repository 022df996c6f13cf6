/*
 * Hands the input Intent back unchanged from a and packs the result code and returned Intent into
 * c2 from c.
 */
package unnamed

import android.content.Intent
import androidx.activity.ComponentActivity

class IntentPassthroughContract : e2<Intent, c2>() {

    override fun a(activity: ComponentActivity, input: Intent): Intent {
        return input
    }

    override fun c(resultCode: Int, intent: Intent?): c2 {
        return c2(resultCode, intent)
    }
}
