package unnamed

import android.graphics.Bitmap
import com.draranor.feature_sticker.model.ArtFontModel

/**
 * Callbacks from the text editor; each change method receives the new value.
 */
interface TextEditListener {
    fun onEditCancelled()
    fun onEditFinished()
    fun onOpacityChanged2(opacityStr: Int)
    fun onColorChanged2(colorStr: Int)
    fun onShadowChanged2(shadowStr: Int)
    fun onStyleChanged2(styleStr: Int)
    fun onTextSpacingChanged2(floatStr: Float)
    fun onStrokeWidthChanged2(floatStr: Float)
    /**
     * A font is chosen by package position plus a font identifier string.
     */
    fun onTextFontChanged2(fontPackPosition: Int, fontPosition: String)
    fun onTextRotationChanged(rotation: Float)
    fun onTextAlphaChanged2(alpha: Float)
    fun onSizeChanged2(scale: Float)
    fun onTextEditTapped()
    fun onAddTextTapped()
    fun onTextAddedFinal2(text: String)
    fun onTextClearedFinal2()
    fun onPositionChanged2(x: Int, y: Int)
    /**
     * The bitmap may be null, but the model is always given.
     */
    fun onArtFontApplied(main: Bitmap?, model: ArtFontModel)
    /**
     * A null gradient model is allowed.
     */
    fun onGradientTextColorChanged(gradientModel: GradientModel?)
    fun onItalicTapped2(italic: Boolean)
    fun onBoldTapped2(bold: Boolean)
}
