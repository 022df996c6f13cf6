package unnamed

import android.content.Context
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R
import com.draranor.feature_template.framework.retrofit.TemplateApi

class TemplateFragment :
    BaseBindingFragment3<TemplateFragmentBinding, TemplateViewModel>(),
    CategoryAdapter.OnCategoryClickListener {

    /**
     * Set when setupViews runs before the fragment is attached; onAttach checks it and runs setup
     * again.
     */
    private var pendingSetup = false

    lateinit var categoryAdapter: CategoryAdapter
    lateinit var templateAdapter: TemplatePagerAdapter
    var parentCallback: SelectionCallback? = null

    private val viewModel: TemplateViewModel by viewModels() {
        // Built lazily on first access of viewModel. The non-null assertion throws if
        // TemplateLoader.callback has not been set by then.
        TemplateViewModelFactory(
            requireActivity().application,
            TemplateLoader.getTemplateDao(requireActivity().application),
            TemplateLoader.callback!!.getRetrofitInstance().create(TemplateApi::class.java)
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_template

    override fun getViewModel(): TemplateViewModel = viewModel

    override fun setupViews() {
        // Setup needs an attached fragment, so it is put off until onAttach instead of failing
        // here.
        if (!isAdded) {
            pendingSetup = true
            return
        }
        pendingSetup = false

        categoryAdapter = CategoryAdapter().apply {
            listener = this@TemplateFragment
        }
        binding.categoryList?.adapter = categoryAdapter

        templateAdapter = TemplatePagerAdapter(childFragmentManager)
        binding.templatePager?.adapter = templateAdapter

        binding.templatePager?.addOnPageChangeListener(OverlayPageChangeListener(this))

        binding.actionView?.setOnClickListener {
            // With no selected pair or a null url, the click is ignored.
            val url = viewModel.selectedPair.value?.second?.url ?: return@setOnClickListener
            parentCallback?.onTemplateSelected(url)
        }

        viewModel.isLoading.observe(viewLifecycleOwner, ViewCallbackHandler(6, this))
        viewModel.templates.observe(viewLifecycleOwner, ViewCallback(8, this))
        viewModel.selectedPair.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 5)
        )

        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback2(this)
        )

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        var parent = parentFragment
        try {
            // Walks up the parent fragments to the nearest one that implements SelectionCallback.
            // If none does, parentCallback stays null and selections go nowhere.
            while (parent !is SelectionCallback && parent != null) {
                parent = parent.parentFragment
            }
            if (parent != null) {
                parentCallback = parent as SelectionCallback
            }
        } catch (e: Exception) {
            // the callback lookup is optional; failures are ignored
        }
        // Runs the setup that was put off because the fragment was not yet attached.
        if (pendingSetup) {
            setupViews()
        }
    }

    override fun onCategoryClick(category: Category, index: Int) {
        viewModel.selectTemplate(index)
    }

}
