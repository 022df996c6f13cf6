/*
 * Writes one bug entry under a new push key at a fixed Firebase Realtime Database path. The entry
 * holds the device model, the given url and the day formatted as dd-MMM-yyyy in the US locale.
 */
package unnamed

import android.os.Build
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.database.FirebaseDatabase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object BugReporter {
    @JvmStatic
    fun report(url: String) {
        // Any exception from building or sending the write is swallowed, so report never throws to
        // its caller; the complete and failure listeners ignore the result.
        try {
            FirebaseDatabase.getInstance().reference
                .child("android/production/bug_report")
                .child("ChitroPhotoEditor")
                .child("167").push().setValue("dM: " + Build.MODEL + "\n url: " + url + "\n date: " + SimpleDateFormat(
                    "dd-MMM-yyyy",
                    Locale.US
                ).format(Calendar.getInstance().time))
                .addOnCompleteListener(object : OnCompleteListener<Void> {
                    override fun onComplete(task: Task<Void>) {

                    }
                }).addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(e: Exception) {

                    }
                })
        } catch (e: Exception) {
        }
    }
}
