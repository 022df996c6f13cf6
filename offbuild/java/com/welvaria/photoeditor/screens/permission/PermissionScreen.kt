/*
 * Keeps the user out of the home screen until camera and external-storage write permission are
 * both granted. setupViews removes the splash fragment and skips ahead if both permissions are
 * already held. Otherwise it wires the allow button to either the system request or the app's
 * settings page. The activity passes request results in through permissionCallback, which onStart
 * installs and onDestroy clears; the settings page returns through onActivityResult under code
 * 113. Both paths re-check the two permissions and call navigateToHome only when both are granted.
 */
package com.welvaria.photoeditor.screens.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.welvaria.base.BaseViewModel
import com.welvaria.base.ui.BaseBindingFragment
import com.welvaria.photoeditor.BaseActivity
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.PermissionResultCallback
import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.databinding.FragmentPermissionScreenBinding
import com.welvaria.photoeditor.screens.home.HomeScreen
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class PermissionScreen : BaseBindingFragment<FragmentPermissionScreenBinding, BaseViewModel>() {

    override fun getLayoutResId() = R.layout.fragment_permission_screen
    override val viewModel by viewModels<BaseViewModel>()
    /**
     * Set by the result callback after any denial; while true, a tap may go to the settings page
     * instead of asking again.
     */
    var shouldOpenSettings = false
    /**
     * Guards navigateToHome against re-entry while showFragment runs.
     */
    var isNavigating = false

    override fun setupViews() {
        (requireActivity() as MainActivity).popFragment("SplashScreen")
        binding.allowButton.setOnClickListener {
            // Loading is cleared by the result callback, right after a request is issued, or on
            // return from settings.
            viewModel.isLoading.l(true)
            // Check if we need to open settings
            if (shouldOpenSettings) {
                // Settings opens when the system would not show a rationale for at least one
                // permission, e.g. camera denied with don't-ask-again; if both still warrant a
                // rationale, a normal request follows.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                ) {
                    // The settings intent names a fixed package and reuses code 113, which
                    // onActivityResult matches.
                    startActivityForResult(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", "com.welvaria.photoeditor", null)
                        ),
                        113
                    )
                    return@setOnClickListener
                }
            }

            // This runs only when Settings was not launched, so the system request may be
            // issued.
            checkPermissionFirst {
                Log.d("PermissionScreen", "init: permission granted")
                navigateToHome()
            }
        }

        // With both permissions already held, for example on a later launch, the screen is
        // skipped.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                navigateToHome()
            }
        }
    }

    private fun navigateToHome() {
        if (isNavigating) return
        isNavigating = true
        (requireActivity() as MainActivity).showFragment(HomeScreen(), true, true, "HomeScreen")
        isNavigating = false
    }

    // Handle settings result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the settings round trip is handled here; system request results arrive through the
        // callback set in onStart.
        if (requestCode == 113) {
            viewModel.isLoading.j(false)
            val hasCameraPermission = ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED

            if (hasCameraPermission && ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                navigateToHome()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (requireActivity() as BaseActivity).permissionCallback = null
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as BaseActivity).permissionCallback = object : PermissionResultCallback {
            override fun onPermissionsResult(
                requestCode: Int,
                permissions: Array<String>,
                grantResults: IntArray
            ) {
                // EasyPermissions gets the raw result first; the checks below then read the
                // current granted state directly rather than grantResults.
                EasyPermissions.onRequestPermissionsResult(
                    requestCode,
                    permissions,
                    grantResults,
                    this
                )
                // Camera denied, storage denied or both: each case sets shouldOpenSettings, so
                // navigation needs both granted.
                if (hasCameraPermission(requireActivity())) {
                    if (hasStoragePermission(requireActivity())) {
                        navigateToHome()
                    } else {
                        shouldOpenSettings = true
                    }
                }else {
                    shouldOpenSettings = true
                }
                // Loading is cleared whatever the outcome.
                viewModel.isLoading.l(false)
            }

        }
    }

    companion object {
        fun hasCameraPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED
        }

        fun hasStoragePermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Same code 113 as the request issued below.
     */
    @AfterPermissionGranted(113)
    private fun checkPermissionFirst(onGranted: () -> Any) {
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // onGranted runs only when every entry in perms is held; otherwise the request goes out
        // with the rationale string for EasyPermissions to show if needed.
        if (EasyPermissions.hasPermissions(requireActivity(), *perms)) {
            onGranted()
        } else {
            EasyPermissions.requestPermissions(
                requireActivity(),
                getString(R.string.camera_and_location_rationale),
                113,
                *perms
            )

          // Loading ends as soon as the request is issued, before the user answers.
          viewModel.isLoading.l(false)
        }
    }
}
