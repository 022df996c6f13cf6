/*
 * Settings screen bound to FragmentSettingBinding: setupViews() puts the fixed version text into
 * the title view and makes the footer open the privacy policy page, and the view model is created
 * lazily by viewModels().
 */
package unnamed

import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.welvaria.photoeditor.R

class SettingsFragment : BaseBindingFragment3<FragmentSettingBinding, ExitDialogViewModel>() {

    companion object {
        const val initialIndex: Int = 0
    }

    val versionText = MutableLiveData<String>(
        "Version Name: 8.1.0\nVersion Code: 167"
    )

    override fun getLayoutId() = R.layout.fragment_setting

    /**
     * Renames the generated JVM getter so it does not clash with the getViewModel() override
     * below.
     */
    @get:JvmName("getViewModelValue")
    private val viewModel: ExitDialogViewModel by viewModels()

    override fun getViewModel(): ExitDialogViewModel = viewModel

    /**
     * Opens the privacy policy page in the browser.
     */
    fun openPrivacyPolicy() {
        // requireContext() throws when the fragment is detached, so call this only while it is
        // attached, as from a click handler.
        AppConfig.openUrl(requireContext(), getString(R.string.privacy_policy_url))
    }

    override fun setupViews() {
        binding!!.rightIcon.setOnClickListener{  }
        binding!!.titleView.text = versionText.value
        binding!!.rootLayout.setOnClickListener{  }
        binding!!.footerLayout.setOnClickListener {
            openPrivacyPolicy()

        }
        binding!!.actionIcon.setOnClickListener{ }
        binding!!.thumbnailView.setOnClickListener {  }
        binding!!.leftIcon.setOnClickListener{  }
        binding!!.actionLayout.setOnClickListener {  }
    }


}
