/*
 * Shows crop ratio options in a RecyclerView and reports the chosen one. onCreateView builds the
 * view binding by hand. initUi runs from onActivityCreated and fills the list; if the fragment is
 * not added yet, it clears uiReady so that onAttach calls it again. A click marks one option
 * active, resubmits the same list, and passes that option's index and ratio to ratioListener.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.welvaria.photoeditor.R

class FitRatioFragment : Fragment() {
    var binding: FitRatioBinding? = null
    var ratioListener: EditorListener? = null
    var uiReady = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fit_ratio_fragment, container, false)
        // Manual binding: a missing optionRecyclerView throws NullPointerException naming the
        // resource, and a root that is not a ConstraintLayout fails the cast below.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.optionRecyclerView)
        if (recyclerView == null) {
            val resourceName = root.resources.getResourceName(R.id.optionRecyclerView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val fitRatioBinding = FitRatioBinding(root as ConstraintLayout, recyclerView)
        binding = fitRatioBinding
        return fitRatioBinding.root
    }

    fun initUi() {

        // The list can only be shown once the fragment is attached; onAttach retries otherwise.
        if (!isAdded) {
            uiReady = false
            return
        }
        uiReady = true
        val optionsList = CropItemProvider.getItems(1)

        Log.d("TAG", "initUi: $optionsList")

        // binding!! throws if initUi runs before onCreateView has set the binding.
        binding!!.optionRecyclerView?.let { recyclerView ->
            val optionAdapter = ItemAdapter<CropModel>(R.layout.crop_item_layout).apply {
                submitList(optionsList)
                listener = ItemClickListener(this, optionsList, this@FitRatioFragment)
            }

            recyclerView.adapter = optionAdapter
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val removeAdsViewModel : IoScope = ViewModelProvider(this).get(IoScope::class.java)

        initUi()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // uiReady starts true, so this only reruns initUi after an earlier call found the fragment
        // not added.
        if (!uiReady) {
            initUi()
        }
    }

    class ItemClickListener(
        private val adapter: ItemAdapter<CropModel>,
        private val items: List<CropModel>,
        private val fragment: FitRatioFragment
    ) : ItemAdapter.ItemClickListener {
        override fun onItemClick(view: View, item: BaseRemoteModel) {
            val ratioModel = item as CropModel
            val selectedIndex = ratioModel.index

            // Exactly one option ends up active when selectedIndex is in range: with 4 items and
            // index 2, only items[2] is turned on. An index outside the list leaves every item
            // inactive.
            for (i in items.indices) {
                items[i].isActive = i == selectedIndex
            }

            adapter.submitList(items)

            fragment.ratioListener?.onSliderChanged(
                ratioModel.index, ratioModel.modelRatio
            )
        }
    }
}
