package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welvaria.photoeditor.R

class FitToolsFragment : Fragment() {

    var binding: FitToolsBinding? = null

    lateinit var viewModel: FitToolsViewModel

    /**
     * Starts true. It is set to false only when bindObservers runs before the fragment is added,
     * so onAttach knows to run it again.
     */
    private var needsReload = true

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
        binding!!.apply {
            optionRecyclerView?.let { rv ->
                ItemAdapter<FitItem>(R.layout.fit_item_layout).also {
                    it.listener = FitOptionClickListener(this@FitToolsFragment)
                    rv.adapter = it
                }
            }
        }

        // Observers use viewLifecycleOwner, so they stop delivering once the view is destroyed.
        viewModel.modelsLiveData.observe(viewLifecycleOwner) {
            (binding?.optionRecyclerView?.adapter as? ItemAdapter<FitItem>)?.setData(it)
        }
        viewModel.isDownloading.observe(viewLifecycleOwner) {
            isDownloadActive = it
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { }
        SubscriptionStateHolder.subscriptionState.observe(viewLifecycleOwner) {
            isSubscriptionAvailable = it.isAvailable
        }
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
