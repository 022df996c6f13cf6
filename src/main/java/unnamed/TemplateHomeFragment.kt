/*
 * The template home screen. It starts template loading, shows a loading view when TemplateLoader
 * has no auth provider, and leads from a chosen template through the image picker to
 * TemplateEditFragment. A template is used only after two calls: onItemAdded records it, and
 * onItemSelected must then receive the same template. Both the random button and a confirmed
 * selection open the picker directly when all permissions are held. Otherwise they store a pending
 * action, which onPermissionsGranted runs after the permission screen reports success.
 * onBitmapReady passes finished output to an ImageSaveFragment.
 */
package unnamed

import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel

import com.google.firebase.analytics.FirebaseAnalytics
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R

class TemplateHomeFragment : BaseBindingFragment3<FragmentTemplateHomeBinding, ExitDialogViewModel>(), SelectionCallback, BitmapSaveCallback,
    PermissionListener {
    private lateinit var sharedViewModel: SharedViewModel
    @get:JvmName("getViewModelValue")
    private val viewModel: ExitDialogViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_template_home

    override fun getViewModel(): ExitDialogViewModel {
        return viewModel
    }

    override fun setupViews() {
        requireActivity()

        // The view model comes from the activity's provider. The same instance is therefore shared
        // with other fragments of that activity, and it carries the chosen template to the picker
        // callback.
        sharedViewModel =
            ViewModelProvider(requireActivity()).get(EditorStateViewModel::class.java)

        if (TemplateLoader.authProvider == null) {
            binding.loadingView.visibility = View.VISIBLE
        }

        val showTemplateAction = ShowTemplateAction(this)



        // Runs templateLoadCoroutine through ioThenMain in a ShapeMath scope, with
        // showTemplateAction called as the follow-up step.
        ShapeMath.createScope().launch { ioThenMain({ templateLoadCoroutine() }, { showTemplateAction(Unit) }) }





        binding.randomTemplateButton?.setOnClickListener { view: View? ->


            try {


                AnalyticsEventLogger.addEvent(AnalyticsEvent.RANDOM_FREE_TEMPLATE)


                if (PermissionFragment.helper.hasAllPermissions(requireContext())) {
                    openImagePicker()
                } else {
                    // Stored here and run by onPermissionsGranted once the permission screen
                    // reports success.
                    pendingAction = DispatchRunnable2(1, this)
                    (requireActivity() as MainActivity).loadFragment(
                        PermissionFragment().also {
                            it.listener = this
                        },
                        true, false, "PermissionScreen"
                    )
                }


            } catch (e: Exception) {
                // Any exception thrown while handling the click is logged and not rethrown.
                FirebaseEventLogger.logException(e)
            }

        }



        // Because the callback is registered with this fragment as lifecycle owner, it is removed
        // when the fragment's lifecycle is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback6(this@TemplateHomeFragment)
        )

    }

    /**
     * Only records the template. onItemSelected acts only when the same template is passed again.
     */
    override fun onItemAdded(selectedPosition: TemplateModel) {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_TEMPLATE_SELECTED)
        selectedTemplate = selectedPosition

    }


    /**
     * The last template passed to onItemAdded. onItemSelected compares against it with equals.
     */
    private var selectedTemplate: TemplateModel? = null




    fun openImagePicker() {
        // clearAll runs before the picker is built, ahead of any image choice.
        sharedViewModel.clearAll()

        val frag = BaseFragment()
        frag.dataSource = GalleryDataSource(
            { uriPath, uriPath2 ->
                val currentProcessingInfo =
                    sharedViewModel.currentProcessingInfo
                // A picked image opens the editor only while currentProcessingInfo holds a
                // template. Otherwise the callback does nothing and the picker stays open.
                if (currentProcessingInfo != null) {
                    AnalyticsEventLogger.addEvent(
                        AnalyticsEvent.IMAGE_PICKED_FOR_TEMPLATE
                    )
                    showFragment(
                        TemplateEditFragment().also {
                            it.arguments = Bundle().apply {
                                putString(
                                    "KEY_IMAGE_URI",
                                    uriPath
                                )
                                putSerializable(
                                    "KEY_TEMPLATE",
                                    currentProcessingInfo
                                )
                            }
                        },
                        R.id.fragmentContainer,
                        false,
                        tag = "TemplateEditFragment"
                    )
                    // The picker, done with, closes under the editor.
                    removeFragmentByTag(childFragmentManager, "IMAGE_PICKER_TAG")
                }
            },
            {
                // Leaving the picker drops the held template, so a later pick cannot reach the
                // editor with it.
                sharedViewModel.currentProcessingInfo = null
                AnalyticsEventLogger.addEvent(AnalyticsEvent.BACK)
                removeFragmentByTag(childFragmentManager, "IMAGE_PICKER_TAG")
            },
            false
        )
        frag.isPickerMode = true

        // The tag is what lets both picker callbacks remove this fragment later.
        showFragment(frag, R.id.fragmentContainer, true, tag = "IMAGE_PICKER_TAG")

        AnalyticsEventLogger.addEvent(AnalyticsEvent.PHOTO_PICKER_SCREEN_OPEN)
    }


    override fun onClear() {
        popBackStackSafely()

    }


    override fun onPermissionsGranted() {
        // Runs the stored action when one exists. Then it removes the permission screen by tag and
        // ignores any failure from that removal.
        pendingAction?.run()
        try {
           MainActivity.removeFragmentByTag(requireActivity() as MainActivity,"PermissionScreen")
        }catch (e:Exception){}
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onBitmapReady(
        bitmap: Bitmap?,
        imageUriStr: String,
        outputFormat: String,
        maxDimension: Int,
        outputPrefix: String,
        historyList: ArrayList<*>,
    ) {
        sharedViewModel.errorMessage.value =
            imageUriStr
        // Appends rather than replaces, so the list grows with each call.
        sharedViewModel.historyList.addAll(historyList)
        (requireActivity() as MainActivity).loadFragment(
            ImageSaveFragment().also {

                it.imageName = imageUriStr
                it.bitmap = bitmap
                it.outputFormat = outputFormat
                it.maxDimension = maxDimension
                it.outputPrefix = outputPrefix
            },
            true, false, "ImageSaveScreen"
        )
        AnalyticsEventLogger.addEvent(AnalyticsEvent.FINAL_SAVE)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())

        // The save is logged twice: once through AnalyticsEventLogger and once as a Firebase
        // "on_save_click" event.
        FirebaseEventLogger.logEvent(
            firebaseAnalytics,
            "on_save_click"
        )

    }

    private var pendingAction: DispatchRunnable2? = null

    /**
     * For example, after onItemAdded(A), a call to onItemSelected(B) returns false and stores
     * nothing. A call to onItemSelected(A) stores A as currentProcessingInfo, opens the picker or
     * the permission screen, logs A's id and returns true.
     */
    override fun onItemSelected(selectedPosition: TemplateModel): Boolean {


        if (selectedTemplate != selectedPosition) {

            return false;
        }

        AnalyticsEventLogger.addEvent(AnalyticsEvent.FEATURE_TEMPLATE_PARSED)



        sharedViewModel.currentProcessingInfo = selectedPosition

        if (PermissionFragment.helper.hasAllPermissions(requireContext())) {
            openImagePicker()
        } else {
            pendingAction = DispatchRunnable2(1, this)
            (requireActivity() as MainActivity).loadFragment(
                PermissionFragment().also {
                    it.listener = this
                },
                false, true, "PermissionScreen"
            )
        }




        // The template's own id is used as the event name.
        AnalyticsEventLogger.addEvent(selectedPosition.id)
        return true
    }


}

/**
 * Lets the fragment implement PermissionFragment.PermissionListener under its short name.
 */
typealias PermissionListener = PermissionFragment.PermissionListener
