/*
 * A permission screen that asks for the permissions the running Android version needs and tells a
 * listener once all of them are held. setupViews wires the allow button and the back handling. If
 * the binding isn't ready yet, it sets a flag and onAttach runs it again. Both activity result
 * launchers are registered in onCreate, before the fragment starts, as the Activity Result API
 * requires.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R

class PermissionFragment : BaseBindingFragment3<PermissionAccessBinding, ExitDialogViewModel>() {
    companion object {
        /** The permission checks under the name TemplateHomeFragment uses. */
        val helper = PermissionHelper

        /**
         * Below Android 13 the screen asks for external storage read and write access, and from 13
         * on it asks for notifications and media images.
         */
        @JvmField
        val PERMISSIONS = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES)
        }
    }

    @get:JvmName("getViewModelValue")
    private val viewModel by viewModels<ExitDialogViewModel>()
    lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var goToSettingsRequest: ActivityResultLauncher<Intent>
    var listener: PermissionListener? = null
    /** Set once a request was refused; the button then opens the app's system settings. */
    var permissionDenied = false
    private var isNotifying = false
    private var pendingPermissionRequest = false
    private var permissionsGranted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The results of the multi-permission request and of the settings screen go to handlers
        // that are given this fragment.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            CallbackDispatcher2(6, this)
        )
        goToSettingsRequest = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DelegatingCallback(4, this)
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_permission_screen

    override fun getViewModel(): ExitDialogViewModel = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (pendingPermissionRequest) {
            setupViews()
        }
    }

    override fun setupViews() {
        // Without a binding nothing can be wired yet, so the request is remembered and onAttach
        // calls this method again.
        if (!isBindingReady) {
            pendingPermissionRequest = true
            return
        }
        pendingPermissionRequest = false
        val binding = binding!!
        binding.allowAccessButton.setOnClickListener(ClickHandler3(1, this))
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Inside MainActivity, back only removes the fragment tagged PermissionScreen;
                    // any other host activity is finished.
                    if (requireActivity() is MainActivity) {
                        (requireActivity() as MainActivity).removeFragmentByTag("PermissionScreen")
                    } else {
                        requireActivity().finish()
                    }
                }
            }
        )
        // If everything is already granted, the listener is told right away, without a button tap.
        if (PermissionHelper.hasAllPermissions(requireActivity())) {
            notifyListener()
        }
    }

    fun notifyListener() {
        // The flag stops a listener that calls notifyListener again from being invoked
        // re-entrantly.
        if (isNotifying) return
        isNotifying = true
        listener?.onPermissionsGranted()
        isNotifying = false
    }

    object PermissionHelper {
        fun hasAllPermissions(context: Context): Boolean {
            // The check passes only if no permission in the array is reported as denied.
            return PERMISSIONS.all {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_DENIED
            }
        }
    }

    fun interface PermissionListener {
        fun onPermissionsGranted()
    }
}
