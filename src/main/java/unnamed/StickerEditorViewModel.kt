package unnamed

import android.graphics.Paint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draranor.feature_sticker.model.ArtFontModel

/**
 * View model of the text screen (TextFragment, layout fragment_text_fragment_new). It holds the
 * three colour lists (font colour, outline, background), the preset gradients, the art font styles
 * and the fonts, and the values that TextOptionsBinding shows: the open tool panel, the chosen
 * colour target and list kind, and the four slider labels.
 */
class StickerEditorViewModel : ViewModel() {

    /** Font colours (colour mode 2). */
    val shadowItems = MutableLiveData<List<ColorModel>>(ColorPaletteBuilder.createDefaultPalette())

    /**
     * Outline colours (colour mode 1). The first entry turns the outline off, so it carries no
     * colour.
     */
    val gradientItems = MutableLiveData<List<ColorModel>>(ArrayList<ColorModel>().apply {
        add(ColorModel(-1, null, resetItem = true))
        addAll(ColorPaletteBuilder.createDefaultPalette())
    })

    /**
     * Background colours (colour mode 3). The first entry turns the background off; the second
     * one stretches the background over the full width.
     */
    val solidItems = MutableLiveData<List<ColorModel>>(ArrayList<ColorModel>().apply {
        add(ColorModel(-1, null, resetItem = true))
        add(ColorModel(0, "#FFFFFF", snapItem = true))
        addAll(ColorPaletteBuilder.createDefaultPalette())
    })

    /** The colour list shown now: one of the three above, picked by setMode. */
    val tabItems = MutableLiveData<List<ColorModel>>(shadowItems.value)

    /** The preset gradients with their thumbnails, set by TextFragment.setupViews. */
    val stickerItems = MutableLiveData<List<GradientModel>>()

    /** The art font styles (jsons/featured_text.json), set by FeaturedTextLoader. */
    val colorItems = MutableLiveData<List<ArtFontRecyclerModel>>()

    /** The fonts of every font package already on disk. */
    val fontItems = MutableLiveData<List<FontModel>>()

    /** The font packages, built-in first; set by generateFontList. */
    val fontPackageList = MutableLiveData<List<FontPackageModel>>()

    /** Shared paint for the gradient thumbnails. */
    val measurePaint = Paint()

    /** 0 fonts, 1 colours, 2 text style, 4 curve: the tool panel that is shown. */
    @JvmField
    val opacityItem = MutableLiveData(0)

    /** True while the tool panels are shown (a tool tab is open). */
    @JvmField
    val editorVisibleGroup = MutableLiveData(false)

    /** True when the gradient list is shown instead of the colour list. */
    @JvmField
    val enable = MutableLiveData(false)

    /** View id of the colour target button (font, outline or background) that is chosen. */
    @JvmField
    val selectedIndex = MutableValue<Int>()

    /** View id of the list kind button (colour or gradient) that is chosen. */
    @JvmField
    val previousIndex = MutableLiveData<Int>()

    /** Slider labels: shadow size, line spacing, character spacing and shadow degree. */
    @JvmField
    val sizeText = MutableLiveData("0")
    @JvmField
    val heightText = MutableLiveData("0")
    @JvmField
    val widthText = MutableLiveData("0")
    @JvmField
    val spacingText = MutableLiveData("0")

    /** Folder of the font packages, with a trailing separator; a FontModel location is relative to it. */
    val fontDirectory: String
        get() = StickerModuleLoader.filesPath + "/" + StickerModuleLoader.fontsFolder + "/"

    /*
     * The same values under the names some callers use: the three colour target buttons write
     * the chosen target, the colour and gradient buttons the list kind, the close of the screen
     * hides the panels.
     */
    @JvmField
    val borderSelection = selectedIndex
    @JvmField
    val selectedOptionId = selectedIndex
    @JvmField
    val selectedLabelId = selectedIndex
    @JvmField
    val selectedColorTab = previousIndex
    @JvmField
    val selectedColorOptionId = previousIndex
    @JvmField
    val showColorPicker = enable
    @JvmField
    val keyboardVisible = enable
    val isReady = editorVisibleGroup
    val fontSearchResults = fontPackageList
    val shadowText = sizeText
    val fontPathPrefix: String
        get() = fontDirectory

    /**
     * Shows the colour list of a colour mode: 1 outline, 3 background, anything else the font
     * colour.
     */
    fun setMode(mode: Int) {
        tabItems.value = when (mode) {
            1 -> gradientItems.value
            3 -> solidItems.value
            else -> shadowItems.value
        }
    }

    fun selectMode(mode: Int) = setMode(mode)

    fun selectFont(font: FontModel) = updateSelection(font)

    fun resolveFontItem(fontPackage: FontPackageModel, font: FontItem) = createFontModel(fontPackage, font)

    /**
     * Marks font as the only active font and republishes the list. A font that is not in the list
     * leaves every font inactive.
     */
    fun updateSelection(font: FontModel) {
        val fonts = fontItems.value ?: return
        for (item in fonts) {
            item.active = item.remoteId == font.remoteId && item.location == font.location
        }
        fontItems.value = fonts
    }

    /**
     * Marks the art font style of model as the only active style and republishes the list.
     */
    fun selectTabStyle(model: ArtFontModel) {
        val styles = colorItems.value ?: return
        for (item in styles) {
            item.isActive = item.id == model.id
        }
        colorItems.value = styles
    }

    /**
     * Publishes the art font styles; FeaturedTextLoader calls it off the main thread, so the list
     * is posted.
     */
    fun setColorItems(items: List<ArtFontRecyclerModel>) {
        colorItems.postValue(items)
    }

    /**
     * The font of a package: shown under its name, its file under the package's folder, for
     * example "1/Lobster.ttf" for the built-in package.
     */
    fun createFontModel(fontPackage: FontPackageModel, font: FontItem): FontModel {
        return FontModel(font.name, fontPackage.packageId, fontPackage.category_name + "/" + font.fileName)
    }

    companion object {
        /**
         * Where value lies between start and end, in percent: the slider labels show it. For
         * example 3.5 between 0 and 7 gives 50.
         */
        @JvmStatic
        fun mapRange(value: Float, start: Float, end: Float): Float {
            return (value - start) / (end - start) * 100.0f
        }
    }
}

/** The text screen's view model under the name the font list loader uses. */
typealias TextFragmentNewVM = StickerEditorViewModel

/** The slider label math of the text screen. */
typealias SliderMath = StickerEditorViewModel.Companion
