/*
 * Shows the template editor's tool strip. setupViews fills the view model's items with six tool
 * options and gives the list an adapter built from those items. It then registers a back callback
 * and observes items for later changes. If setup runs before the fragment is added, it only clears
 * viewReady, and onAttach retries it.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class TemplateEditToolsFragment : BaseBindingFragment3<TemplateEditToolsBinding, ItemListViewModel>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    @get:JvmName("getViewModelValue")
    private val viewModel: ItemListViewModel by viewModels()

    var toolsListener: EditorActions? = null
    var viewReady = true

    override fun getLayoutId() = R.layout.fragment_template_edit_tools

    override fun setupViews() {
        if (!isAdded) {
            viewReady = false
            return
        }
        viewReady = true

        val items = getViewModel().items

        // Ids run from 1 to 6 in display order. Filter and Sticker get isNew from their database
        // helpers, which are passed the module's getMode, or 0 when no module is loaded. Only Text
        // sets showNewIndicators.
        val tools = listOf(
            EditOptionModel(
                id = 1,
                name = "Replace",
                type = EditTool.REPLACE,
                iconResId = R.drawable.ic_replace_img,
            ),
            EditOptionModel(
                id = 2,
                name = "Crop",
                type = EditTool.CROP,
                iconResId = R.drawable.ic_crop_new,
            ),
            EditOptionModel(
                id = 3,
                name = "Filter",
                type = EditTool.FILTER,
                iconResId = R.drawable.ic_filter_new,
                isNew = FilterDatabaseUtils
                    .migrateVersionPrefs(FilterModuleLoader.filterService?.getMode() ?: 0)
            ),
            EditOptionModel(
                id = 4,
                name = "Adjust",
                type = EditTool.ADJUSTMENT,
                iconResId = R.drawable.ic_adjust_new,
            ),
            EditOptionModel(
                id = 5,
                name = "Text",
                type = EditTool.TEXT,
                iconResId = R.drawable.ic_text_new,
                showNewIndicators = true
            ),
            EditOptionModel(
                id = 6,
                name = "Sticker",
                type = EditTool.STICKER,
                iconResId = R.drawable.ic_smile_new,
                isNew = StickerDatabaseUtils
                    .syncVersionKeys(StickerModuleLoader.loader?.getMode() ?: 0)
            )
        )
        // Must come before the adapter below, which reads items.value with a non-null assertion.
        items.value = tools

        binding!!.toolsList.adapter = ItemsAdapter<EditOptionModel>(R.layout.layout_template_edit_tools_item).apply {
            setItems(getViewModel().items.value!!)
            listener = ToolSelectListener(this@TemplateEditToolsFragment)
        }

        val activity = requireActivity()

        val callback = FragmentBackCallback(this)
        // Tied to this fragment's view lifecycle, so the callback is only active while the view is
        // started.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // Registered after the adapter is filled, so the observer also receives the value just
        // set.
        viewModel.items.observe(viewLifecycleOwner, ViewCallbackDispatcher(10, this))
    }

    enum class EditToolTab {
        Basic, Text
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getViewModel() = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Retries the setup that was skipped because the fragment was not yet added.
        if (!viewReady) {
            setupViews()
        }
    }
}

/**
 * The binding type named in this fragment's generic parameters.
 */
typealias TemplateEditToolsBinding = FragmentTemplateEditToolsBinding

/**
 * The Sticker option's isNew check above goes through this alias.
 */
typealias StickerDatabaseUtils = DatabaseUtils2
