/*
 * Handles LiveData changes for several screens through one Observer class. The kind value picks
 * the branch, which decides how target and the changed item are cast and what gets updated. Each
 * kind must be paired with the matching target type and LiveData value type, or the cast throws
 * ClassCastException. Kinds 0 to 7 have their own branches, and any other kind treats target as a
 * RecyclerFragment and item as a loading flag.
 */
package unnamed

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ChangeObserver(
    val kind: Int,
    val target: Any?
) : Observer<Any?> {
    override fun onChanged(item: Any?) {
        when (kind) {
            // Kind 0 replaces the mosaic list adapter's items with the new list.
            0 -> {
                val fragment = target as MosaicDrawFragment
                val images = item as List<MosaicDrawModel>
                val adapter =
                    fragment.binding.recyclerView.adapter as ItemsAdapter<MosaicDrawModel>
                adapter.setItems(images)
            }

            // Kind 1 forwards the value to a plain callback, so target must be a one-argument
            // function.
            1 -> {
                val lambda = target as (Any?) -> Unit
                lambda(item)
            }

            // Kind 2 applies the bitmap only the first time this wrapper arrives. Marking it
            // consumed stops a later delivery of the same wrapper from setting the main bitmap
            // again. A null bitmap is skipped.
            2 -> {
                val fragment = target as EditImageFragment
                val wrapper = item as ConsumableValue<Bitmap?>
                val value: Bitmap? = if (!wrapper.consumed) {
                    wrapper.consumed = true
                    wrapper.value
                } else null
                value?.let { fragment.getViewModel().changeMainBitmap(it, true) }
            }

            3 -> {
                val fragment = target as BorderFragment
                // Kind 3 shows a toast only when the value is true, meaning the download failed.
                // False does nothing.
                if (item as Boolean) {
                    showToast(fragment.requireContext(), "Download Failed")
                }
            }

            4 -> {
                val fragment = target as FitToolsFragment
                // Kind 4 acts only on true and only when an adapter exists. It passes the selected
                // model to the adapter, and a null type falls back to
                // FitPackageImageFragment.DEFAULT_INDEX.
                if (item as Boolean) {
                    fragment.adapter?.let {
                        it.onTemplateChosen(
                            fragment.getViewModel().getSelectedModel().modelId,
                            fragment.getViewModel().getSelectedModel().modelName.toString(),
                            fragment.getViewModel().getSelectedModel().path,
                            fragment.getViewModel().getSelectedModel().type ?: FitPackageImageFragment.DEFAULT_INDEX,
                            fragment.getViewModel().getSelectedModel().items
                        )
                    }
                }
            }

            5 -> {
                val fragment = target as BgEffectFragment2
                val models = fragment.viewModel.cutoutItems.value
                models?.let {
                    models.forEach { model ->
                        model.showPro = if(model.isPro){
                            try{
                                !EffectModuleLoader.engine?.isEnabled()!!
                            }catch (e: Exception){
                                true
                            }
                        } else false
                    }
                    fragment.viewModel.cutoutItems.value = it
                }
            }

            6 -> {
                // 1. Cast target to the fragment
                val fragment = target as CutoutScreenFragment

                // 2. If bitmap is not null, this block executes
                (item as Bitmap?)?.let { bitmap ->

                    // 3. Clear the processing flag
                    fragment.viewModel.isProcessing.value = false

                    // 4. Update the View and Notify Listener
                    val cutoutBinding = fragment.binding as CutoutBinding
                    cutoutBinding.cutoutView.setOriginalBitmap(bitmap)
                    // processingInfo goes to the editor session along with the bitmap. If
                    // editorSession is null the hand-off is skipped, but the fragment still
                    // closes.
                    fragment.editorSession?.onBitmapSelected(bitmap, fragment.processingInfo)

                    // 5. Close Fragment
                    fragment.removeFragmentByTag(tag = "CutoutScreenFragment")
                }
            }


            7 -> {

                // Kind 7 ignores the item. This local extension starts three IO coroutines in
                // viewModelScope, for the drip, background and sticker lists. They run
                // concurrently, in no set order, and may not have finished before the lines below
                // run.
                fun DripEffectFragment.initializeViewModel() {

                    val model = viewModel

                    model.viewModelScope.launch(Dispatchers.IO) {
                        model.generateDripItemList()
                    }

                    model.viewModelScope.launch(Dispatchers.IO) {
                        model.generateBgItemListSuspendLambda()
                    }

                    model.viewModelScope.launch(Dispatchers.IO) {
                        GenerateStickerItemsCoroutine(model)()
                    }


                    // The locked-item bar is hidden only if it is visible now and the engine
                    // reports enabled. A null engine leaves it shown.
                    if ((binding as DripEffectBindingBase).loadingView.isVisible) {
                        if (EffectModuleLoader.engine?.isEnabled() == true) {
                            model.isPremiumVisible.value = false
                            (binding as DripEffectBindingBase).loadingView.visibility = View.GONE
                        }
                    }
                }

                val fragment = target as DripEffectFragment
                fragment.initializeViewModel()

            }

            else -> {
                // Any other kind: while loading, the list is hidden and the refresh spinner is
                // shown. When loading ends, the list comes back.
                val fragment = target as RecyclerFragment
                val loading = item as Boolean
                val binding = fragment.binding as RecyclerBinding
                binding.swipeRefresh.isRefreshing = loading
                if (loading) {
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }
        }
    }
}

/** The name the editor's set-up (DelegatingCallback kind 3) gives this observer. */
internal typealias LiveDataCallback = ChangeObserver

/** The drip screen's locked-item bar, which the plan observer (kind 7) hides for a premium user. */
val DripEffectBindingBase.loadingView: android.widget.LinearLayout get() = proLayout
