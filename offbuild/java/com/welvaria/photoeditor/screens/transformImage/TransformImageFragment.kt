/*
 * Lets the user shift an image along X or Y, or rotate it, with a single seek bar, then sends the
 * result to the activity-scoped SharedViewModel. setupUI takes the source bitmap from the shared
 * model, wires the buttons, and maps seek bar values onto the image view according to the current
 * mode. The mode id observer switches the mode, shows one indicator and loads the seek bar with
 * the view's current value for that property. Done applies the transform to both view models and
 * navigates home, while cancel and back clear the shared touched image instead. onDestroyView
 * recycles the bitmaps that are not shared.
 */
package com.welvaria.photoeditor.screens.transformImage

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater

import app.photo.common.base.BaseFragment
import app.photo.editor.SharedViewModel
import app.photo.editor.databinding.TransformImageFragmentBinding
import app.photo.editor.model.TransformInfo
import app.photo.editor.screens.transform.TransformImageViewModel

import com.google.firebase.analytics.FirebaseAnalytics
import com.welvaria.photoeditor.R
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

import kotlinx.android.synthetic.main.transform_image_fragment.*

class TransformImageFragment : BaseFragment<TransformImageFragmentBinding, TransformImageViewModel>() {

    // Selects which image view property the seek bar drives in onRangeChanged.
    enum class TransformMode {
        TRANS_X, TRANS_Y, ROTATE
    }

    // Activity-scoped and assigned in setupUI, so it must not be read before setupUI runs.
    private lateinit var sharedViewModel: SharedViewModel
    private val viewModelLazy = viewModels<TransformImageViewModel>()

    // Updated only by the mode id observer and stays TRANS_X until that observer fires.
    private var mode = TransformMode.TRANS_X // default

    private var lastX = 0f
    private var lastY = 0f
    private var lastAngle = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plays the platform move transition for shared elements entering this screen.
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the image view's bitmap pixels once the view is gone.
        binding.imageView.mBitmap?.recycle()

