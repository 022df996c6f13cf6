package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * App-wide rules and helpers of the main screen: what the purchase state allows (every product
 * removes the ads, so a user with any purchase is ad-free and pro), the store, mail and link
 * intents, the common dialogs and the pack downloads of the feature modules.
 *
 * The purchase state comes only from billing, through UserStatusUpdater: Subscription.planState is
 * SUBSCRIBED once billing reports a purchase, and adFreeState once it reports the lifetime one.
 */
object AppConfig {

    /**
     * True once billing has reported a purchase.
     */
    @JvmStatic
    fun isAdFree(): Boolean =
        Subscription.planState.value == Subscription.PlanType.SUBSCRIBED ||
                Subscription.adFreeState.value == true

    /**
     * Ads are shown to users who bought nothing.
     */
    @JvmStatic
    fun isEnabled(): Boolean = !isAdFree()

    /**
     * The save screen's native ad follows the same rule as every other ad.
     */
    @JvmStatic
    fun isAdEnabled(): Boolean = isEnabled()

    /**
     * The editor's banner follows the same rule.
     */
    @JvmStatic
    fun isBannerEnabled(): Boolean = isEnabled()

    /**
     * A pro user, for the module plan stores and the messaging tags.
     */
    @JvmStatic
    fun isReady(): Boolean = isAdFree()

    @JvmStatic
    fun isPremium(): Boolean = isAdFree()

    /**
     * Pro drawings stay locked for users who bought nothing.
     */
    @JvmStatic
    fun isProContentLocked(): Boolean = !isPremium()

    @JvmStatic
    fun isPremiumLocked(): Boolean = !isPremium()

    /**
     * A dialog may be shown only while the activity is alive.
     */
    @JvmStatic
    fun canShowDialog(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /**
     * A dialog with an optional icon and title, the message, and up to two buttons; an empty button
     * text leaves that button out, except that a dialog with no text at all gets "OK". The
     * listener hears the positive button.
     */
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        iconRes: Int?,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        listener: DialogInterface.OnClickListener?
    ) {
        if (context is Activity && !canShowDialog(context)) return
        val builder = AlertDialog.Builder(context).setMessage(message)
        if (iconRes != null) builder.setIcon(iconRes)
        if (title.isNotEmpty()) builder.setTitle(title)
        if (positiveText.isNotEmpty() || negativeText.isEmpty()) {
            builder.setPositiveButton(positiveText.ifEmpty { "OK" }, listener)
        }
        if (negativeText.isNotEmpty()) {
            builder.setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
        }
        builder.show()
    }

    /**
     * The rate dialog is due when the user has not given five stars yet (RATE_US_STATUS) and has
     * saved a photo since the dialog was last shown (SUCCESSFUL_SAVE_CONT past LAST_RATE_DIALOG_SHOWN).
     */
    @JvmStatic
    fun shouldShowRate(context: Context?): Boolean {
        if (context == null) return false
        val prefs = PreferencesHelper.preferences
        if (prefs.getBoolean("RATE_US_STATUS", false)) return false
        return prefs.getLong("SUCCESSFUL_SAVE_CONT", 0L) > prefs.getLong("LAST_RATE_DIALOG_SHOWN", 0L)
    }

    /**
     * Opens the rating dialog with its store button; the feedback goes to the activity.
     */
    @JvmStatic
    fun showRateDialog(activity: MainActivity) {
        if (!canShowDialog(activity)) return
        RatingDialog(activity).apply {
            isPlayStoreRating = true
            listener = activity
            show()
        }
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app is there.
     */
    @JvmStatic
    fun rateApp(activity: Activity) {
        val packageName = activity.packageName
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            )
        } catch (e: ActivityNotFoundException) {
            openUrl(activity, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            ToastCompat.showToast(context, context.getString(R.string.something_went_wrong))
        }
    }

    /**
     * A mail to the app's feedback address with the text, through the user's mail app.
     */
    @JvmStatic
    fun sendFeedback(activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(activity.getString(R.string.feedback_email)))
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject))
            .putExtra(Intent.EXTRA_TEXT, text)
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_feedback)))
        } catch (e: ActivityNotFoundException) {
            ToastCompat.showToast(activity, activity.getString(R.string.something_went_wrong))
        }
    }

    /**
     * The uris of the picked or shared images, in their order; an image without a uri is given by
     * its path.
     */
    @JvmStatic
    fun getImages(images: List<CollageImageModel>): ArrayList<Uri> {
        val uris = ArrayList<Uri>()
        for (image in images) {
            val uri = image.fileUri ?: image.filePath?.let { Uri.fromFile(File(it)).toString() } ?: continue
            uris.add(Uri.parse(uri))
        }
        return uris
    }

    /**
     * Deletes the images from the media store.
     */
    @JvmStatic
    fun deleteImages(context: Context, uris: List<Uri>) {
        for (uri in uris) {
            context.contentResolver.delete(uri, null, null)
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            context.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        }
    }

    /**
     * Downloads url to path (made absolute under filesDir when it is relative), reporting the
     * percentage as it goes; the callbacks run on the main thread and get key. A file that was only
     * partly written is removed.
     */
    @JvmStatic
    suspend fun downloadFile(
        key: String,
        url: String,
        path: String,
        onComplete: (String) -> Unit,
        onFailed: (String) -> Unit,
        onProgress: (Int) -> Unit
    ) {
        val main = Handler(Looper.getMainLooper())
        val config = ImageLoaderProvider.config
        val target = File(path).let { file ->
            val context = ImageLoaderProvider.context
            if (file.isAbsolute || context == null) file else File(context.filesDir, path)
        }
        val done = withContext(Dispatchers.IO) {
            try {
                val client = OkHttpClient.Builder()
                    .readTimeout(config.readTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .connectTimeout(config.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
                    .build()
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) return@withContext false
                    target.parentFile?.mkdirs()
                    val total = body.contentLength()
                    var written = 0L
                    var lastPercent = -1
                    body.byteStream().use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(8 * 1024)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                written += read
                                if (total > 0) {
                                    val percent = (written * 100 / total).toInt()
                                    if (percent != lastPercent) {
                                        lastPercent = percent
                                        main.post { onProgress(percent) }
                                    }
                                }
                            }
                        }
                    }
                    true
                }
            } catch (e: Exception) {
                target.delete()
                false
            }
        }
        main.post { if (done) onComplete(key) else onFailed(key) }
    }
}

/** The name the editor's set-up gives the ad settings. */
typealias AdConfig = AppConfig
