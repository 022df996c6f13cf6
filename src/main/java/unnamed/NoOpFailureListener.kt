/*
 * Task failure listener whose callback ignores the exception, so failures pass unreported.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener

/** No-op listener. */
class NoOpFailureListener : OnFailureListener {
  override fun onFailure(e: Exception) {}
}
