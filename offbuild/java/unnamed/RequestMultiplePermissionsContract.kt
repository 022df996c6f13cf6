/*
 * Launches a permission request by sending the permission names in an intent extra, and turns the
 * returned extras into a map from permission to granted flag. Before launching,
 * getSynchronousResult can answer at once: empty input gives an empty map, and permissions that
 * are all already granted give each name mapped to true, while any missing grant returns null.
 * parseResult gives an empty map whenever the result is not OK or the intent or either array is
 * missing.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import java.util.LinkedHashMap

/**
 * A contract to request several permissions at once.
 */
class RequestMultiplePermissionsContract : ResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(activity: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        activity: ComponentActivity,
        input: Array<String>
    ): ResultContract.ImmediateResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return ResultContract.ImmediateResult(emptyMap())
        }
        var allGranted = true
        for (p in input) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    p
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                allGranted = false
                break
            }
        }
        return if (allGranted) {
            val statuses: MutableMap<String, Boolean> =
                LinkedHashMap(
                    MapSizes.capacity(
                        input.size
                    ).coerceAtLeast(16)
                )
            // The LinkedHashMap keeps insertion order, so entries follow the request order, and a
            // repeated name keeps one entry.
            for (p in input) {
                statuses[p] = true
            }
            ResultContract.ImmediateResult(statuses)
        } else null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap()
        }
        if (intent == null) {
            return emptyMap()
        }
        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra(
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
        )
        return if (grantResults == null || permissions == null) {
            emptyMap()
        } else {
            val grantResultsSize = grantResults.size
            val results = ArrayList<Boolean>(grantResultsSize)
            for (iter in grantResults.indices) {
                results.add(grantResults[iter] == PackageManager.PERMISSION_GRANTED)
            }
            // Null names are dropped before pairing, and zip stops at the shorter list, so
            // unmatched names or codes are ignored; for example, three names with two codes give a
            // two-entry map.
            val permissionsList = mutableListOf<String>()
            for (permission in permissions) {
                if (permission != null) {
                    permissionsList.add(permission)
                }
            }
            permissionsList.zip(results).toMap()
        }
    }
}
