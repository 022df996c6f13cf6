/*
 * Shows a list of background items for a fit package in a recycler view and passes the position
 * the user taps to a callback the caller supplies. setupViews reads modelName, folderName,
 * itemCount and itemViewType once, to fill the title and to ask FitPackageRepository for the
 * items. Values assigned after the view is set up are therefore not shown. The back button and the
 * system back press both pop the activity's fragment back stack.
 */
package com.welvaria.photoeditor.screens.fitImageScreen

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R
import photo.editor.app.databinding.FitPackageImageFragmentBinding
import photo.editor.app.model.BackgroundItem
import photo.editor.app.repository.FitPackageRepository
import photo.editor.app.screens.fitpackage.FitPackageCallback
import photo.editor.app.screens.fitpackage.FitPackageViewModel
import photo.editor.base.adapter.ItemAdapter
import photo.editor.base.ui.BaseBindingFragment

class FitPackageImageFragment :
    BaseBindingFragment<FitPackageImageFragmentBinding, FitPackageViewModel>() {
    /**
     * When this is null, taps on items are ignored.
     */
    var callback: FitPackageCallback?= null

    override fun getLayoutId(): Int = R.layout.fit_package_image_fragment
    override val viewModel by viewModels<FitPackageViewModel>()
    var modelName = ""

    var folderName = ""

    /**
     * Passed unchanged to FitPackageRepository.getItems together with folderName and itemCount.
     */
    var itemViewType = 1

    var itemCount = 0

    override fun setupViews() {
        modelName?.let {
            binding.modelName.text =it
        }
        binding.backButton.setOnClickListener{
            activity?.supportFragmentManager?.popBackStack()
        }
        // Registered with this fragment as the lifecycle owner and enabled from the start, so it
        // intercepts back presses only while the fragment is alive.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            activity?.supportFragmentManager?.popBackStack()
        }
        val recyclerView = binding.optionRecyclerView
        ItemAdapter<BackgroundItem>(R.layout.fit_package_item_layout).also {
            // no items are loaded while the fragment is detached
            val items = context?.let { context ->
                FitPackageRepository.getItems(context, folderName, itemCount, itemViewType)
            }

            it.setItems(items)
            // Only the adapter position reaches the callback; the other three click arguments are
            // discarded.
            it.onItemClick =  { _, _, _, position ->
            callback?.let{
                it.onSelected(position)
            }


        }
            recyclerView.adapter = it

        }

        viewModel.nextAction.observe(viewLifecycleOwner) {
        }

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
