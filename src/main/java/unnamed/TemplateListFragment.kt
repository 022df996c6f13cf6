/*
 * Shows one category's templates in a two-column staggered grid. The view model is built lazily by
 * a factory from the application, the template DAO, a TemplateApi made from the auth provider's
 * state, and the KEY_CATEGORY argument. setupViews sets up the adapter and observers but defers
 * itself through pendingRefresh until the fragment is added. onAttach then runs it again and also
 * finds the nearest ancestor SelectionCallback. A click on a pro template goes through the
 * provider's post unless the provider reports enabled.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.welvaria.photoeditor.R
import com.draranor.feature_template.framework.retrofit.TemplateApi

class TemplateListFragment : BaseBindingFragment3<TemplateListBinding, TemplateListViewModel>(),
    TemplateAdapter.OnTemplateClickListener {

    lateinit var adapter: TemplateAdapter
    var listener: SelectionCallback? = null
    var pendingRefresh = false

    /**
     * The JvmName keeps this property's getter from clashing with the getViewModel() override
     * below.
     */
    @get:JvmName("getViewModelValue")
    private val viewModel: TemplateListViewModel by viewModels {
        val application = requireActivity().application
        val dao = TemplateLoader.getTemplateDao(requireActivity().application)
        // authProvider!! throws if no provider is set when the view model is first read.
        val apiService = TemplateLoader.authProvider!!.getState()
            .create(TemplateApi::class.java)

        // ViewModel yaratish uchun factory kerak bo‘ladi
        TemplateViewModelFactory(
            application,
            dao,
            apiService,
            Bundle().apply { putSerializable("KEY_CATEGORY", requireArguments().getSerializable("KEY_CATEGORY")) }
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_template_list

    override fun setupViews() {

        // When isAdded is false, setup is deferred and onAttach calls setupViews again.
        if (!isAdded) {
            pendingRefresh = true
            return
        }
        pendingRefresh = false

        adapter = TemplateAdapter().apply {
            clickListener = this@TemplateListFragment
        }

        binding!!.templateList.apply {
            // Two columns that scroll vertically. setHasFixedSize tells RecyclerView that item
            // changes don't resize the list itself.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            adapter = this@TemplateListFragment.adapter
            setHasFixedSize(true)
        }

        // Observer item list
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            // The message shows for a null or empty list and is hidden otherwise. The categories
            // observer below sets its text.
            binding!!.messageText.visibility = if (items.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        viewModel.categories.observe(viewLifecycleOwner) { cat ->
            binding!!.messageText.text = cat
        }

        // Progress
        viewModel.loadingState.observe(viewLifecycleOwner) { progress ->
            binding!!.progressBar.visibility = if (progress) View.VISIBLE else View.GONE
        }

        // The chosen template's download: the overlay while it loads, then the pick goes to the
        // listener (LiveDataObserver kind 7).
        viewModel.templateState.observe(viewLifecycleOwner, LiveDataObserver(7, this))

    }

    /**
     * Gives the base class the view model delegated above.
     */
    override fun getViewModel(): TemplateListViewModel = viewModel

    override fun onTemplateClicked(template: TemplateModel) {
        // A missing provider counts as not enabled. The template then takes the locked path, where
        // post on a null provider does nothing and the click is dropped.
        if (template.isPro && !(TemplateLoader.authProvider?.isEnabled() ?: false)) {
            // A pro template with no name throws here.
            val name = template.name!!
            // The host runs the unlock only once the item is unlocked (a watched ad).
            TemplateLoader.authProvider?.post({
                    listener?.onItemAdded(template)
                    viewModel.onItemSelected(template)
            }, name, false)
        } else {
            // Free templates, and any template while the provider reports enabled, go straight to
            // the listener and the view model.
            listener?.onItemAdded(template)
            viewModel.onItemSelected(template)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            var parent: Fragment? = parentFragment
            // Walks up the parents to the first fragment that implements SelectionCallback. If
            // none does, listener keeps its earlier value, null at first.
            while (parent != null && parent !is SelectionCallback) {
                parent = parent.parentFragment
            }
            if (parent != null) {
                listener = parent as SelectionCallback
            }
        } catch (ignored: Exception) {}

        // 🔥 Agar setupViews attachdan oldin kelgan bo‘lsa — uni qaytaramiz
        if (pendingRefresh) {
            // Runs only after an earlier setupViews returned early and set pendingRefresh.
            setupViews()
        }
    }
    companion object {
        const val INITIAL_PAGE = 0
    }

}

/**
 * Lets the base type name the generated binding class by a shorter name.
 */
typealias TemplateListBinding = FragmentTemplateListBinding
