package unnamed

import retrofit2.Retrofit

/**
 * The template module's view of the app (MainActivity.AppHostCallbacks), kept in
 * TemplateLoader.authProvider by initTemplateLoader. loadData and runTask suspend: loadData gives
 * the stored auth key, runTask logs in again and gives the new one.
 */
interface TemplateEditHost {
    /**
     * Offers the watch-ad unlock of the item named key; runnable runs once it is unlocked.
     */
    fun post(runnable: Runnable, key: String, flag: Boolean)

    fun getState(): Retrofit

    fun openPurchaseScreen()

    suspend fun loadData(): String?

    /**
     * True for a user who bought the app (pro templates unlocked).
     */
    fun isEnabled(): Boolean

    suspend fun runTask(): String?

    fun getDuration(key: String): Long

    /**
     * Downloads the file at url (as the server encrypts it) to path; each callback gets key, the
     * progress one the percentage.
     */
    suspend fun download(
        url: String,
        path: String,
        key: String,
        onComplete: (String) -> Unit,
        onFailed: (String) -> Unit,
        onProgress: (Int) -> Unit
    )

    /**
     * Opens the photo picker; the first callback gets the picked photo, the second runs when it
     * closes.
     */
    fun observe(onResult: (String, String) -> Unit, onDismiss: () -> Unit)

    /** Closes the photo picker that observe opened. */
    fun stop()
}
