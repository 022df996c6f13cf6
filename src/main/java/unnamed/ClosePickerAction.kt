/*
 * Closes the media picker. If a child fragment tagged MediaPickerFragment exists, it is removed in
 * a transaction; otherwise the host fragment pops its back stack.
 */
package unnamed

import androidx.fragment.app.commit

class ClosePickerAction(private val fragment: PhotoCollageFragment) : () -> Unit {
    override fun invoke() {
        val tag = "MediaPickerFragment"
        val fm = fragment.childFragmentManager
        val fragment = fm.findFragmentByTag(tag)
        if(fragment!=null){
            fm.commit {
              remove(fragment)
            }
        }else{
            this.fragment.popBackStackSafely()
        }

    }
}
