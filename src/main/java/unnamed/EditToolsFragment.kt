/*
 * Shows the editor's tool strip. It builds a fixed, ordered list of thirteen EditOptionModel
 * entries, stores it in a fragment-scoped ItemsViewModel and binds it to a RecyclerView whose
 * clicks go to ToolbarItemClickListener. Population first runs from onActivityCreated once the
 * view model exists. If the fragment isn't added at that moment, the toolsPending flag lets the
 * next onAttach run it again. Some entries carry a flag computed from version keys or tag
 * preferences, evaluated every time the list is built.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welvaria.photoeditor.R

class EditToolsFragment : Fragment() {
    /**
     * Set in onCreateView and read with !! in populateTools, so population has to come after view
     * creation.
     */
    var binding: EditToolsFragmentBinding? = null

    var selectedTool: EditOptionModel? = null

    /**
     * The editor, which opens the tools.
     */
    var adapter: EditorToolOpener? = null
    /**
     * Starts true and becomes false only when populateTools bails out because the fragment isn't
     * added, which lets onAttach retry. That can only happen after onActivityCreated has assigned
     * viewModel, so the retry never meets an uninitialised viewModel.
     */
    private var toolsPending = true
    lateinit var viewModel: ItemsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = EditToolsFragmentBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    /**
     * Rebuilds the whole list and installs a new adapter on every call, and each call also
     * registers another observer on items.
     */
    private fun populateTools() {
        if (!isAdded) {
            toolsPending = false
            return
        }
        toolsPending = true
        // Ensures the host activity is still attached
        requireActivity()
        val items = this.viewModel.items
        val models: ArrayList<EditOptionModel> = ArrayList()
        // After the icon come the tool type and two flags: the first is true only for Transform,
        // Effects, Text and Draw, and the second is computed for Filter, Fit, Sticker and Draw and
        // false for all others.
        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_CROP),
                "Crop",
                R.drawable.ic_crop_new,
                EditTool.CROP,
                false,
                false
            )
        )
        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_FILTER),
                "Filter",
                R.drawable.ic_filter_new,
                EditTool.FILTER,
                false, FilterDatabaseUtils.migrateVersionPrefs(
                    FilterModuleLoader.filterService?.getMode()
                        ?: 0
                )
            )
        )
        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_ADJUST),
                "Adjust",
                R.drawable.ic_adjust_new,
                EditTool.ADJUSTMENT,
                false,
                false
            )
        )
        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_TRANSFORM_GROUP),
                "Transform",
                R.drawable.ic_transform_new,
                EditTool.TRANSFORM, true,
                false
            )
        )


        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_EFFECT_GROUP),
                "Effects",
                R.drawable.ic_effects_new,
                EditTool.EFFECT,
                true,
                false
            )
        )
        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_FIT),
                "Fit",
                R.drawable.ic_fit_new,
                EditTool.FIT,
                false,
                DatabaseUtils3.checkVersionMismatch(
                    BillingHolder.billing?.getMode()
                        ?: 0,
                    DatabaseUtils3.mxVersionFitKey,
                    DatabaseUtils3.localVersionFitKey
                ) ||
                        DatabaseUtils3.checkVersionMismatch(
                            BillingHolder.billing?.getMode()
                                ?: 0,
                            DatabaseUtils3.mxVersionFrameKey,
                            DatabaseUtils3.localVersionFrameKey
                        )
            )
        )
        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_TEXT_GROUP),
                "Text",
                R.drawable.ic_text_new,
                EditTool.TEXT,
                true,
                false
            )
        )
        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_CUTOUT),
                "CutOut",
                R.drawable.ic_cutout,
                EditTool.CUTOUT,
                false,
                false
            )
        )
        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_BLUR),
                "Blur",
                R.drawable.ic_blur_new,
                EditTool.BLUR,
                false,
                false
            )
        )

        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_STICKER),
                "Sticker",
                R.drawable.ic_smile_new,
                EditTool.STICKER,
                false, DatabaseUtils2.syncVersionKeys(StickerModuleLoader.loadedConfig?.getMode() ?: 0)
            )
        )
        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_ADD_IMAGE),
                "Add",
                R.drawable.ic_add_new,
                EditTool.ADDIMAGE,
                false,
                false
            )
        )
        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_DRAW_GROUP),
                "Draw",
                R.drawable.ic_draw_new,
                EditTool.DRAW,
                true,
                TagPreferenceHelper
                    .updateNewTagState("MX_VERSION_MAGIC_DRAW", "LOCAL_VERSION_MAGIC_DRAW") ||
                        TagPreferenceHelper
                            .updateNewTagState("MX_VERSION_MOSAIC_DRAW", "LOCAL_VERSION_MOSAIC_DRAW")

            )
        )

        models.add(
            EditOptionModel(
                EventCodes.mapEventCode(AnalyticsEvent.FEATURE_DOUBLE_EXPOSURE),
                "Double\nExposure     ",
                R.drawable.ic_double_exposure_new,
                EditTool.DOUBLE_EXPOSURE,
                false,
                false
            )
        )
        // The list is set before the observer below is registered, so LiveData delivers this
        // current value to it once the view lifecycle is at least started.
        items.setValue(models)
        val recyclerView = binding!!.optionRecyclerView
        if (recyclerView != null) {
            // The adapter receives its items only through the observer below.
            val adapter = ItemsAdapter<EditOptionModel>(R.layout.edit_tools_item)
            adapter.listener = ToolbarItemClickListener(this)
            recyclerView.adapter = adapter
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; the safe cast
        // turns the callback into a no-op if the adapter is missing or of another type.
        viewModel.items.observe(viewLifecycleOwner) { recyclerItems ->
            @Suppress("UNCHECKED_CAST")
            (binding?.optionRecyclerView?.adapter as? ItemsAdapter<EditOptionModel>)?.setItems(recyclerItems)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so the list survives
        // configuration changes but isn't shared with the activity.
        viewModel = ViewModelProvider(this).get<ItemsViewModel>(
            ItemsViewModel::class.java
        )
        populateTools()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!toolsPending) {
            populateTools()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
