/*
 * Text-styling panel for a TextSticker being edited; every change is forwarded to editorListener.
 * initViews copies shadow values and seek-bar positions from selectedItem and marks the matching
 * palette entries. It then wires the color list, seek-bar listeners, style and alignment buttons,
 * and five icon tabs. Colors come from two LiveData sources, selectedColor and pickedColor. Both
 * are routed by selectedColorTarget, which holds the view id of the font, stroke or shadow button,
 * to the matching listener call. selectedItem and editorListener are read only while initViews
 * runs or when events fire, so they must be set beforehand. While editorListener is null, every
 * forward does nothing.
 */
package com.welvaria.photoeditor.screens.textScreen.textNew

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.welvaria.photoeditor.R
import com.welvaria.photoeditor.widgets.TabLayout
import com.jaygoo.widget.RangeSeekBar
import studio.photo.app.SharedViewModel
import studio.photo.app.databinding.TextFragmentBinding
import studio.photo.app.screens.text.editor.ColorObserver
import studio.photo.app.screens.text.editor.ColorSelectListener
import studio.photo.app.screens.text.editor.LayoutClickListener
import studio.photo.app.screens.text.editor.TabSelectedListener
import studio.photo.app.screens.text.editor.TextBackCallback
import studio.photo.app.screens.text.editor.TextRangeListener
import studio.photo.app.screens.text.editor.TextRangeListener2
import studio.photo.app.screens.text.editor.TextRangeListener3
import studio.photo.app.screens.text.editor.TextRangeListener4
import studio.photo.app.screens.text.editor.TextRangeListener5
import studio.photo.app.screens.text.editor.TextRangeListener6
import studio.photo.app.screens.text.editor.TextViewModel
import studio.photo.app.screens.text.listener.TextEditorListener
import studio.photo.app.sticker.text.TextSticker
import studio.photo.core.adapter.ColorAdapter
import studio.photo.core.base.BaseBindingFragment

class TextFragmentNew : BaseBindingFragment<TextFragmentBinding, TextViewModel>() {
    override val viewModel: TextViewModel by viewModels()
    override fun getLayoutId(): Int = R.layout.fragment_text_fragment_new
    /**
     * Defaults used in shadow callbacks when there is no selectedItem; initViews overwrites them
     * from the sticker when there is one.
     */
    private var shadowX = 255f
    private var shadowY = 255f
    private var shadowRadius = 5f
    private var defaultFontStyle = 2
    var selectedItem: TextSticker? = null
    var editorListener:TextEditorListener? = null
    /**
     * Lazy, so binding must already exist on first access, which happens inside initViews.
     */
    val tabLayout: TabLayout by lazy { binding.tabLayout }

