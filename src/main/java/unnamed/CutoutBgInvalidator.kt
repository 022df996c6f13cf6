/*
 * A function object taking Unit that invalidates its CutoutBgView, so Android redraws the view.
 */
package unnamed

import com.draranor.feature_effect.presentation.views.cutout.CutoutBgView

class CutoutBgInvalidator(val view: CutoutBgView) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        view.invalidate()
    }

}
