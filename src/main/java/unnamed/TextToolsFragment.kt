package unnamed

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

/**
 * The editor's Text group panel (text_tools_fragment): normal text opens the text tool
 * (callback.onToolClicked), bubble text the speech-bubble tool (callback.onTextToolsClick). Back
 * closes the panel, as the draw group's panel does.
 */
class TextToolsFragment : BaseBindingFragment3<TextToolsFragmentBinding, DefaultViewModel>() {

    /** The editor; the Java click hub reads this field. */
    @JvmField
    var callback: EffectListener2? = null

    @get:JvmName("getViewModelValue")
    private val viewModel: DefaultViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.text_tools_fragment

    override fun getViewModel(): DefaultViewModel = viewModel

    override fun setupViews() {
        binding.normalTextButton.setOnClickListener(ClickDispatcher2(2, this))
        binding.bubbleTextButton.setOnClickListener(ClickDispatcher(3, this))

        // Back clears the tool selection, then sends an empty result under subFragmentTag.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                callback?.clearSelection()
                setFragmentResult("subFragmentTag", Bundle())
            }
        })
    }
}
