/*
 * An image-only picker built on MediaFilePickerActivity that caps the selection at ten files and
 * returns the chosen images to its caller. When the user confirms, each image entry becomes a
 * CollageImageModel. The list is stored in SelectedFiles and sent back as the "imagelist" extra
 * with RESULT_OK before the activity finishes. onResume and onPause resume or pause the shared ad
 * objects when the config and a stored preference allow it, creating those singletons if they are
 * missing.
 */
package com.welvaria.photoeditor.photocollage.mediapicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R
import com.brarazo.mediapicker.presentation.activity.MediaFilePickerActivity
import unnamed.AdController
import unnamed.AdModule
import unnamed.AppConfig
import unnamed.CollageImageModel
import unnamed.ImageModel
import unnamed.MediaType
import unnamed.PreferencesHelper
import unnamed.SelectableFile
import unnamed.SelectedFiles

class ImagePickerActivity : MediaFilePickerActivity() {
    override fun onMediaSelected(list: List<SelectableFile>?) {
        // A null list returns without setting a result or finishing.
        if (list == null)
            return
        val selectedFileList: MutableList<CollageImageModel> = mutableListOf()
        for (selectableFile in list) {
            // Entries that are not ImageModel are dropped; a missing width or height becomes 0.
            if (selectableFile is ImageModel) {
                val imageModel = selectableFile
                val imageModel1 = CollageImageModel(
                    imageModel.title,
                    imageModel.uri.toString(),
                    imageModel.width?.toInt() ?: 0,
                    imageModel.height?.toInt() ?: 0,
                    imageModel.size,
                    imageModel.path
                )

                selectedFileList.add(imageModel1)
            }
        }
        SelectedFiles.setFiles(selectedFileList)
        val intent = Intent(this, MainActivity::class.java)
        // mutableListOf yields an ArrayList on the JVM, so this cast succeeds.
        intent.putExtra("imagelist", selectedFileList as ArrayList)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies when the base class builds its
        // views.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

    }

    override fun getMediaType(): MediaType {
        return MediaType.IMAGE

    }

    override fun selectMediaList(list: ArrayList<SelectableFile>) {
        val selectedItem = list.size
        // A batch is added only if the total stays within 10: with 7 selected a batch of 3 is
        // taken, and a batch of 4 is ignored without a message.
        if ((getSelectedMedia().value as List<*>).size + selectedItem <= 10)
            super.selectMediaList(list)
    }

    override fun selectMedia(imageModel: SelectableFile) {
        // Nine or fewer already selected lets one more in, so ten is the cap; at ten a toast is
        // shown instead.
        if ((getSelectedMedia().value as List<*>).size <= 9)
            super.selectMedia(imageModel)
        else
            Toast.makeText(this, "Can't Select more than 10 files for now!", Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()

        // The preference reads as true when it is absent, so the ad objects are used unless it was
        // stored as false.
        if (AppConfig.isEnabled() && PreferencesHelper.preferences.getBoolean(
                "can_init_ad_module", true)
        ) {
            // shared instances are created on first use
            if (AdController.instance == null) {
                AdController.instance = AdController()
            }
            val adController = AdController.instance!!
            adController.resume(applicationContext)
            if (AdModule.instance == null) {
                AdModule.instance = AdModule()
            }
            val adModule = AdModule.instance!!
            adModule.preload(applicationContext)
        }
    }

    override fun onPause() {
        super.onPause()

        if (AppConfig.isEnabled() && PreferencesHelper.preferences.getBoolean(
                "can_init_ad_module", true)
        ) {
            if (AdController.instance == null) {
                AdController.instance = AdController()
            }
            val adController = AdController.instance!!
            // Mirrors the resume call in onResume, under the same conditions.
            adController.pause()
            if (AdModule.instance == null) {
                AdModule.instance = AdModule()
            }
            val module = AdModule.instance!!
            if (AppConfig.isEnabled()) {
                // Does nothing when no ad loader exists.
                module.adLoader?.isAppInForeground = false

            }
        }
    }
}
