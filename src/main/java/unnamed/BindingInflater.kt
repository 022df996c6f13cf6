/*
 * Inflates the border tools layout and builds its view binding, checking in a fixed order that
 * each required child view exists. The object is itself the function handed to the fragment base
 * class, which calls it with an inflater, an optional container and an attach flag. If a lookup
 * fails, a NullPointerException names that view's resource. Otherwise the root and the sliders and
 * labels it found are passed to BorderToolsBinding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvaria.photoeditor.R
import com.jaygoo.widget.RangeSeekBar

internal object BindingInflater: Function3<LayoutInflater, @ParameterName("container") ViewGroup?, @ParameterName("attachToParent") Boolean, BorderToolsBinding> {
  override fun invoke(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParent: Boolean,
  ): BorderToolsBinding {
    // Inflates without attaching, so the root is added by hand below only when the caller asks for
    // it.
    val root = inflater.inflate(R.layout.border_tools_fragment, container, false)
    if (attachToParent) {
      // Setting attachToParent with a null container throws here, so callers that set the flag
      // must pass a container.
      container!!.addView(root)
    }
    // Tracks the view that is checked next, so the error names the first missing one
    var missingId = R.id.borderContainer
    if (root.findViewById<LinearLayout>(R.id.borderContainer) != null) {
      missingId = R.id.borderSlider
      val borderSlider = root.findViewById<RangeSeekBar>(R.id.borderSlider)
      if (borderSlider != null) {
        missingId = R.id.curveSlider
        val curveSlider = root.findViewById<RangeSeekBar>(R.id.curveSlider)
        if (curveSlider != null) {
          missingId = R.id.ivBorder
          if (root.findViewById<ImageView>(R.id.ivBorder) != null) {
            missingId = R.id.ivCurve
            if (root.findViewById<ImageView>(R.id.ivCurve) != null) {
              missingId = R.id.tvBorder
              val tvBorder = root.findViewById<TextView>(R.id.tvBorder)
              if (tvBorder != null) {
                missingId = R.id.tvCurve
                val tvCurve = root.findViewById<TextView>(R.id.tvCurve)
                if (tvCurve != null) {
                  // The root is cast to ConstraintLayout. The container and the two ImageViews are
                  // only checked for presence and are not kept in the binding.
                  return BorderToolsBinding(root as ConstraintLayout,
                      borderSlider,
                      curveSlider,
                      tvBorder,
                      tvCurve)
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup returns null. missingId then holds the ID that failed; for example,
    // it is tvBorder if every view checked before it was found.
    throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(missingId)))
  }
}
