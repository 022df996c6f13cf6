/*
 * Home screen fragment that hides the splash screen, prepares the app's working folders and
 * bundled assets, and routes its buttons through MainActivity.showFragment to settings, saved
 * output, purchase and an image picker. Setup lives in initialize, which exits early while the
 * fragment is not added. onAttach then calls it again, with isReady linking the two calls. The
 * purchase level feeds the view model's free-user flag and hides the top banner. The back-press
 * handler is registered once setup reaches its end.
 */
package com.welvaria.photoeditor.screens.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R
import media.picker.gallery.options.PickerConfig
import media.picker.gallery.options.PickerOptions
import media.picker.gallery.ui.fragment.ImagePickerFragment
import photo.ads.manager.AdManager
import photo.ads.manager.BannerAd
import photo.dialogs.prompt.PromptDialog
import photo.editor.app.billing.PurchaseState
import photo.editor.app.databinding.FragmentHomeScreenBinding
import photo.editor.app.prefs.AppPreferences
import photo.editor.app.prefs.PromptChecker
import photo.editor.app.screens.home.HomeBackPressedCallback
import photo.editor.app.screens.home.ImagePickedCallback
import photo.editor.app.screens.output.OutputFragment
import photo.editor.app.screens.purchase.PurchaseScreen
import photo.editor.app.screens.settings.SettingScreen
import photo.editor.app.util.BitmapLoader
import photo.editor.base.HomeViewModel
import photo.editor.base.fragment.BaseBindingFragment
import photo.editor.base.work.LaunchWork
import java.io.File

class HomeScreen : BaseBindingFragment<FragmentHomeScreenBinding,HomeViewModel>() {

    private var isLoading = false
    override val viewModel by viewModels<HomeViewModel>()
    /**
     * Starts true, so onAttach calls initialize only after an earlier initialize call found the
     * fragment not added.
     */
    private var isReady = true
    private var gridSize = 1
    /**
     * Lazy, so requireContext runs on first access and needs the fragment attached then; the three
     * ad fields below share this one manager, built with gridSize 1.
     */
    private val adManager by lazy { AdManager( requireContext(), gridSize) }
    private val nativeAd by lazy { adManager.createBanner( requireActivity(), BannerAd.Size.SMART) }
    private val dialogAd by lazy { adManager.createDialogAd( requireActivity()) }
    private val dialogAdStage by lazy { adManager.createDialogAdStage() }

    override fun layoutId(): Int = R.layout.fragment_home_screen

    override fun initialize() {
        // Records whether setup may proceed; a false value here makes onAttach retry the whole
        // method.
        isReady = isAdded

        if (!isReady) return

        (requireActivity() as MainActivity).removeFragment("SplashScreen")

        // The callback is empty, so nothing waits on the folder and asset work finishing.
        LaunchWork(
            work = {
                try {
                    // Set before the folders exist; the picker only gets the base path.
                    PickerConfig.filesPath = requireContext().filesDir.absolutePath

                    // Each folder is created only when missing, so repeated setup keeps existing
                    // content; an exception in any mkdirs skips the folders after it, but the
                    // asset copies below still run because they sit outside the try.
                    File(requireContext().filesDir, "cache").apply {
                        if (!exists()) mkdirs()
                    }
                    File(requireContext().filesDir, "Bg").apply {
                        if (!exists()) mkdirs()
                    }
                    File(requireContext().filesDir, "lightfx").apply {
                        if (!exists()) mkdirs()
                    }
                    File(requireContext().filesDir, "Overlay").apply {
                        if (!exists()) mkdirs()
                    }
                    File(requireContext().filesDir, "emoji").apply {
                        if (!exists()) mkdirs()
                    }
                    File(requireContext().filesDir, "fonts").apply {
                        if (!exists()) mkdirs()
                    }
                    File(requireContext().filesDir, "mosaic").apply {
                        if (!exists()) mkdirs()
                    }

                } catch (e: Exception) {
                    // folder setup failures are ignored
                }

                BitmapLoader.copyDefaults(requireActivity())


                BitmapLoader.copyAsset(requireActivity(), "jsons", "lightfx.json")
                BitmapLoader.copyAsset(requireActivity(), "jsons", "overlay.json")
                BitmapLoader.copyAsset(requireActivity(), "jsons", "sticker.json")

                BitmapLoader.copyAsset(requireActivity(), "emoji/icons", "icons.zip")

            },
            callback = {
            }
        )



        // The flag is only rewritten while false, so once any launch sees a connection it stays
        // true; for example a first launch offline stores false, the next online launch stores
        // true, and later launches skip this block.
        if (!AppPreferences.preferences.getBoolean(
                "CAN_LOAD_ASSETS_FROM_REMOTE",
                false
            )
        ) {
            AppPreferences.preferences.edit().putBoolean(
                "CAN_LOAD_ASSETS_FROM_REMOTE",
                try {
                    // If context is null the cast throws, and the catch stores false.
                    val connectivityManager: ConnectivityManager =
                        context?.getSystemService(
                            Context.CONNECTIVITY_SERVICE
                        ) as ConnectivityManager
                    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                    // No active network counts as not connected.
                    activeNetwork?.isConnectedOrConnecting ?: false
                } catch (e: Exception) {
                    false
                }
            ).apply()

        }


        // older devices get a smaller image size limit
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            // Applies on API 24 and below; newer versions keep the picker's own limit.
            PickerConfig.maxImageSize = 1920
        }


