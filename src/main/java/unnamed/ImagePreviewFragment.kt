/*
 * Shows one saved image full size from a URI given in the arguments, with a toolbar whose close
 * button, back press and menu items lead to handlers. newInstance stores the optional callback in
 * a companion field and packs the URI and the menu flag into the arguments. setupViews does its
 * work only once the fragment is added. If it runs earlier it clears needsSetup, and onAttach then
 * runs it again. closePreview may show a rate dialog and then removes the screen by its tag.
 */
package unnamed

import androidx.lifecycle.ViewModel
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R

/**
 * One saved photo full size, with share and delete in the toolbar.
 */
class ImagePreviewFragment : BaseBindingFragment3<FragmentImagePreviewBinding, ExitDialogViewModel>() {
    /**
     * Created lazily on the first getViewModel call and scoped to this fragment.
     */
    private val viewModelDelegate: Lazy<ExitDialogViewModel> = viewModels()


    var imageUri: Uri? = null
    /**
     * Starts true; set false when setupViews runs before the fragment is added, which makes
     * onAttach retry the setup.
     */
    private var needsSetup: Boolean = true

    companion object {

        /**
         * Held in the companion, so the latest newInstance call replaces it for every instance,
         * and a null callback clears an earlier one.
         */
        var listener: ImagePreviewListener? = null
        @JvmStatic
        fun newInstance(
            uri: String,
            showMenu: Boolean = true,
            callback: OutputFragment.ShareCallback? = null
        ): ImagePreviewFragment {
            ImagePreviewFragment.listener = callback
            val f = ImagePreviewFragment()
            val bundle = Bundle()
            bundle.putBoolean("extra_show_menu", showMenu)
            bundle.putString("extra_uri", uri)
            f.arguments = bundle
            return f
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_image_preview

    override fun getViewModel(): ExitDialogViewModel {
        return viewModelDelegate.value
    }

    override fun setupViews() {
        if (!isAdded) {
            needsSetup = false
            return
        }
        needsSetup = true

        ScreenTracker.getInstance().setCurrentScreen("ImagePreviewScreen")
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_baseline_close_24)
        binding!!.toolbar.setNavigationOnClickListener(ClickDispatcher3(2, this))


        val bundle = arguments
        if (bundle != null) {
            val uriString = bundle.getString("extra_uri")
            if (uriString != null) {
                val context = requireContext()
                Glide.with(context).load(Uri.parse(uriString))
                    .into(binding!!.imageView)
                imageUri = Uri.parse(uriString)
            }

        }

        val menuArguments = arguments
        // The menu stays when the flag is absent; only an explicit false clears its items.
        if (menuArguments != null && !menuArguments.getBoolean("extra_show_menu", true)) {
            binding!!.toolbar.menu.clear()
        }
        binding!!.toolbar.setOnMenuItemClickListener(ViewCallbackHandler(0, this))

        // Set up back press handling
        // Back closes the preview as the toolbar's close button does.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closePreview()
            }
        })
    }


    fun closePreview() {
        if (!isRemoving && !isDetached && isAdded) {
            // The rate check runs only while the fragment is attached and not being removed.
            if (AppConfig.shouldShowRate(context)) {
                // Copies the current save count, read with 0 as default, into
                // LAST_RATE_DIALOG_SHOWN before the dialog shows.
                val numExportDone =
                    PreferencesHelper.preferences.getLong("SUCCESSFUL_SAVE_CONT", 0L)
                PreferencesHelper.preferences.edit()
                    .putLong("LAST_RATE_DIALOG_SHOWN", numExportDone)
                    .apply()
                AppConfig.showRateDialog(requireActivity() as MainActivity)
            }
        }
        // Removal runs whether or not the dialog showed; requireActivity throws if the fragment is
        // no longer attached.
        MainActivity.removeFragmentByTag(
            requireActivity() as MainActivity,
            "ImagePreviewScreen"
        )
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Finishes the setup that was skipped because the fragment was not yet added.
        if (!needsSetup) {
            setupViews()
        }
    }

    interface ImagePreviewListener {
        fun onDismiss()
    }
}
