/*
 * Shows the splash layout and, on every resume, waits one second through launchWork before routing
 * onward. The callback navigates only while the fragment is still added, and navigateToNextScreen
 * picks the next screen from the current permission state. Both camera and write-storage
 * permissions must be granted to reach HomeScreen through MainActivity; otherwise PermissionScreen
 * is shown.
 */
package com.welvaria.photoeditor.screens.splashScreen

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.screens.home.HomeScreen
import com.welvaria.photoeditor.screens.permission.PermissionScreen
import kotlinx.coroutines.delay
import studio.photo.core.async.launchWork

class SplashScreen : Fragment() {

    /**
     * A new delay starts on each resume, so coming back to this fragment starts the countdown and
     * navigation again.
     */
    override fun onResume() {
        super.onResume()
        // The callback runs after the delay, when the fragment may already be detached; isAdded
        // keeps requireActivity from throwing in that case.
        launchWork(
            work = { delay(1000) },
            callback = { unit: Unit ->
                if (isAdded) {
                    navigateToNextScreen(this)
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash_screen, container, false)
    }

    companion object {
        @JvmStatic
        fun navigateToNextScreen(screen: SplashScreen) {
            val activity = screen.requireActivity()
            // Both checks must pass. If either permission is missing, the else branch routes to
            // PermissionScreen.
            val permissionGranted = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            if (permissionGranted) {
                (screen.requireActivity() as MainActivity).navigateTo(
                    HomeScreen(),
                    isAnimated = false,
                    addToStack = true,
                    tag = "PermissionScreen"
                )
            } else {
                (screen.requireActivity() as MainActivity).navigateTo(
                    PermissionScreen(),
                    isAnimated = false,
                    addToStack = true,
                    tag = "HomeScreen"
                )
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
