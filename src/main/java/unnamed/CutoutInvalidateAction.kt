package unnamed

import com.draranor.feature_effect.presentation.views.cutout.CutoutView

/** Redraws the cutout view each time it is invoked. */
public class CutoutInvalidateAction(@JvmField val view: CutoutView) : (Unit) -> Unit {
    /**
     * The Unit argument is ignored; each call invalidates the view once.
     */
    override fun invoke(unit: Unit) {
        view.invalidate()
    }
}
