/*
 * Drives the result screen after editing. setupViews logs the screen and output format, gathers
 * every pending edit from the activity-scoped EditorStateViewModel, and sums a processing weight.
 * It then hands the weight and the edits to handleImageProcessing, whose results arrive through
 * the saveSuccess and saveState observers. The same screen shows star rating, share buttons and an
 * optional ad, whose pause, resume and destroy follow the fragment lifecycle. outputPrefix and
 * outputFormat are lateinit and must be assigned before setupViews runs, or reading them throws.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.MainActivity
import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.adController.AdLoader
import java.util.Locale

class ImageSaveFragment : BaseBindingFragment3<FragmentImageSaveBinding, SaveImageViewModel>() {

    /** The thumbs-up and thumbs-down feedback toggles. */
    var isLiked = false
    var isDisliked = false
    private var mainActivity: ItemsCallback? = null
    /**
     * Six slots with index 0 unused, so star number n is stored at index n.
     */
    private val starButtons = arrayOfNulls<ImageButton>(6)
    /**
     * Ratings of 1 to 4 open the in-app RatingDialog; only 5 skips it.
     */
    private val minRatingPrompt = 5
    private var rating = 0
    lateinit var sharedViewModel: EditorStateViewModel
    lateinit var progressDialog: ProcessingDialog
    private var adLoader: AdLoader? = null
    @get:JvmName("getViewModelValue")
    private val viewModel: SaveImageViewModel by viewModels {
        ViewModelFactory(requireActivity().application)
    }

    override fun getViewModel(): SaveImageViewModel = viewModel

    // Configuration properties
    @JvmField
    var maxDimension = 4096
    lateinit var outputPrefix: String
    @JvmField
    var saveToGallery = false
    lateinit var outputFormat: String

    /**
     * Same retry flag as in other setup flows. If setupViews ran before the fragment was added,
     * onAttach calls it again.
     */
    private var isViewReady = true

    /**
     * Removes this screen by its "ImageSaveScreen" tag only while the fragment is attached and not
     * leaving. Any exception from the removal is caught, so the call then simply does nothing.
     */
    fun openMainScreen() {
        try {
            if (!isRemoving && !isDetached && isAdded && activity != null) {
                MainActivity.removeFragmentByTag(
                    activity as MainActivity, "ImageSaveScreen"
                )
            }
        } catch (e: Exception) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_image_save
    }

    override fun onDestroyView() {
        adLoader?.destroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The ad module resumes only when ads are enabled and the "can_init_ad_module" preference
        // is not false. A missing preference counts as true.
        if (AppConfig.isAdEnabled()) {
            if (PreferencesHelper.preferences.getBoolean(
                    "can_init_ad_module", true
                )
            ) {
                AdController.getInstance().resume(requireContext())
            }

        }

    }

    override fun onPause() {
        super.onPause()
        if (AppConfig.isAdEnabled()) {
            if (PreferencesHelper.preferences.getBoolean(
                    "can_init_ad_module", true
                )
            ) {
                AdController.getInstance().pause()
            }
        }
    }

    override fun setupViews() {
        if (!isAdded) {
            isViewReady = false
            return
        }
        isViewReady = true

        // Track screen
        ScreenTracker.getInstance().setCurrentScreen("ImageSaveScreen")
        AnalyticsEventLogger.addEvent(AnalyticsEvent.SAVE_SCREEN_OPENED)

        // Scoped to the activity, so it carries the editor state built on earlier screens rather
        // than a fresh instance.
        sharedViewModel = ViewModelProvider(requireActivity()).get(
            EditorStateViewModel::class.java
        )
        imageName = sharedViewModel.currentName.value
        // The assignment compiles only because MainActivity is an ItemsCallback, which setRating
        // later passes as the dialog listener.
        mainActivity = activity as MainActivity

        progressDialog = ProcessingDialog(requireContext()).apply {
            setCanceledOnTouchOutside(false)
        }

        binding.backButton.setOnClickListener(SaveScreenClickListener(0, this))
        requireActivity().onBackPressedDispatcher.addCallback(
            this, FragmentBackPressCallback(this)
        )


        binding!!.apply {
            starButtons[1] = rate1
            starButtons[2] = rate2
            starButtons[3] = rate3
            starButtons[4] = rate4
            starButtons[5] = rate5

            // Each star gets a handler tagged with its own number, 1 to 5.
            for (i in 1..5) {
                starButtons[i]!!.setOnClickListener(ItemClickHandler2(i, 0, this@ImageSaveFragment))
            }
            // Rating 0 only empties all star icons and returns before any dialog or state call.
            setRating(0)


            resultHome.setOnClickListener(ViewClickListenerB(3, this@ImageSaveFragment))
            closeButton.setOnClickListener(ViewClickListenerQ(3, this@ImageSaveFragment))

            huggerShareMessanger.setOnClickListener(ClickDispatcher2(3, this@ImageSaveFragment))
            huggerShareInstagram.setOnClickListener(ClickDispatcher(4, this@ImageSaveFragment))
            huggerShareFacebook.setOnClickListener(FragmentClickHandler(3, this@ImageSaveFragment))
            huggerShareWhatsapp.setOnClickListener(ClickDispatcher3(3, this@ImageSaveFragment))
            huggerShareLinkedin.setOnClickListener(FragmentClickHandler(3, this@ImageSaveFragment))
            huggerShareEmail.setOnClickListener(ActionClickListener(3, this@ImageSaveFragment))

            previewImage.setImageBitmap(null)
            previewImage.setOnClickListener(ClickHandler7(3, this@ImageSaveFragment))
            dislikeButton.setOnClickListener(
                ClickHandler(
                    this@ImageSaveFragment,
                    3
                )
            )
            likeButton.setOnClickListener(DispatchClickListener(2, this@ImageSaveFragment))
        }

        viewModel.saveSuccess.observe(
            viewLifecycleOwner, ResultDispatcher(4, this@ImageSaveFragment)
        )

        viewModel.saveState.observe(
            viewLifecycleOwner, OnChangedObserver(4, this@ImageSaveFragment)
        )
        // Upper-casing with Locale.US lets "jpg" or "Png" match. Formats other than these three
        // log nothing.
        when (outputFormat.uppercase(Locale.US)) {
            "JPG" -> AnalyticsEventLogger.addEvent(AnalyticsEvent.OUTPUT_TYPE_JPG)

            "PNG" -> AnalyticsEventLogger.addEvent(AnalyticsEvent.OUTPUT_TYPE_PNG)

            "WEBP" -> AnalyticsEventLogger.addEvent(AnalyticsEvent.OUTPUT_TYPE_WEBP)
        }



        if (AppConfig.isAdEnabled()) {
            adLoader = AdLoader(context, binding.backImage, requireActivity())
            adLoader!!.load()
        } else binding.backImage.visibility = View.GONE

        viewModel.apply {

            // Collect all pending edits and add up their processing weight
            val currentStack = sharedViewModel.selectionList.apply {
                addAll(sharedViewModel.undoStack)
                addAll(sharedViewModel.historyList)
            }

            // The weight restarts at 0 and adds 10 per item of type 16, 17, 18, 19, 20 or 22, and
            // 2 for any other type. For example, two type-16 items and one type-3 item give 10 +
            // 10 + 2 = 22.
            sharedViewModel.currentIndex = 0
            for (item in currentStack) {
                sharedViewModel.currentIndex += when ((item as ImageProcessor).type) {
                    16, 20, 19, 17, 22, 18 -> 10
                    else -> 2
                }
            }
            // The summed weight goes in first, followed by the save settings, the name, the bitmap
            // and only the ImageProcessor entries of the stack.
            handleImageProcessing(
                sharedViewModel.currentIndex,
                this@ImageSaveFragment.saveToGallery,
                this@ImageSaveFragment.maxDimension,
                this@ImageSaveFragment.outputPrefix,
                this@ImageSaveFragment.outputFormat,
                this@ImageSaveFragment.imageName,
                this@ImageSaveFragment.bitmap,
                currentStack.filterIsInstance<ImageProcessor>()
            )
        }
    }

    /**
     * Ads (the save-count interstitial) are for users who see ads.
     */
    fun canShowAds(): Boolean = AppConfig.isAdEnabled()

    /**
     * True only when loading holds true; a null value counts as not loading.
     */
    val isLoading: Boolean
        get() = viewModel.loading.value == true


    /**
     * Handles rating selection and updates star icons.
     */
    fun setRating(rating: Int) {
        this.rating = rating

        for (i in 1..5) {
            if (i <= rating) {
                starButtons[i]!!.setImageResource(R.drawable.ic_star_fill)
            } else {
                starButtons[i]!!.setImageResource(R.drawable.ic_star_empty)
            }
        }

        if (this.rating == 0) return

        if (this.rating < minRatingPrompt) {
            (requireActivity() as MainActivity).setState(this.rating)
            RatingDialog(requireContext()).apply {
                isPlayStoreRating = false
                this.listener = mainActivity
                show()
            }
        } else if (this.rating == 5) {
            mainActivity?.setState(5)
        }
    }


    /**
     * Shares the image via a specified package or all apps.
     */
    fun shareImage(imageUri: Uri?, packageName: String?) {
        if (imageUri == null) {
            ToastCompat.showToast(
                requireContext(), "Please try again"
            )
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            packageName?.let { setPackage(it) }
            putExtra(Intent.EXTRA_TEXT, "Edited with Chitro Photo Editor")
            putExtra(Intent.EXTRA_STREAM, imageUri)
            type = "image/jpeg"
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        try {
            requireActivity().startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            ToastCompat.showToast(
                requireContext(), "App Not Installed"
            )
        }
    }

    companion object Packages {
        @JvmStatic
        fun getPackageNameForApp(appName: String): String? {
            return when (appName.lowercase(Locale.US)) {
                "whatsapp" -> "com.whatsapp"
                "instagram" -> "com.instagram.android"
                "facebook" -> "com.facebook.katana"
                "messenger" -> "com.facebook.orca"
                "linkedin" -> "com.linkedin.android"
                "email", "gmail" -> "com.google.android.gm"
                else -> null
            }
        }
    }

    /**
     * Overwritten in setupViews with the shared model's currentName before it is passed on for
     * saving.
     */
    var imageName: String? = null
    @JvmField
    var bitmap: Bitmap? = null

    var imageUri: Uri? = null


    /**
     * Retries setup that setupViews skipped because the fragment was not yet added.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isViewReady == false) {
            setupViews()
        }
    }

}
