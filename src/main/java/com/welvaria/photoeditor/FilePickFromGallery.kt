/*
 * Receives images shared or opened from other apps and passes them to MainActivity. The shared
 * items are resolved on the IO dispatcher. Each item becomes a real file path, copied into a
 * temporary PNG when needed, and gets a FileProvider content uri. Back on the main dispatcher, the
 * send, view and edit actions open the editor with the first image. SEND_MULTIPLE starts
 * MainActivity with up to 10 collage items. When permissions are missing, the matching launch is
 * saved in pendingAction. A PermissionFragment is shown, and its grant callback runs the saved
 * action. MainScope is cancelled in onDestroy so that a late result is not delivered.
 */
package com.welvaria.photoeditor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CollageImageModel
import unnamed.PendingMultiImageAction
import unnamed.PendingSingleImageAction
import unnamed.PermissionActivity
import unnamed.PermissionFragment
import unnamed.PermissionFragment.PermissionListener
import unnamed.RectUtil
import unnamed.SelectedFiles
import unnamed.ToastCompat
import unnamed.saveBitmap

class FilePickFromGallery : PermissionActivity(), PermissionListener {

    /**
     * Set only when permissions are missing. onPermissionsGranted runs it and does not clear it,
     * so each later grant runs it again.
     */
    var pendingAction: Runnable? = null

    /**
     * Launches the load and its main-thread handling. Cancelling it in onDestroy stops a result
     * from arriving after the activity is gone.
     */
    private val scope = MainScope()

    companion object {
        private val initialIndex: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_file_pick_from_gallery)

        if (intent == null) return

        // collects the shared images as (content uris, file paths); (null, null) if an item has no uri
        val loadFiles: suspend () -> Pair<ArrayList<String>?, ArrayList<String>?> = loadFiles@{
            val list = ArrayList<String>()
            val filenames = ArrayList<String>()
            val i = initialIndex
            // end is the last clip index. Without clipData it is 0, so the loop runs once and
            // takes the uri from the intent data.
            val end = if (intent.clipData != null) intent.clipData!!.itemCount - 1 else 0
            // With a clipData that has no items, end is -1 and the loop is skipped. The result is
            // then two empty lists, and onFilesLoaded finishes the activity.
            if (end >= i) {

                for (j in i..end) {
                    // A single item without a uri aborts the whole load with (null, null), which
                    // also finishes the activity. This is different from the per-item failures
                    // below, which only drop that item.
                    val uri = (if (intent.clipData != null) intent.clipData?.getItemAt(j)?.uri else intent.data)
                        ?: return@loadFiles Pair(null, null)
                    try {
                        var filename = ""
                        try {
                            // The DATA column gives a file path when the provider offers one. A
                            // null cursor falls back to uri.path. A failed query leaves filename
                            // empty, which forces a copy.
                            val cursor = contentResolver.query(uri, null, null, null, null)
                            filename = if (cursor == null) {
                                uri.path
                            } else {
                                cursor.use {
                                    it.moveToFirst()
                                    val idx = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                                    it.getString(idx)
                                }
                            } ?: ""
                        } catch (e: Exception) {
                        }

                        // Only indexes 0 to 9 are copied when the path is not an existing file.
                        // For example, a stale path at j = 3 becomes temp_3.png, while one at j =
                        // 12 is kept as it is. An empty filename is copied at any index.
                        if (filename.isEmpty() || (!File(filename).exists() && j < 10)) {
                            val inputStream = contentResolver.openInputStream(uri)
                            val bitmap: Bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                            filename = RectUtil.filesPath + "/temp/temp_" + j + ".png"
                            bitmap.saveBitmap(
                                filename,
                                Bitmap.CompressFormat.PNG,
                                true
                            )

                        }
                        val path = File(filename)
                        // The authority is the package name. getUriForFile throws for a path
                        // outside the provider's configured roots, and the catch below then drops
                        // that item.
                        val finalUri = FileProvider.getUriForFile(
                            ApplicationLoader.applicationContext,
                            ApplicationLoader.applicationContext.packageName,
                            path
                        )
                        // list and filenames are appended together, so index k of one matches
                        // index k of the other.
                        list.add(finalUri.toString())
                        filenames.add(filename)
                    } catch (e: Exception) {
                    }
                }
            }
            Pair(list, filenames)
        }

        val onFilesLoaded: (Pair<ArrayList<String>?, ArrayList<String>?>?) -> Unit = onFilesLoaded@{ result ->
            if (result == null) return@onFilesLoaded

            val list = result.first
            val filenames = result.second
            // (null, null) means some item had no uri, and the activity closes without opening
            // anything.
            if (list == null || filenames == null) {
                finish()
                return@onFilesLoaded
            }

            if (list.isEmpty()) {
                finish()
                return@onFilesLoaded
            }

            val action = intent.action
            // These three actions take only the first resolved image, even when more than one was
            // loaded.
            if (action == Intent.ACTION_SEND || action == Intent.ACTION_VIEW || action == Intent.ACTION_EDIT) {

                if (PermissionFragment.PermissionHelper.hasAllPermissions(this)) {
                    openEditor(list[0], filenames[0])
                } else {
                    pendingAction = PendingSingleImageAction(this, list, filenames)
                    showPermissionFragment()
                }

            } else if (action == "android.intent.action.SEND_MULTIPLE") {

                val files: ArrayList<CollageImageModel> = ArrayList()
                if (list.size > 10) ToastCompat.showToast(this, "Not more than 10 images.")

                // The list is capped at 10 items. For example, 14 images show the toast and
                // produce 10 collage items, at indexes 0 to 9.
                val size = if (list.size > 10) 10 else list.size
                for (i in 0 until size) {
                    files.add(CollageImageModel("", list[i], 0, 0, 0L, ""))
                }

                if (PermissionFragment.PermissionHelper.hasAllPermissions(this)) {
                    // The files are stored in SelectedFiles and also passed as an extra, so
                    // MainActivity can read either one.
                    SelectedFiles.setFiles(files)

                    // multiple flow
                    val intent = Intent(this, MainActivity::class.java).apply {
                        putExtra("MULTIPLE_IMAGE_KEY", files)
                        // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task.
                        // This removes this activity and anything under it.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                } else {
                    pendingAction = PendingMultiImageAction(this, files)
                    showPermissionFragment()
                }
            }
        }

        // loadFiles runs on the IO dispatcher; the result is handled on the main dispatcher.
        scope.launch { onFilesLoaded(withContext(Dispatchers.IO) { loadFiles() }) }
    }

    /**
     * Opens the single-image flow with both the content uri string and the matching file path.
     */
    fun openEditor(uri: String, filename: String) {
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("SINGLE_IMAGE_KEY", uri.toString())
            putExtra("SINGLE_IMAGE_PATH_KEY", filename)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    /**
     * Shows permission fragment overlaying current activity.
     */
    fun showPermissionFragment() {
        val dialog: PermissionFragment = PermissionFragment()
        dialog.listener = this
        try {
            // commitNowAllowingStateLoss adds the fragment synchronously, even after the state is
            // saved; any other failure is only printed.
            supportFragmentManager.beginTransaction()
                .add(R.id.permissionContainer, dialog, "tag")
                .commitNowAllowingStateLoss()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    override fun onPermissionsGranted() {
        // This is a no-op when nothing is pending, for example when permissions were already
        // granted on arrival.
        pendingAction?.run()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
