package unnamed

import android.content.Context
import android.util.AttributeSet
import com.jaygoo.widget.RangeSeekBar

/**
 * The opacity sliders of the bubble text screen: a one-thumb RangeSeekBar running 0 to 255.
 */
class JustifySeekBar(context: Context, attrs: AttributeSet?) : RangeSeekBar(context, attrs) {
    init {
        setRange(0f, 255f)
    }
}
