package unnamed

import android.view.View

/**
 * Purchase button of the purchase screen; the only kind callers construct is 2.
 */
class ButtonClickHandler(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 2; the only kind callers construct.
            else -> {
                val f = owner as PurchaseFragment
                f.launchPurchase()
            }
        }
    }
}