        binding.vSettings.setOnClickListener {
            (requireActivity() as MainActivity).showFragment(
                SettingScreen(),
                true,
                false,
                "SettingScreen",
            )
        }


        binding.vStartNew.setOnClickListener {
            openImagePicker()
        }


        binding.vOpenSaveHistory.setOnClickListener {
            (requireActivity() as MainActivity).showFragment(
                OutputFragment(),
                true,
                false,
                "OutputFragment"
            )
        }


        binding.vPurchase.setOnClickListener {
            (requireActivity() as MainActivity).showFragment(
                PurchaseScreen(),
                true,
                false,
                "PurchaseScreen"
            )
        }


        // Bound to the view lifecycle, so the observer is dropped with the view; it reads
        // level.value instead of the lambda parameter, and only ever hides the banner, never shows
        // it again.
        PurchaseState.level.observe(viewLifecycleOwner) { level ->
            viewModel.isFreeUser.value = PurchaseState.level.value == PurchaseState.Level.FREE

            if (PurchaseState.level.value != PurchaseState.Level.FREE) {
                binding.bannerContainerTop.visibility = View.INVISIBLE
            }
        }


        // The prompt is recorded as shown before the dialog opens, and the dialog reports to the
        // hosting MainActivity.
        if (PromptChecker.shouldShow( requireActivity() )) {
            AppPreferences.markPromptShown()
            PromptDialog( requireActivity()).apply {
                listener = requireActivity() as MainActivity
            }.show()
        }

        // Tied to this fragment's lifecycle, so the handler stops when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, HomeBackPressedCallback(this, true))

    }

    private fun openImagePicker() {

        // The picker reports chosen images back through this callback, which holds a reference to
        // this fragment.
        val pickerConfig = ImagePickedCallback(this)

        val pickerOptions = PickerOptions(
            true,
            isShowCamera = true,
            drawableClose = R.drawable.ic_baseline_close_24
        )


        val picker = ImagePickerFragment().apply {
            this.callback = pickerConfig
            this.arguments = Bundle().apply {
                // Options travel in the arguments bundle under "picker_options", which requires
                // PickerOptions to be Serializable.
                putSerializable("picker_options", pickerOptions)
            }
        }

        (requireActivity() as MainActivity).showFragment(
            picker,
            true,
            false,
            "IMAGE_PICKER_TAG"
        )

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // runs the setup that was skipped while the fragment was not yet added
        if (!isReady) {
            // Repeats the full setup, including listener and back-press registration.
            this@HomeScreen.initialize()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
