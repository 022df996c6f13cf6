/*
 * Cut-out screen fragment that takes the source and mask bitmaps from an activity-scoped
 * SharedViewModel and copies them into its own CutOutViewModel. It then switches the cut-out view
 * to eraser mode. The seek bar, action button and two LiveData streams each get a listener or
 * observer object that receives this fragment. After that, the shared mask and the screen's state
 * keep driving the view.
 */
package com.welvaria.photoeditor.screens.cutOutScreen

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import com.welvaria.photoeditor.R
import editor.core.app.SharedViewModel
import editor.core.app.databinding.CutOutBinding
import editor.core.app.screens.cutout.CutOutBitmapObserver
import editor.core.app.screens.cutout.CutOutClickListener
import editor.core.app.screens.cutout.CutOutRangeChangeListener
import editor.core.app.screens.cutout.CutOutStateObserver
import editor.core.app.screens.cutout.CutOutViewModel
import editor.core.base.fragment.BaseBindingFragment

class CutOutFragment : BaseBindingFragment<CutOutBinding, CutOutViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_cut_out

    @Suppress("PrivatePropertyName")
    private lateinit var sharedViewModel: SharedViewModel

    private var currentIndex: Int = 0

    private val cutOutViewModel: CutOutViewModel by viewModels()

    override fun setupViews() {
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // Passing the activity to ViewModelProvider returns the one SharedViewModel kept for that
        // activity, so this screen reads the same bitmaps that other fragments of the activity
        // stored there.
        sharedViewModel = requireActivity().run {
            ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        }
        // The values are copied only once, here; any later change to the shared mask reaches this
        // screen only through CutOutBitmapObserver below.
        viewModel.sourceBitmap.value = sharedViewModel.sourceBitmap.value
        viewModel.maskBitmap.value = sharedViewModel.maskBitmap.value
        binding.cutOutView.setEraser(true)
        binding.rangeSeekBar.setOnRangeChangedListener(CutOutRangeChangeListener(this))
        binding.actionButton.setOnClickListener(CutOutClickListener(this))
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and a
        // recreated view starts with fresh registrations instead of stacking old ones.
        sharedViewModel.maskBitmap.observe(this.viewLifecycleOwner, CutOutBitmapObserver(this))
        viewModel.state.observe(this.viewLifecycleOwner, CutOutStateObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The move transition animates shared elements into place when this screen is entered.
        sharedElementEnterTransition = context.run {
            TransitionInflater.from(this).inflateTransition(android.R.transition.move)
        }
    }

    override fun getViewModel(): CutOutViewModel {
        return cutOutViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * JvmStatic makes getBinding a plain static method that code outside Kotlin can call
         * without the Companion reference.
         */
        @JvmStatic
        fun getBinding(fragment: CutOutFragment): CutOutBinding = fragment.binding
    }
}
