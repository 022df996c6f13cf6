package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.welvaria.photoeditor.R

class FitToolsFragment : Fragment() {

    var binding: FitToolsBinding? = null

    @get:JvmName("fitToolsViewModel")
    lateinit var viewModel: FitToolsViewModel

    /**
     * Starts true. It is set to false only when bindObservers runs before the fragment is added,
     * so onAttach knows to run it again.
     */
    private var needsReload = true

    private var boundOwner: LifecycleOwner? = null

    @set:JvmName("setEditorListener")
    var adapter: EditorListener? = null
    private var isSubscriptionAvailable = false

    private var isDownloadActive = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fit_tools_fragment, container, false)
        binding = FitToolsBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_ARG = 0
        @JvmOverloads
        fun newInstance(
            isSubscriptionAvailable: Boolean = false,
            isDownloadActive: Boolean = false
        ): FitToolsFragment {
            return FitToolsFragment().apply {
                this.isSubscriptionAvailable = isSubscriptionAvailable
                this.isDownloadActive = isDownloadActive
            }
        }
    }

    /**
     * Needs binding set in onCreateView and viewModel assigned; otherwise the !! or lateinit read
     * throws. If the fragment is not yet added, it only clears needsReload and returns.
     */
    private fun bindObservers() {
        if (!isAdded) {
            needsReload = false
            return
        }

        needsReload = true
        if (boundOwner === viewLifecycleOwner) return
        boundOwner = viewLifecycleOwner
        binding!!.apply {
            optionRecyclerView?.let { rv ->
                ItemsAdapter<FitItem>(R.layout.fit_item_layout).also {
                    it.listener = FitOptionClickListener(this@FitToolsFragment)
                    rv.adapter = it
                }
            }
        }

        // Observers use viewLifecycleOwner, so they stop delivering once the view is destroyed.
        viewModel.modelsLiveData.observe(viewLifecycleOwner) {
            (binding?.optionRecyclerView?.adapter as? ItemsAdapter<FitItem>)?.setItems(it)
        }
        viewModel.isDownloading.observe(viewLifecycleOwner) {
            isDownloadActive = it
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { }
        // A downloaded pack opens its page, a failed download tells so, and the list is (re)built
        // now and whenever the plan changes (pro badges).
        viewModel.isDownloading.observe(viewLifecycleOwner, ChangeObserver(4, this))
        viewModel.errorLiveData.observe(viewLifecycleOwner, CallbackDispatcher4(3, this))
        SubscriptionStateHolder.subscriptionState.observe(viewLifecycleOwner, UiResultConsumer(2, this))
        SubscriptionStateHolder.subscriptionState.observe(viewLifecycleOwner) {
            isSubscriptionAvailable = it != SubscriptionStateHolder.SubscriptionStatus.FREE
        }
    }

    /**
     * The screen's list model (the tool hubs' name for viewModel).
     */
    fun getViewModel(): FitToolsViewModel = viewModel

    /**
     * The host's listener under the names the hubs and the collage use.
     */
    fun setAdapter(listener: EditorListener?) {
        adapter = listener
    }

    var listener: EditorListener?
        get() = adapter
        set(value) {
            adapter = value
        }

    /**
     * The fit screen's list also offers a clear background (type 8), which the collage's has not.
     */
    val hasPrimary: Boolean
        get() = parentFragment is FitImageFragment

    /**
     * Set when an entry was added at the end of the list: it is then scrolled to and picked.
     */
    var hasSecondary = false

    /**
     * Picks the last entry of the list, as a tap on it would.
     */
    fun selectLastItem() {
        val models = viewModel.modelsLiveData.value ?: return
        val view = binding?.optionRecyclerView ?: return
        if (models.isNotEmpty()) FitOptionClickListener(this).onItemClick(view, models.last())
    }

    override fun onStart() {
        super.onStart()
        // Must come before bindObservers, which reads viewModel.
        viewModel = ViewModelProvider(this)[FitToolsViewModel::class.java]
        bindObservers()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // This only re-binds when an earlier bindObservers call found the fragment not added.
        if (!needsReload)
            bindObservers()

    }
}
