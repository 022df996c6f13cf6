/*
 * Builds the effects tool menu. setupViews fills the view model's categories with seven effect
 * options, each with an analytics event code and a numeric option type. It binds them to an
 * ItemsAdapter on rvOptions with a click listener and registers a back-press callback. If
 * setupViews runs before the fragment is added, it only clears dataLoaded, and onAttach later
 * repeats the setup. The adapter property returns effectListener.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import com.welvaria.photoeditor.R

class EffectsToolsFragment : BaseBindingFragment3<EffectsToolsFragmentBinding, EffectsToolsViewModel>() {

    /**
     * Read through the adapter property below, and this file never assigns it.
     */
    var effectListener: EffectListener2? = null

    /**
     * Resolves EffectsToolsViewModel from this fragment's own view-model store with the default
     * factory, creating it on the first read of viewModel.
     */
    private val viewModelLazy = createViewModelLazy(
        EffectsToolsViewModel::class,
        { (this as ViewModelStoreOwner).viewModelStore },
        factoryProducer = null
    )

    /**
     * Starts true so that onAttach does nothing unless setupViews has already returned early for
     * lack of attachment.
     */
    private var dataLoaded = true

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun getLayoutId() = R.layout.effects_tools_fragment

    override fun getViewModel() = viewModel

    @get:JvmName("getViewModelValue")
    val viewModel: EffectsToolsViewModel
        get() = viewModelLazy.value

    override fun setupViews() {
        // When isAdded is false the views cannot be built yet; clearing dataLoaded makes onAttach
        // call setupViews again.
        if (!isAdded) {
            dataLoaded = false
            return
        }
        dataLoaded = true

        // option types: 1 drip, 2 lightfx, 3 neon, 4 splash, 5 background, 6 motion, 7 overlay
        viewModel.apply {
            // The display order is Lightfx, Neon, Drip, Splash, Background, Motion, Overlay, which
            // is not the order of the option types. Splash and Motion pass four arguments, so
            // their last constructor argument takes its default.
            val items = mutableListOf<EffectOptionModel>()

            items.add(
                EffectOptionModel(
                    EventCodes.mapEventCode(AnalyticsEvent.FEATURE_LIGHTFX),
                    "Lightfx",
                    R.drawable.ic_effects_v3,
                    2,
                    false
                )
            )

            items.add(
                EffectOptionModel(
                    EventCodes.mapEventCode(AnalyticsEvent.FEATURE_NEON),
                    "Neon",
                    R.drawable.ic_neon_v2,
                    3,
                    false
                )
            )

            items.add(
                EffectOptionModel(
                    EventCodes.mapEventCode(AnalyticsEvent.FEATURE_DRIP),
                    "Drip",
                    R.drawable.ic_blur_saturation,
                    1,
                    false
                )
            )

            items.add(
                EffectOptionModel(
                    EventCodes.mapEventCode(AnalyticsEvent.FEATURE_SPLASH),
                    "Splash",
                    R.drawable.ic_splash,
                    4
                )
            )

            items.add(
                EffectOptionModel(
                    EventCodes.mapEventCode(AnalyticsEvent.FEATURE_BG_EFFECT),
                    "Background",
                    R.drawable.ic_bg_v2,
                    5,
                    false
                )
            )

            items.add(
                EffectOptionModel(
                    EventCodes.mapEventCode(AnalyticsEvent.FEATURE_MOTION),
                    "Motion",
                    R.drawable.ic_motion1,
                    6
                )
            )

            items.add(
                EffectOptionModel(
                    EventCodes.mapEventCode(AnalyticsEvent.FEATURE_OVERLAY),
                    "Overlay",
                    R.drawable.ic_overlay_v2,
                    7,
                    false
                )
            )
            // Assigning replaces any earlier list, so a repeated setupViews rebuilds the seven
            // options instead of appending to them.
            viewModel.categories.value = items
        }

        binding.apply {
            val adapter = ItemsAdapter<EffectOptionModel>(R.layout.effect_tools_item)

            // The adapter gets the list just stored, and it would stay empty if categories were
            // null.
            viewModel.categories.value?.let {
                adapter.setItems(it)
            }

            adapter.listener = EffectToolClickListener(this@EffectsToolsFragment)

            this.rvOptions.adapter = adapter
        }

        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, EffectsToolsBackPressCallback(this))

        // Recomputes every option's eventCode from its optionType, so optionType 3, for example,
        // maps to FEATURE_NEON. A type outside 1..7 throws NoWhenBranchMatchedException, so a new
        // option type needs its own branch here.
        viewModel.categories.value?.forEach {
            val eventType = when (it.optionType) {
                1 -> AnalyticsEvent.FEATURE_DRIP
                2 -> AnalyticsEvent.FEATURE_LIGHTFX
                3 -> AnalyticsEvent.FEATURE_NEON
                4 -> AnalyticsEvent.FEATURE_SPLASH
                5 -> AnalyticsEvent.FEATURE_BG_EFFECT
                6 -> AnalyticsEvent.FEATURE_MOTION
                7 -> AnalyticsEvent.FEATURE_OVERLAY
                else -> throw NoWhenBranchMatchedException()
            }
            it.eventCode = EventCodes.mapEventCode(eventType)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs the setup that setupViews skipped when it was called before the fragment was
        // attached.
        if (!dataLoaded)
            setupViews()
    }

    /**
     * onPause, onResume and onStop only call the base.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The editor, which closes the menu on back.
     */
    val adapter: EffectListener2?
        get() = effectListener
}

/** Back in the effects menu closes the menu. */
fun EffectListener2.onBackPressed() = clearSelection()
