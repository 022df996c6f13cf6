/*
 * Routes home-screen requests to the feature screen, the template home or the photo picker. When
 * permissions are missing, the step is held behind a permission screen. handleRequest stores the
 * type and zeroes the selection counters. If permissions are lacking, it saves the action in
 * pendingTask and shows PermissionFragment, whose onPermissionsGranted callback runs that action.
 * A picked image reaches openEditor, which chooses an editor screen by pendingType and then resets
 * it to 1.
 */
package unnamed

import com.welvaria.photoeditor.MainActivity

class ImagePickerController(
    activity: MainActivity,
    private val viewModel: EditorStateViewModel
)  : PermissionFragment.PermissionListener {
    /**
     * Stored with its PermissionActivity type, and each navigation call casts it back to
     * MainActivity.
     */
    val activity: PermissionActivity = activity
    /**
     * It must be set before onPermissionsGranted runs, and only the branches that show the
     * permission screen assign it.
     */
    private lateinit var pendingTask: Runnable
    /**
     * Chooses the editor screen in openEditor and is reset to 1 (EditImageScreen) after each open.
     */
    private var pendingType: Int = 1
    /**
     * Passed to most editor screens, and in this file it is only set by zeroing it in
     * handleRequest.
     */
    var selectionIndex = 0
    var selectionCount = 0


    // request types: 4 opens the feature screen, 5 the template home, any other the photo picker
    fun handleRequest(type: Int) {

        // The type is stored before branching, so openEditor still sees it after a detour through
        // the permission screen.
        pendingType = type
        selectionIndex = 0
        selectionCount = 0

            when (type) {

                4 -> {
                    if (PermissionFragment.PermissionHelper.hasAllPermissions(activity)) {
                        (activity as MainActivity).launchFeatureScreen()
                    } else {
                        // Deferred until permissions are granted, when the same launch runs.
                        pendingTask = Runnable {
                            (activity as MainActivity).launchFeatureScreen()
                        }
                        (activity as MainActivity).loadFragment(
                            PermissionFragment().apply {
                                listener = this@ImagePickerController
                            },
                            false,
                            true,
                            "PermissionScreen"
                        )
                    }
                }

                5 -> {
                    // The deferred task below logs this event again, so the path through the
                    // permission screen records FEATURE_TEMPLATE twice.
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_TEMPLATE)
                    if (PermissionFragment.PermissionHelper.hasAllPermissions(activity)) {
                        val fragment = TemplateHomeFragment()
                        (activity as MainActivity).loadFragment(
                            fragment,
                            true,
                            false,
                            "TemplateHome"
                        )
                    } else {
                        pendingTask = Runnable {
                            AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_TEMPLATE)
                            val fragment = TemplateHomeFragment()
                            (activity as MainActivity).loadFragment(
                                fragment,
                                true,
                                false,
                                "TemplateHome"
                            )
                        }
                        (activity as MainActivity).loadFragment(
                            PermissionFragment().apply {
                                listener = this@ImagePickerController
                            },
                            false,
                            true,
                            "PermissionScreen"
                        )
                    }
                }

                else -> {
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.CREATE_PHOTO_CLICK)
                    if (PermissionFragment.PermissionHelper.hasAllPermissions(activity)) {
                        openImagePicker()
                    } else {
                        pendingTask = Runnable {
                            openImagePicker()
                        }
                        (activity as MainActivity).loadFragment(
                            PermissionFragment().apply {
                                listener = this@ImagePickerController
                            },
                            false,
                            true,
                            "PermissionScreen"
                        )
                    }
                }
            }

    }

    fun openEditor(imgUri: String, imgTitle: String, eventType: AnalyticsEvent) {
        AnalyticsEventLogger.addEvent(eventType)
        viewModel.currentName.postValue(
            try {
                // Keeps the text after the last "."; a title with none is kept whole. Any exception
                // falls back to "JPG".
                imgTitle.substring(imgTitle.lastIndexOf(".") + 1)
            } catch (e: Exception) {
                "JPG"
            }
        )
        // A title under the blank-canvas folder makes type 13 replace whatever type was requested.
        if (imgTitle.startsWith(RectUtil.getCachePath() + "/Canvas", false))
            pendingType = 13

        val navigator = ScreenNavigator(activity)

        // Types 6 and 8 share the lightfx screen, and types 14 and 16 share the bubble text
        // screen. Any type without a branch, such as 3, 4 or 5, opens nothing, although
        // pendingType is still reset.
        when (pendingType) {
            1 -> navigator.openScreen(
                imgUri,
                "EditImageScreen"
            )

            2 -> navigator.openScreen(
                imgUri,
                "GpuFilterScreen",
                selectionIndex
            )

            6, 8 -> navigator.openScreen(
                imgUri,
                "LightfxImageFragment",
                selectionIndex
            )

            7 -> navigator.openScreen(
                imgUri,
                "StickerFragment",
                selectionIndex
            )

            9 -> navigator.openScreen(
                imgUri,
                "NEON_EFFECT_SCREEN",
                selectionIndex
            )

            // Drip passes no selectionIndex.
            10 -> navigator.openScreen(
                imgUri,
                "DripFragment"
            )

            11 -> navigator.openScreen(
                imgUri,
                "OverlayImageFragment",
                selectionIndex
            )

            12 -> navigator.openScreen(
                imgUri,
                "BGEffectFragment",
                selectionIndex
            )

            13 -> navigator.openScreen(
                imgUri,
                "FitImageFragment",
                selectionIndex
            )

            14, 16 -> navigator.openScreen(
                imgUri,
                "BubbleTextFragment",
                selectionIndex
            )

            15 -> navigator.openScreen(
                imgUri,
                "TextFragmentNew",
                selectionIndex
            )

            17 -> navigator.openScreen(
                imgUri,
                "BlurFragment",
                selectionIndex
            )

            18 -> navigator.openScreen(
                imgUri,
                "DrawFragment",
                selectionIndex
            )

            19 -> navigator.openScreen(
                imgUri,
                "MOSAIC_DRAW_SCREEN",
                selectionIndex
            )

            20 -> navigator.openScreen(
                imgUri,
                "DOUBLE_EXPOSURE_SCREEN",
                selectionIndex
            )

            else -> {
            }
        }
        // Resetting means a later pick without a new handleRequest opens the plain editor.
        pendingType = 1
    }
    /**
     * Shows the gallery in picker mode under IMAGE_PICKER_TAG, the tag that onClosePicker removes,
     * and logs the opening after the fragment is loaded.
     */
    fun openImagePicker() {
        val fragment = BaseFragment().apply {
            // A chosen image goes to openEditor as a single-photo pick, and onEmpty is wired to
            // onClosePicker, which logs BACK and removes the picker.
            dataSource = GalleryDataSource(
                onResult = { imgUri, imgTitle ->
                    openEditor(imgUri, imgTitle, AnalyticsEvent.SINGLE_PHOTO_PICK)
                },
                onEmpty = this@ImagePickerController::onClosePicker,
                multiSelect = true
            )

            isPickerMode = true
        }

        (activity as MainActivity).loadFragment(
            fragment,
            true,
            false,
            "IMAGE_PICKER_TAG"
        )

        AnalyticsEventLogger.addEvent(AnalyticsEvent.PHOTO_PICKER_SCREEN_OPEN)
    }

    private fun onClosePicker() {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
        (activity as MainActivity).removeFragmentByTag("IMAGE_PICKER_TAG")
    }

    override fun onPermissionsGranted() {
        // The deferred action runs before the permission screen is removed, and a failure to
        // remove that screen is ignored.
        pendingTask.run()
        try {
            (activity as MainActivity).removeFragmentByTag("PermissionScreen")
        } catch (e: Exception) {
        }
    }
}
