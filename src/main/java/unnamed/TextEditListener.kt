package unnamed

import android.graphics.Bitmap
import com.draranor.feature_sticker.model.ArtFontModel

/**
 * Callbacks from the text editor; each change method receives the new value.
 */
interface TextEditListener {
    fun onRefreshText()
    fun onReset()
    fun onAlphaChanged(alpha: Int)
    fun onColorChanged(colorType: Int)
    fun onShadowChanged2(shadow2: Int)
    fun onStyleChanged(style: Int)
    fun onOpacityChanged(opacity: Float)
    fun onStrokeChanged(stroke: Float)
    /**
     * A font is chosen by its id plus the path of its font file.
     */
    fun onFontLoaded(itemId: Int, sourcePath: String?)
    fun onRotationChanged(rotation: Float)
    fun onSpacingChanged(spacing: Float)
    fun onShadowChanged(shadow: Float)
    fun onDismissed()
    fun onTextEdited()
    fun onTextChanged(text: String?)
    fun onEditStarted()
    fun onPositionChanged(leftMargin: Int, topMargin: Int)
    /**
     * The bitmap may be null, but the model is always given.
     */
    fun onArtFontApplied(bitmap: Bitmap?, model: ArtFontModel)
    fun onColorPicked(model: GradientModel)
    fun onItalicChanged(isItalic: Boolean)
    fun onBoldChanged(isBold: Boolean)

    /*
     * The same callbacks under the names some callers use: the shadow size, leaving or entering
     * the edit mode, and the reset entry of a colour list.
     */
    fun onSizeChanged2(scale: Float) = onShadowChanged(scale)

    fun setEditMode(editing: Boolean) = onBoldChanged(editing)

    fun onTextCleared() = onRefreshText()
}