        val viewModel = getViewModel()
        // srcBitmap holds the shared view model's touched bitmap, so it is not recycled here; the
        // touched and destination bitmaps are recycled only when they are not equal to it.
        if (viewModel.touchedBitmap.value != viewModel.srcBitmap.value) {
            viewModel.touchedBitmap.value?.recycle()
        }
        if (viewModel.dstBitmap.value != viewModel.srcBitmap.value) {
            viewModel.dstBitmap.value?.recycle()
        }
    }


    override fun getViewBinding(): Int = R.layout.transform_image_fragment

    override fun getViewModel(): TransformImageViewModel {
        return viewModelLazy.value
    }

    // Applies the current transform and hands it over to the shared view model.
    private fun saveTransform() {
        // The same width, height, point lists, angle and scale go first to this screen's view
        // model, then wrapped in a TransformInfo to the shared one.
        getViewModel().transformImage(
            binding.imageView.bitmapWidth,
            binding.imageView.bitmapHeight,
            binding.imageView.srcPoints,
            binding.imageView.dstPoints,
            binding.imageView.getmAngle(),
            binding.imageView.getmScale()
        )
        sharedViewModel.applyTransform(
            TransformInfo(
                binding.imageView.bitmapWidth,
                binding.imageView.bitmapHeight,
                binding.imageView.srcPoints,
                binding.imageView.dstPoints,
                binding.imageView.getmAngle(),
                binding.imageView.getmScale()
            )
        )
        // Logs the save with an empty parameter bundle.
        FirebaseAnalytics.getInstance(requireActivity()).logEvent("save_transform_feature", Bundle())
    }

    override fun setupUI() {

        // Cancel clears the shared touched image and returns home without applying the transform.
        binding.ivCancel.setOnClickListener {
            sharedViewModel.updateTouchedImage(null)

            findNavController().navigate(
                TransformImageFragmentDirections.actionTransformImageFragmentToHomeFragment()
            )
        }

        // Back behaves exactly like cancel.
        val onBackPress = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                sharedViewModel.updateTouchedImage(null)

                findNavController().navigate(
                    TransformImageFragmentDirections.actionTransformImageFragmentToHomeFragment()
                )
            }
        }

        // Registered with this fragment as lifecycle owner, so the callback stops intercepting
        // back presses once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this@TransformImageFragment, onBackPress)

        // Must be assigned before the next step reads the shared touched bitmap.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        // 1. set source image
        getViewModel().srcBitmap.value = sharedViewModel.touchedBitmap.value

        // 1.2 set default seekbar progress
        binding.brushSizeSeekBar.setProgress(0f)

        // set default view
        getViewModel().selectedMode.value = XAxis.id

        // The left thumb value drives the property chosen by mode: translations divide it by 100,
        // so 50 becomes 0.5, while rotation uses the value directly as the angle.
        binding.brushSizeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean
            ) {
                when (mode) {
                    TransformMode.TRANS_X -> binding.imageView.setmTransX(leftValue / 100)
                    TransformMode.TRANS_Y -> binding.imageView.setmTransY(leftValue / 100)
                    TransformMode.ROTATE -> binding.imageView.setmAngle(leftValue)
                }
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
        })

        binding.XAxis.setOnClickListener { getViewModel().selectedMode.value = it.id }
        binding.YAxis.setOnClickListener { getViewModel().selectedMode.value = it.id }
        binding.rotate.setOnClickListener { getViewModel().selectedMode.value = it.id }
        // Reset only signals the shared model; the resetEditedBitmap observer below does the
        // actual reset of the view.
        binding.imgReset.setOnClickListener { sharedViewModel.resetEditedBitmap() }


        binding.imgDone.setOnClickListener {
            // Saves first, because the transform values are read from the image view before
            // leaving.
            saveTransform()

            findNavController().navigate(
                TransformImageFragmentDirections.actionTransformImageFragmentToHomeFragment()
            )
        }

        // On a true reset, clears the view's transform and drawing and points touchedBitmap back
        // at the source bitmap.
        sharedViewModel.resetEditedBitmap.observe(viewLifecycleOwner, Observer { reset ->
            if (reset) {
                binding.imageView.reset()
                binding.imageView.resetDrawing()
                getViewModel().touchedBitmap.value = getViewModel().srcBitmap.value
            }
        })

        getViewModel().currentModeId.observe(viewLifecycleOwner, Observer { id ->

            when (id) {
                R.id.XAxis -> {
                    mode = TransformMode.TRANS_X
                    // Multiplying by 100 reverses the seek bar scaling, so a transX of 0.25 shows
                    // as progress 25; rotation maps one to one. Each branch makes exactly one
                    // indicator visible.
                    binding.brushSizeSeekBar.setProgress(binding.imageView.getmTransX() * 100)
                    binding.XAxisIndicator.visibility = View.VISIBLE
                    binding.YAxisIndicator.visibility = View.INVISIBLE
                    binding.rotateIndicator.visibility = View.INVISIBLE
                }
                R.id.YAxis -> {
                    mode = TransformMode.TRANS_Y
                    binding.brushSizeSeekBar.setProgress(binding.imageView.getmTransY() * 100)
                    binding.XAxisIndicator.visibility = View.INVISIBLE
                    binding.YAxisIndicator.visibility = View.VISIBLE
                    binding.rotateIndicator.visibility = View.INVISIBLE
                }
                R.id.rotate -> {
                    mode = TransformMode.ROTATE
                    binding.brushSizeSeekBar.setProgress(binding.imageView.getmAngle())
                    binding.XAxisIndicator.visibility = View.INVISIBLE
                    binding.YAxisIndicator.visibility = View.INVISIBLE
                    binding.rotateIndicator.visibility = View.VISIBLE
                }
            }


        })

    }


}
