/*
 * When the owner's binding is ready, shows a TemplateFragment tagged TEMPLATE_SCREEN in
 * fragmentContainer and hides the home content.
 */
package unnamed

import android.view.View

import com.welvaria.photoeditor.R

class ShowTemplateAction(private val owner: TemplateHomeFragment):Function1<Unit,Unit> {
    override fun invoke(it: Unit) {
        if (owner.isBindingReady){
            owner.showFragment(TemplateFragment(), R.id.fragmentContainer, false, tag = "TEMPLATE_SCREEN")
            owner.binding!!.homeContent.visibility = View.GONE

        }

    }
}
