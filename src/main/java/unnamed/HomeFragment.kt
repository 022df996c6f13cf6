/*
 * Sets up the home screen. It asks for the permissions held by NotificationPermissionHelper, binds
 * the EffectsViewModel lists to the screen, opens any images the activity received from outside,
 * and starts loading banners and asset groups. Both NotificationPermissionHelper listener methods
 * run HomeScreenSetup after HOME_INIT_UI_DELAY_MS. So every permission outcome, whether from
 * setupViews, onRequestPermissionsResult or onActivityResult, ends in that same set-up. onResume
 * forwards a deep link from the DeepLinkResolver that setupViews stores in selectedEffect.
 * homeViewModel is scoped to this fragment and sharedViewModel to the activity.
 */
package unnamed

import androidx.lifecycle.ViewModel
import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.screens.deepLinkScreen.DeepLinkActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : BaseBindingFragment3<FragmentLayoutHomeScreenBinding, EffectsViewModel>(),
    NotificationPermissionHelper.PermissionCallback {

    /**
     * Created in setupViews; while it is null, the two result callbacks ignore every result.
     */
    var permissionManager: NotificationPermissionHelper? = null
    var openedWithMedia = false
    lateinit var sharedViewModel: EditorStateViewModel
    val homeViewModel: EffectsViewModel by lazy {
        ViewModelProvider(this).get(EffectsViewModel::class.java)
    }
    var permissionsRequested = false
    lateinit var mediaPickerUseCase: ImagePickerController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mediaPickerUseCase is lateinit and set only here. setupViews reads it when the app was
        // opened with one image, so that read throws if it runs before this method.
        requireActivity()
        sharedViewModel = ViewModelProvider(requireActivity())
            .get(EditorStateViewModel::class.java)
        val mainActivity = requireActivity() as MainActivity
        val mediaPicker = ImagePickerController(mainActivity, sharedViewModel)
        mediaPickerUseCase = mediaPicker
        val view =
            super.onCreateView(
                inflater,
                container,
                savedInstanceState
            )
        return view
    }

    /**
     * Handles the answer to the 777 request made in setupViews. The result counts as granted only
     * if grantResults is non-empty and the helper confirms the permissions. When refused and a
     * rationale is due, the dialog is shown again. Otherwise a toast reports the refusal and the
     * listener still runs, so the home set-up is not skipped.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val permissionManager = permissionManager
        if (permissionManager != null) {
            val context = requireActivity()
            if (requestCode == 777) {
                val isGranted = grantResults.isNotEmpty()
                        && permissionManager.state.hasPermissions(context)
                val permissionState = permissionManager.state
                if (!isGranted) {
                    if (permissionState.shouldShowRationale(context)) {
                        permissionManager.showPermissionDialog(context, false)
                    } else {
                        permissionManager.listener?.onPermissionGranted()
                        Toast.makeText(
                            context.baseContext,
                            context.getString(R.string.unable_to_get_permission),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                } else {
                    permissionManager.listener?.onPermissionDenied()
                }
            }
        }
    }

    /**
     * Runs on every resume while selectedEffect reports a deep link. initialized becomes true only
     * when the link path is exactly /products: a link ending in /products gives true, one ending
     * in /products/5 gives false. If DeepLinkActivity is already in the task, CLEAR_TOP with
     * SINGLE_TOP closes the activities above it, and that instance gets the intent rather than a
     * new one being created.
     */
    override fun onResume() {
        super.onResume()
        val context = requireActivity()
        val firstValue = homeViewModel.selectedEffect
        if (firstValue != null && firstValue.hasDeepLink()) {
            val deepLinkEffect = firstValue
            deepLinkEffect.billingReady = true
            val string = firstValue.getDeepLink()
            homeViewModel.initialized = if (string != null) {
                Uri.parse(string).path == "/products"
            } else {
                false
            }

            val string2: String? = deepLinkEffect.getDeepLink()
            val intent = Intent(context, DeepLinkActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            intent.data = Uri.parse(string2)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_layout_home_screen
    }

    override fun getViewModel(): EffectsViewModel {
        return homeViewModel
    }

    /**
     * Returns at once when the fragment isn't attached, since every step below needs
     * requireActivity.
     */
    override fun setupViews() {
        if (!this.isAdded) return
        val homeScreenComponents = DeepLinkResolver(requireActivity())
        homeViewModel.selectedEffect = homeScreenComponents
        val permissionManager = NotificationPermissionHelper(requireActivity())
        this.permissionManager = permissionManager
        permissionManager.listener = this
        val permissionManagerHelper = permissionManager
        val permissionState = permissionManagerHelper.state
        val isPermissionGranted = permissionState.hasPermissions(requireActivity())
        if (!isPermissionGranted) {
            val isRationaleRequired = permissionState.shouldShowRationale(requireActivity())
            val permissionPrefs = permissionManagerHelper.prefs
            if (isRationaleRequired) {
                permissionManagerHelper.showPermissionDialog(requireActivity(), false)
            } else {
                // With no rationale due, a stored true for any permission means it was asked
                // before, so the helper's dialog opens with true instead of a system request.
                // Example: on the first run the prefs hold nothing and the 777 request goes out.
                // On a later run, still not granted and with no rationale due, the dialog is shown
                // with true.
                var showRationale = false
                for (st in permissionState.permissions) {
                    if (permissionPrefs.getBoolean(st, false)) {
                        showRationale = true
                        break
                    }
                }
                if (showRationale) {
                    permissionManagerHelper.showPermissionDialog(requireActivity(), true)
                } else {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        permissionState.permissions,
                        777
                    )
                }

            }

            // Marks each permission as asked, whichever branch ran; this is what routes later runs
            // to the dialog branch above.
            val editor = permissionPrefs.edit()
            for (st in permissionState.permissions) {
                editor.putBoolean(st, true)
            }

            editor.apply()

        } else {
            // Permissions already held go straight to the listener, which schedules the home
            // set-up.
            permissionManagerHelper.listener?.onPermissionDenied()
        }

        val effectsLiveData = homeViewModel.effects
        // A null list is ignored. The adapter is created and attached on the first list. Each list
        // is copied before submitList, so the adapter never holds the LiveData's own list.
        val activity = updateEffects@{ selectedItem: List<EffectItem2>? ->
            if (selectedItem == null) {
                return@updateEffects
            }
            val effectsAdapter = binding!!.effectsRecyclerView.adapter as ItemAdapter<EffectItem2>?
                ?: ItemAdapter<EffectItem2>(R.layout.homescreen_top_recycler_item).also {
                    binding!!.effectsRecyclerView.adapter = it
                }
            val list = ArrayList<EffectItem2>()
            list.addAll(selectedItem)
            effectsAdapter.submitList(list)
        }
        val effectsObserver = Observer<List<EffectItem2>?>(activity)
        effectsLiveData.observe(viewLifecycleOwner, effectsObserver)
        val favoritesLiveData = homeViewModel.favorites
        val favoritesObserver = ChangeObserver(1, ChildAssetAdapterSetter(this))
        favoritesLiveData.observe(viewLifecycleOwner, favoritesObserver)
        val selectedEffectLiveData = homeViewModel.selectedDetail
        val selectedEffectObserver = CallbackDispatcher4(2, PickerSelectionListener(this))
        selectedEffectLiveData.observe(viewLifecycleOwner, selectedEffectObserver)
        val backPressCallback = BackPressCallback11(this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        val mainActivity = requireActivity() as MainActivity
        val singleImageKey = mainActivity.singleImageKey
        val singleImagePath = mainActivity.singleImagePath
        val singleImageSelected = AnalyticsEvent.SINGLE_PHOTO_OPENED_FROM_GALLERY
        val hasOpenedViaShare = singleImageKey != null
        val openedFromGallery: Boolean
        // Single shared image: opens the editor with it, then clears the activity's three media
        // fields so the same media isn't opened again the next time the view is set up.
        if (hasOpenedViaShare) {
            val imagePickerUseCase = mediaPickerUseCase
            val imageKey = singleImageKey!!
            imagePickerUseCase.openEditor(imageKey, singleImagePath ?: "", singleImageSelected)
            mainActivity.multipleImages = null
            mainActivity.singleImageKey = null
            mainActivity.singleImagePath = null
            openedFromGallery = true

        } else {
            val multipleImages = mainActivity.multipleImages
            // Several images open the collage screen instead, and the same fields are cleared for
            // the same reason.
            if (multipleImages != null) {
                val selectedImageUris = AppConfig.getImages(multipleImages)
                AnalyticsEventLogger.addEvent(AnalyticsEvent.MULTIPLE_PHOTOS_OPENED_FROM_GALLERY)
                val collageFragment = CollageHostFragment()
                collageFragment.imageUris = selectedImageUris
                MainActivity.loadFragment(
                    mainActivity,
                    collageFragment, true,
                    false,
                    "AppPhotoCollageScreen"
                )
                mainActivity.multipleImages = null
                mainActivity.singleImageKey = null
                mainActivity.singleImagePath = null
                openedFromGallery = true

            } else {
                openedFromGallery = false
            }
        }

        openedWithMedia = openedFromGallery
        // The banners and the asset groups come from the server (or the local copy) through
        // DataSource2; banners are shuffled into effects, groups (AssetFetchCoroutine) into
        // favorites.
        val homeListCallback = object : ListCallback {
            override fun onItemsLoaded(items: ArrayList<*>) {}

            override fun onSelectionChanged(items: List<EffectItem2?>?) {
                if (items != null) BannerShuffleCallback(homeViewModel).invoke(items)
            }
        }
        // viewModelScope outlives the view and is cancelled only when homeViewModel is cleared, so
        // the fetches can finish even if the view is rebuilt.
        homeViewModel.viewModelScope.launch {
            DataSource2(homeListCallback).fetchBannerItems()
        }
        val mockItems = arrayListOf(
            RemoteModel(),
            RemoteModel(),
            RemoteModel(),
            RemoteModel(),
            RemoteModel()
        )
        // favorites holds five default RemoteModel entries right away, before the asset fetch
        // launched next has returned.
        favoritesLiveData.value = mockItems
        homeViewModel.viewModelScope.launch {
            ListShuffler(homeViewModel).invoke(AssetFetchCoroutine(homeViewModel)())
        }
        AnalyticsEventLogger.addEvent(AnalyticsEvent.HOME_SCREEN_OPEN)
        context?.let {
            FirebaseEventLogger.logEvent(
                FirebaseAnalytics.getInstance(it),
                "new_home_screen"
            )
        }
    }

    override fun onPermissionDenied() {
        val refreshAction = HomeScreenSetup(this)
        ShapeMath.createDefaultScope().launch {
            delay(HOME_INIT_UI_DELAY_MS)
            refreshAction.invoke(Unit)
        }
    }

    override fun onPermissionGranted() {
        val refreshAction = HomeScreenSetup(this)
        ShapeMath.createDefaultScope().launch {
            delay(HOME_INIT_UI_DELAY_MS)
            refreshAction.invoke(Unit)
        }
    }

    /**
     * Handles only request code 888, by re-checking the permissions with the helper and calling
     * its listener; other codes go to the base class alone.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val permissionManager = permissionManager
        if (permissionManager != null) {
            val context = requireContext()
            if (requestCode == 888) {
                val isPermissionGranted = permissionManager.state.hasPermissions(context)
                if (isPermissionGranted) {
                    permissionManager.listener?.onPermissionDenied()
                } else {
                    permissionManager.listener?.onPermissionGranted()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * The home set-up waits this long after the permission answer, so the permission dialog
         * has closed.
         */
        const val HOME_INIT_UI_DELAY_MS = 100L
    }
}
