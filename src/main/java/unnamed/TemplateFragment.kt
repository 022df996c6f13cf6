/*
 * Template browser: a category bar above a pager holding one template-list page per category.
 * setupViews wires both adapters, clicks, view-model observers and back handling, but defers
 * itself until the fragment is added. onAttach picks up the nearest ancestor SelectionCallback and
 * reruns any deferred setup. showCategories rebuilds both adapters from the loaded categories, and
 * category clicks select by index through the view model.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R
import com.draranor.feature_template.framework.retrofit.TemplateApi

class TemplateFragment :
    BaseBindingFragment3<TemplateFragmentBinding, TemplateViewModel>(),
    CategoryAdapter.OnCategoryClickListener {

    /**
     * Set when setupViews runs before attachment, so onAttach can run it again.
     */
    private var pendingSetup = false

    lateinit var categoryAdapter: CategoryAdapter
    lateinit var templateAdapter: TemplatePagerAdapter
    var parentCallback: SelectionCallback? = null

    /**
     * The JvmName keeps this property's getter from clashing with the getViewModel override on the
     * JVM.
     */
    @get:JvmName("getViewModelValue")
    private val viewModel: TemplateViewModel by viewModels() {
        // Built on first use of viewModel; the !! throws if TemplateLoader.authProvider is still
        // null at that moment.
        TemplateViewModelFactory(
            requireActivity().application,
            TemplateLoader.getTemplateDao(requireActivity().application),
            TemplateLoader.authProvider!!.getState().create(TemplateApi::class.java)
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_template

    override fun getViewModel(): TemplateViewModel = viewModel

    override fun setupViews() {
        if (!isAdded) {
            pendingSetup = true
            return
        }
        pendingSetup = false

        categoryAdapter = CategoryAdapter().apply {
            listener = this@TemplateFragment
        }
        binding!!.categoryRecyclerView.adapter = categoryAdapter

        templateAdapter = TemplatePagerAdapter(childFragmentManager)
        binding!!.viewPager.adapter = templateAdapter

        binding!!.viewPager.addOnPageChangeListener(OverlayPageChangeListener(this))

        // The back button closes the templates through the parent (ClickDispatcher3 kind 13).
        binding!!.actionView.setOnClickListener(ClickDispatcher3(13, this))

        viewModel.isLoading.observe(viewLifecycleOwner, ViewCallbackHandler(6, this))
        viewModel.templates.observe(viewLifecycleOwner, ViewCallback(8, this))
        viewModel.selectedPair.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 5)
        )

        // Tied to this fragment's lifecycle, so the callback goes away when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback2(this)
        )

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        var parent = parentFragment
        try {
            // Climbs parent fragments to the first SelectionCallback; with none, parent ends null
            // and parentCallback stays null.
            while (parent !is SelectionCallback && parent != null) {
                parent = parent.parentFragment
            }
            if (parent != null) {
                parentCallback = parent as SelectionCallback
            }
        } catch (e: Exception) {
            // the callback lookup is optional; failures are ignored
        }
        if (pendingSetup) {
            setupViews()
        }
    }

    override fun onCategoryClick(category: Category, index: Int) {
        viewModel.selectTemplate(index)
    }

    /**
     * Fills the category bar and one page of templates per category (ViewCallback kind 8, the
     * loaded categories), then selects the first category.
     */
    fun showCategories(categories: List<Category>) {
        // Both adapters are refilled in one pass, so category i and pager page i match.
        categoryAdapter.categories.clear()
        categoryAdapter.categories.addAll(categories)
        categoryAdapter.notifyDataSetChanged()
        templateAdapter.titles.clear()
        templateAdapter.fragments.clear()
        for (category in categories) {
            templateAdapter.titles.add(category)
            templateAdapter.fragments.add(TemplateListFragment().apply {
                arguments = Bundle().apply { putSerializable("KEY_CATEGORY", category) }
            })
        }
        templateAdapter.notifyDataSetChanged()
        // An empty list selects nothing, as index 0 would not exist.
        if (categories.isNotEmpty()) {
            viewModel.selectTemplate(0)
        }
    }

}

typealias TemplateFragmentBinding = FragmentTemplateBinding
