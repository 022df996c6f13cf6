/*
 * Search screen of the media picker. Typing in the search field filters the current tab's data
 * once typing pauses, and the back button hands off to the picker host. The hosts are found in
 * onAttach. An activity that implements MediaPickerInterface overrides a parent fragment that
 * does, and searchProvider is taken only from the activity.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import com.brarazo.mediapicker.databinding.NcFragmentSearchBinding
import com.brarazo.mediapicker.domain.interfaces.MediaPickerInterface

class SearchFragment :
    BaseBindingFragment2<NcFragmentSearchBinding>(NcFragmentSearchBinding::inflate) {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Bound to the main looper, so the delayed search checks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var lastEditTime: Long = 0

    private var searchProvider: SearchProvider? = null
    private var mediaPicker: MediaPickerInterface? = null
    override fun onDestroyView() {
        binding!!.searchField.clearFocus()
        super.onDestroyView()
    }

    override fun initViews() {
        handler.postDelayed({
            binding?.apply {
            }
        }, 150)
        binding!!.backBtn.setOnClickListener {
            mediaPicker?.onBackPress()
        }
        binding!!.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val searchQuery = s?.toString()
                lastEditTime = System.currentTimeMillis()
                // Each edit stamps lastEditTime and posts a check 500 ms later, holding that
                // edit's text. Only the check from the last edit finds 500 ms passed. Typing "cat"
                // quickly therefore filters once, with "cat", and the earlier checks see a newer
                // stamp and do nothing.
                handler.postDelayed({
                    if ((System.currentTimeMillis() - lastEditTime) >= 500 && searchProvider != null) {
                        // getCurrentItem is used as an index into getSearchProviders(), so it must
                        // lie inside that list.
                        val currentTab = searchProvider!!.getCurrentItem()
                        searchProvider!!.getSearchProviders()[currentTab].data.filter(searchQuery)
                    }
                }, 500)
            }
        })
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is MediaPickerInterface) {
            mediaPicker = parentFragment as MediaPickerInterface
        }
        if (activity is MediaPickerInterface) {
            mediaPicker = activity as MediaPickerInterface
        }
        // The list the search filters: the picker activity's.
        if (activity is SearchProvider) {
            searchProvider = activity as SearchProvider
        }
    }
}
