/*
 * Routes LiveData updates to a fragment chosen by an integer type fixed at construction, and each
 * branch casts the target and the value to the types it expects. Types 1 and 3 toast a download
 * failure when true arrives. Types 4 to 7 push non-null lists into a fragment's recycler adapter.
 * Type 2 forwards the value to a function, and any other type refills the media picker.
 */
package unnamed

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.welvaria.photoeditor.R
import java.io.File

class CallbackDispatcher4(val type: Int, val target: Any) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // A type that does not match its target makes the cast throw ClassCastException.
        when (type) {
            1 -> {
                val fragment = target as MosaicDrawFragment
                val isError = t as Boolean
                if (isError) {
                    ToastCompat.showToast(fragment.requireContext(), "Download Failed")
                }
            }

            // The target must be a one-argument function, and its return value is dropped.
            2 -> {
                val consumer = target as (Any?) -> Any?
                consumer.invoke(t)
            }

            3 -> {
                val fragment = target as FitToolsFragment
                val isError = t as Boolean
                if (isError) {
                    ToastCompat.showToast(fragment.requireContext(), "Download Failed")
                }
            }

            4 -> {
                val fragment = target as BgEffectFragment2
                // Type 4 calls setItems on ItemsAdapter, while types 6 and 7 call submitList on
                // ItemAdapter.
                val result = t as List<EffectImageModel>?
                if (result != null) {
                    (fragment.getBinding().bgEffectList.adapter as ItemsAdapter<EffectImageModel>).setItems(result)
                }
            }

            5 -> {
                val fragment = target as CutoutScreenFragment
                val result = t as List<CutoutShapeModel>?
                if (result != null) {
                    (fragment.binding!!.rvCutoutShapeTitle.adapter as ItemsAdapter<CutoutShapeModel>).setItems(result)
                }
            }

            6 -> {
                val fragment = target as LightfxImageFragment
                val result = t as List<EffectBlendingMode>?
                if (result != null) {
                    (fragment.binding!!.secondaryList.adapter as ItemAdapter<EffectBlendingMode>).submitList(result)
                }
            }

            // Unlike types 4 to 6, an empty font list is also ignored, so the grid keeps its
            // previous fonts.
            7 -> {
                val fragment = target as TextFragment
                val result = t as List<FontModel>?
                if (!result.isNullOrEmpty()) {
                    (fragment.binding!!.gridRecycler.adapter as ItemAdapter<FontModel>).submitList(result)
                }
            }

            else -> {
                val fragment = target as MediaPickerFragment
                val files = t as List<File>?
                val adapter = fragment.adapter!!

                // Items are cleared first, so a null list leaves the picker empty. When the
                // adapter is selectable, the placeholder file sits at position 0, ahead of the
                // files.
                adapter.items.clear()
                if (files != null) {
                    if (adapter.selectable) {
                        adapter.items.add(adapter.placeholderFile)
                    }
                    adapter.items.addAll(files)
                }
                Log.d("scrollBug", "4")
                adapter.notifyDataSetChanged()
                // A null or empty list shows the no-supported-files message; otherwise the message
                // is hidden.
                if (files.isNullOrEmpty()) {
                    (fragment.viewBinding!! as MediaPickerBinding).emptyText.text =
                        fragment.getString(R.string.no_supported_file_found)
                    (fragment.viewBinding!! as MediaPickerBinding).emptyText.visibility = View.VISIBLE
                } else {
                    (fragment.viewBinding!! as MediaPickerBinding).emptyText.visibility = View.GONE
                }
            }
        }
    }
}
