/*
 * Drawing screen fragment: it copies the source and mask bitmaps from the activity-scoped
 * SharedViewModel into DrawViewModel. It then links four color bars to one color picker and fills
 * a recycler of draw options. The back button, system back, eight action buttons, the seek bar and
 * the option list each get a listener object holding this fragment. As the tool and gesture
 * listener, it writes enable and drawing-active flags into DrawViewModel LiveData and applies
 * pinch zoom and panning to the paint view's drawMatrix. Observers on the shared mask, the
 * selected tool, the selected option and the option list update the screen while its view exists.
 */
package com.welvaria.photoeditor.screens.drawScreen

import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionInflater
import com.welvaria.photoeditor.R
import editor.core.app.SharedViewModel
import editor.core.app.databinding.DrawBinding
import editor.core.app.screens.draw.BackPressedCallback
import editor.core.app.screens.draw.BitmapObserver
import editor.core.app.screens.draw.ColorChangeListener
import editor.core.app.screens.draw.DrawBackClickListener
import editor.core.app.screens.draw.DrawGestureListener
import editor.core.app.screens.draw.DrawViewModel
import editor.core.app.screens.draw.OptionSelectListener
import editor.core.app.screens.draw.OptionsObserver
import editor.core.app.screens.draw.RangeChangeListener
import editor.core.app.tools.draw.DrawToolListener
import editor.core.base.adapter.ColorAdapter
import editor.core.base.fragment.BaseBindingFragment
import g0.z.p0
import unnamed.DrawClickListener
import unnamed.IndexedObserver

@Suppress("SpellCheckingInspection")
class DrawFragment : BaseBindingFragment<DrawBinding, DrawViewModel>(),
    DrawToolListener, DrawGestureListener {
    override fun getLayoutId(): Int = R.layout.fragment_draw

    @Suppress("PrivatePropertyName")
    private lateinit var sharedViewModel: SharedViewModel
    private var paintColor: Int = Color.RED
    private var imageMatrix: Matrix? = null

    private val drawViewModel: DrawViewModel by viewModels()

    companion object {
        @JvmStatic
        fun showColorPicker(fragment: DrawFragment) {
            // Nothing in this fragment hides the picker again; this call only makes it visible.
            fragment.binding.colorPickerLayout.visibility = View.VISIBLE
        }

        @JvmStatic
        fun getBinding(fragment: DrawFragment) = fragment.binding
    }

    /**
     * The flag goes into view model LiveData rather than a view, so whoever observes enabled
     * reacts and the value outlives view recreation.
     */
    override fun setEnabled(enabled: Boolean) {
        viewModel.enabled.value = enabled
    }

    override fun setupViews() {
        binding.backButton.setOnClickListener(DrawBackClickListener(this))
        // With the fragment as lifecycle owner, the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressedCallback(this, true)
        )
        sharedViewModel = requireActivity().run {
            ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        }
        viewModel.sourceBitmap.value = sharedViewModel.sourceBitmap.value
        viewModel.maskBitmap.value = sharedViewModel.maskBitmap.value
        // Each of these four blocks links one bar both ways: the picker field takes the bar, the
        // bar takes the picker, and the bar starts from the picker's t.
        binding.colorPicker.apply {
            F = binding.firstColorBar
            F.setColorPicker(this)
            F.setColor(t)
        }
        binding.colorPicker.apply {
            G = binding.secondColorBar
            G.setColorPicker(this)
            G.setColor(t)
        }
        binding.colorPicker.apply {
            H = binding.thirdColorBar
            H.setColorPicker(this)
            H.setColor(t)
        }
        binding.colorPicker.apply {
            J = binding.fourthColorBar
            J.setColorPicker(this)
            J.setColor(t)
        }

        binding.rangeSeekBar.setOnRangeChangedListener(RangeChangeListener(this))

        val optionRecyclerView = binding.optionRecyclerView
        // Items come from the options LiveData's current value, which can be null at this point;
        // later lists arrive through OptionsObserver.
        val drawOptionsAdapter = ColorAdapter(R.layout.mosaic_draw_item_layout)
        viewModel.isLoading.value = false
        drawOptionsAdapter.items = viewModel.options.value
        drawOptionsAdapter.listener = OptionSelectListener(this)

        optionRecyclerView.adapter = drawOptionsAdapter

        // Each button's index is its zero-based position, from firstActionButton at 0 to
        // eighthActionButton at 7, so the order of registration has no effect.
        binding.thirdActionButton.setOnClickListener(DrawClickListener(2, this))
        binding.fourthActionButton.setOnClickListener(DrawClickListener(3, this))
        binding.fifthActionButton.setOnClickListener(DrawClickListener(4, this))
        binding.colorPicker.setOnColorChangedListener(ColorChangeListener(this))
        binding.sixthActionButton.setOnClickListener(DrawClickListener(5, this))
        binding.seventhActionButton.setOnClickListener(DrawClickListener(6, this))
        binding.eighthActionButton.setOnClickListener(DrawClickListener(7, this))
        binding.firstActionButton.setOnClickListener(DrawClickListener(0, this))
        binding.secondActionButton.setOnClickListener(DrawClickListener(1, this))

        sharedViewModel.maskBitmap.observe(this.viewLifecycleOwner, BitmapObserver(this))
        // IndexedObserver index 0 handles tool changes and index 1 handles option changes.
        viewModel.selectedTool.observe(this.viewLifecycleOwner, IndexedObserver(0, this))
        viewModel.selectedOption.observe(this.viewLifecycleOwner, IndexedObserver(1, this))
        viewModel.options.observe(this.viewLifecycleOwner, OptionsObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = context.run {
            TransitionInflater.from(this).inflateTransition(android.R.transition.move)
        }
    }

    override fun getViewModel(): DrawViewModel {
        return drawViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onScale(scale: Float, focusX: Float, focusY: Float) {
        binding.paintView.apply {
            // postScale multiplies onto the existing matrix around the focus point, so scale is a
            // relative step: two calls with 1.1 give about 1.21 overall, while currentScale keeps
            // only the last step, 1.1.
            drawMatrix.postScale(scale, scale, focusX, focusY)
            p0.r1(paint, scale)
            currentScale = scale
            // currentWidth is applied again after currentScale changes, so the width is
            // recalculated with the new step.
            setWidth(currentWidth)
        }
    }

    override fun onTranslate(distanceX: Float, distanceY: Float) {
        // postTranslate is applied after the existing scale, so distances are in view pixels
        // whatever the zoom.
        binding.paintView.drawMatrix.postTranslate(distanceX, distanceY)
        // Changing the matrix alone does not redraw, so invalidate is needed to show the pan.
        binding.paintView.invalidate()
    }

    override fun setDrawingActive(enabled: Boolean) {
        // Like setEnabled, this only stores the flag in the view model for its observers.
        viewModel.drawingActive.value = enabled
    }
}
