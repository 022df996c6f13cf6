package unnamed

import android.view.View

/**
 * Rotate button of the splash screen; the only kind callers construct is 5.
 */
class ToolClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 5; the only kind callers construct.
            else -> {
                val f = owner as SplashEffectFragment
                // Turns the shape a quarter turn about its centre, as the two-finger gesture turns
                // it (photo and border matrices together).
                val splashView = f.binding!!.splashView
                val cx = splashView.shapeBounds.centerX()
                val cy = splashView.shapeBounds.centerY()
                splashView.imageMatrix.postRotate(90f, cx, cy)
                splashView.borderMatrix.postRotate(90f, cx, cy)
                splashView.invalidate()
            }
        }
    }
}
