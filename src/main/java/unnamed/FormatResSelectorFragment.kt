/*
 * Fragment that lets the user pick an export format and resolution from two spinners, then confirm
 * or close. setupViews puts the current format first in the format list and inserts the current
 * width among fixed resolution presets. It then wires the spinner listeners, both buttons and a
 * back-press callback. If setupViews runs before the fragment is added, it records that, and
 * onAttach runs it again later. The chosen values live in resX and selectedFormat, which callers
 * also reach under other names. listener is cleared when the view is destroyed.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class FormatResSelectorFragment  : BaseBindingFragment3<FormatResSelectorFragmentBinding, ExitDialogViewModel>(){

    var listener : DownloadListener3? = null

    private var selectedSizeIndex : Int = 0
    var saveChanges = false

    @get:JvmName("getViewModelValue")
    private val viewModel: ExitDialogViewModel by viewModels()

    // True once the views have been set up; false while the fragment was not yet added
    private var isShowing = true

    var resX = 1920
    /**
     * Copy of resX taken at setup; it picks which resolution entry starts selected.
     */
    var savedResX = 1920
    var defaultFormat  = "JPG"
    var selectedFormat = "JPG"

    /** resX and selectedFormat under the names the editor's export click sets. */
    var currentSize: Int by this::resX
    var format: String by this::selectedFormat

    /**
     * The confirm button's names (ClickDispatcher2 15): the size picked in the resolution list
     * (resX), and whether the settings were changed (saveChanges).
     */
    val savedSize: Int
        get() = resX
    val isDirty: Boolean
        get() = saveChanges

    val formatResList = ArrayList<String>()
    val formatList = ArrayList<String>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs only the setup that was skipped earlier because the fragment was not yet added.
        if(!isShowing) {
            setupViews()
        }
    }

    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.format_res_selector_fragment
    }

    override fun getViewModel(): ExitDialogViewModel {
        return viewModel
    }

    override fun setupViews() {
        if(!isAdded) {
            isShowing = false
            return
        }
        isShowing = true
        savedResX = resX
        val binding = binding as FormatResSelectorFragmentBinding
        binding.focusView.visibility = View.GONE
        // Normalized so lowercase or padded input still matches a case below; any other format
        // gets the JPG-first order.
        selectedFormat = selectedFormat.trim().uppercase()
        formatList.addAll(
        when (selectedFormat) {
                "JPG" -> listOf("JPG","PNG","WEBP")
                "PNG" -> listOf("PNG","JPG","WEBP")
                "WEBP" -> listOf("WEBP","JPG","PNG")
                else -> listOf("JPG","PNG","WEBP")
            }
        )
        val fmtAdapter = FormatSpinnerAdapter(requireContext(), formatList, "")

        binding.formatSpinner.adapter = fmtAdapter

        var flag = false
        val arr = intArrayOf(4096, 2000, 1920, 1366, 1080, 800, 300)

        // The current resolution is inserted before the first preset that does not exceed it
        arr.forEach {
            // Example with resX 1500: 4096, 2000 and 1920 are added as presets, then 1366 is the
            // first preset not above 1500, giving 4096, 2000, 1920, 1500, 1366, 1080, 800, 300.
            // When resX equals a preset, such as 1920, it appears once. A width below 300 matches
            // no preset and is not added.
            if(!flag && it <= resX) {
                formatResList.add("$resX px")
                if(resX != it) formatResList.add("$it px")
                flag = true
            } else {
                formatResList.add("$it px")
            }
        }

        selectedSizeIndex = 0
        // Every entry is scanned, so the last match wins; with no match the first entry stays
        // selected.
        formatResList.forEachIndexed { index, item ->
            if(item == "$savedResX px") {
                selectedSizeIndex = index
            }
        }
        val resolutionAdapter = FormatSpinnerAdapter(requireContext(), formatResList, "$resX px")

         binding.resolutionSpinner.adapter = resolutionAdapter
         binding.resolutionSpinner.setSelection(selectedSizeIndex)

         binding.formatSpinner.onItemSelectedListener = FormatSpinnerListener(this)
        binding.resolutionSpinner.onItemSelectedListener = ResolutionSelectListener(this)

         binding.confirmButton.setOnClickListener(
             ClickDispatcher2(15,this)
         )

         binding.closeButton.setOnClickListener(
             ClickDispatcher(15, this)
         )

        // The callback is tied to this fragment's lifecycle, so it stops receiving back presses
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, FormatBackPressCallback(this))

        binding.focusView.isFocusable = true
        binding.focusView.requestFocus()
    }

}
