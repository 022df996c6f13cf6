package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The template thumbnail of the list (TemplateAdapter): its height is its width times ratio
 * (the template's height to width), so the two-column grid shows each template in its shape.
 */
class RatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var ratio: Float = 1f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A ratio that is not a positive number (a thumbnail without sizes) keeps the measured size.
        if (ratio > 0f && !ratio.isInfinite()) {
            setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
        }
    }
}
