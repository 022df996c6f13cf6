/*
 * Shows a dialog that offers to watch an ad or go pro, with a preview image loaded by Glide.
 * Nothing appears when the activity is null, finishing or destroyed. The dialog is shown before
 * the image loads, and the progress drawable fills the image view until the image arrives or
 * fails.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.welvaria.photoeditor.R

object WatchAdDialogHelper {

    @JvmField
    var sDialogShowing = false

    @JvmStatic
    fun showWatchAdDialog(
        activity: Activity?,
        imgUri: String,
        proAdCallbacks: WatchAdListener?,
        fromLocalAssets: Boolean
    ) {

        activity ?: return

        // Check if activity is still alive
        if (activity.isFinishing || activity.isDestroyed) return

        // Create dialog
        val binding = WatchAdDialogLayoutBinding.inflate(LayoutInflater.from(activity), null)
        val dialog = AlertDialog.Builder(activity).setView(binding.root).show()

        // Assign image from url or assets
        val imageUri: Any = if (fromLocalAssets) {
            Uri.parse("file:///android_asset/$imgUri")
        } else if (imgUri.isEmpty()) {
            Uri.parse("file:///android_asset/drip.webp")
        } else {
            imgUri
        }

        Glide.with(activity)
            .load(imageUri)
            .thumbnail(Glide.with(activity).load(R.drawable.progress))
            .error(activity.getDrawable(R.drawable.progress))
            .into(binding.imageDripPacket)

        // Click listeners
        binding.btnConfirm.setOnClickListener {
            // Each button dismisses the dialog before calling its listener, so the dialog closes
            // even without a listener. The icon container only dismisses.
            dialog.dismiss()
            proAdCallbacks?.onWatchAdClick()
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
            proAdCallbacks?.onProButtonClick()
        }
        binding.adIconContainer.setOnClickListener { dialog.dismiss() }
    }
}
