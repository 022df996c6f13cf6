/*
 * Fragment whose button asks a MediaPickerInterface to open its chooser. The picker is taken on
 * attach from the parent fragment or the activity.
 */
package unnamed

import android.content.Context

/**
 * A fragment that shows a button for browsing media.
 */
// Class: MediaBrowseFragment
class MediaBrowseFragment : BaseBindingFragment2<NcFragmentBrowseMediaBinding>(NcFragmentBrowseMediaBinding::inflate) {

    override fun initViews() {
        // binding is set here because initViews runs from onViewCreated.
        binding!!.browseMediaBtn.setOnClickListener {
            // Does nothing if neither host implements the interface.
            mediaPicker?.openChooser()
        }
    }

    @JvmField
    var mediaPicker: MediaPickerInterface? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment
        if (parent is MediaPickerInterface) {
            mediaPicker = parent
        }
        // This check comes after the parent's, so the activity wins when both implement the
        // interface.
        if (activity is MediaPickerInterface) {
            mediaPicker = activity as? MediaPickerInterface
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