    /**
     * Style buttons pass Typeface constants. Alignment buttons pass codes: alignLeft sends 1,
     * alignCenter 2 and alignRight 3.
     */
    private val toolbarClickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.boldText -> {
                editorListener?.onTextStyleChanged(Typeface.BOLD)
            }
            R.id.italicText -> {
                editorListener?.onTextStyleChanged(Typeface.ITALIC)
            }
            R.id.normalText -> {
                editorListener?.onTextStyleChanged(Typeface.NORMAL)
            }
            R.id.alignCenter -> {
                editorListener?.onTextAlignmentChanged(2)
            }
            R.id.alignLeft -> {
                editorListener?.onTextAlignmentChanged(1)
            }
            R.id.alignRight -> {
                editorListener?.onTextAlignmentChanged(3)
            }

        }
    }

    override fun initViews() {
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                this,
                TextBackCallback(this, true)
            )
        requireActivity()
        val sharedViewModel =
            ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)


        // The !! reads below assume loadData has filled textColors, strokeColors and shadowColors.
        // A null value throws, and an empty stroke or shadow list fails at index 0.
        viewModel.loadData(context)
        selectedItem?.apply {
            this@TextFragmentNew.shadowX = this.shadowX
            this@TextFragmentNew.shadowY = this.shadowY
            this@TextFragmentNew.shadowRadius = this.shadowRadius
        }

        //Check Color Selection
        selectedItem?.run {
            // Each text color entry is selected exactly when it equals the sticker's color, so
            // duplicate colors would all be marked.
            viewModel.textColors.value!!.forEach { it.isSelected = this.textColor == it.color }
            if (!this.hasStroke) {
                // Without a stroke, entry 0 is marked and the other entries are left unchanged.
                viewModel.strokeColors.value!![0].isSelected = true
            } else {
                viewModel.strokeColors.value!!.forEach { it.isSelected = this.strokeColor == it.color }
            }
            if (!this.hasShadow) {
                // Shadow entries follow a fixed rule: 0 marks "no shadow", 1 marks the default
                // shadow, and otherwise entries are matched by color. The default-shadow case
                // needs at least two entries.
                viewModel.shadowColors.value!![0].isSelected = true
            } else {
                if (this.useDefaultShadow) {
                    viewModel.shadowColors.value!![1].isSelected = true
                } else {
                    viewModel.shadowColors.value!!.forEach { it.isSelected = this.shadowColor == it.color }
                }
            }
        }
        // The adapter starts from the current colors value. Later updates reach it through
        // ColorObserver.
        binding.colorList.apply {
            adapter =
                ColorAdapter(
                    R.layout.color_item_layout
                ).apply {
                    setItems(viewModel.colors.value)
                    onItemClickListener = ColorSelectListener(this@TextFragmentNew)
                }
        }
        viewModel.colors.observe(
            viewLifecycleOwner,
            ColorObserver(this)
        )
        // A palette tap goes to whichever part selectedColorTarget names, and any other id is
        // ignored. Shadow changes also send the current radius and offsets, e.g. 5f and 255f, 255f
        // when no sticker was selected.
        viewModel.selectedColor.observe(
            viewLifecycleOwner,
            Observer {
                when (viewModel.selectedColorTarget.value) {
                    binding.fontColor.id -> {
                        editorListener?.onTextColorChanged(it)
                    }
                    binding.strokeColor.id -> {
                        editorListener?.onStrokeColorChanged(it)
                    }
                    binding.shadowColor.id -> {
                        editorListener?.onShadowChanged(it, shadowRadius, shadowX, shadowY)
                    }
                }
            })

        // Same routing as selectedColor, for colors that come from the picker.
        viewModel.pickedColor.observe(
            viewLifecycleOwner,
            Observer {
                when (viewModel.selectedColorTarget.value) {
                    binding.fontColor.id -> {
                        editorListener?.onTextColorChanged(it)
                    }
                    binding.strokeColor.id -> {
                        editorListener?.onStrokeColorChanged(it)
                    }
                    binding.shadowColor.id -> {
                        editorListener?.onShadowChanged(it, shadowRadius, shadowX, shadowY)
                    }
                }
            })

        // actionLayout is nullable in the binding, so the click listener is attached only when
        // that view exists.
        binding.actionLayout?.apply {
            this.setOnClickListener(LayoutClickListener(this@TextFragmentNew))
        }

        // The numbered listeners are not attached in order: 3 drives curve, 4 stroke width and 5
        // text size.
        val rangeListener: RangeSeekBar.OnRangeChangedListener =
            TextRangeListener(this@TextFragmentNew)
        val rangeListener2: RangeSeekBar.OnRangeChangedListener =
            TextRangeListener2(this@TextFragmentNew)
        val rangeListener3: RangeSeekBar.OnRangeChangedListener =
            TextRangeListener3(this@TextFragmentNew)
        val rangeListener4: RangeSeekBar.OnRangeChangedListener =
            TextRangeListener4(this@TextFragmentNew)
        val rangeListener5: RangeSeekBar.OnRangeChangedListener =
            TextRangeListener5(this@TextFragmentNew)

        // Progress is set before any listener is attached below, so loading the sticker's values
        // sends nothing back to editorListener.
        selectedItem?.apply {
            binding.letterSpacingSeekBar.setProgress(this.letterSpacing)
            binding.lineSpacingSeekBar.setProgress(this.lineSpacing)
            binding.strokeWidthSeekBar.setProgress(this.strokeWidth)
            binding.textSizeSeekBar.setProgress(this.textSize)
            binding.curveSeekBar.setProgress(this.curve)
        }

        binding.letterSpacingSeekBar.setOnRangeChangedListener(rangeListener)
        binding.lineSpacingSeekBar.setOnRangeChangedListener(rangeListener2)
        binding.strokeWidthSeekBar.setOnRangeChangedListener(rangeListener4)
        binding.textSizeSeekBar.setOnRangeChangedListener(rangeListener5)
        binding.curveSeekBar.setOnRangeChangedListener(rangeListener3)
        binding.alignLeft.setOnClickListener(toolbarClickListener)
        binding.alignRight.setOnClickListener(toolbarClickListener)
        binding.alignCenter.setOnClickListener(toolbarClickListener)
        binding.boldText.setOnClickListener(toolbarClickListener)
        binding.italicText.setOnClickListener(toolbarClickListener)
        binding.normalText.setOnClickListener(toolbarClickListener)
        // Tabs are added in a fixed order, so positions 0 to 4 map to the keyboard, font, color,
        // edit and check icons.
        tabLayout.apply {
            val tab1 = this.newTab()
            tab1.setIcon(R.drawable.ic_baseline_keyboard_24)
            this.addTab(
                tab1
            )
            val tab2 = this.newTab()
            tab2.setIcon(
                R.drawable.ic_outline_font_download_24
            )
            this.addTab(
                tab2
            )
            val tab3 = this.newTab()
            tab3.setIcon(
                R.drawable.ic_baseline_color_lens_24
            )
            this.addTab(
                tab3
            )
            val tab4 = this.newTab()
            tab4.setIcon(
                R.drawable.ic_edit
            )
            this.addTab(
                tab4
            )
            val tab5 = this.newTab()
            tab5.setIcon(
                R.drawable.ic_baseline_check_24
            )
            this.addTab(
                tab5
            )
            this.addOnTabSelectedListener(TabSelectedListener(this@TextFragmentNew))
        }
        // Font color is the starting target, so colors apply to the text until another target
        // button is tapped.
        viewModel.selectedColorTarget.value = binding.fontColor.id
        // Opacity always starts at 255 regardless of the sticker. Because its listener is attached
        // only afterwards, this reset sends no callback.
        binding.opacitySeekBar.setProgress(255f)

        // Each target button stores its own view id, which the two color observers compare
        // against.
        binding.fontColor.setOnClickListener { viewModel.selectedColorTarget.value = it.id }
        binding.strokeColor.setOnClickListener { viewModel.selectedColorTarget.value = it.id }
        binding.shadowColor.setOnClickListener { viewModel.selectedColorTarget.value = it.id }



        binding.opacitySeekBar.setOnRangeChangedListener(TextRangeListener6(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
