/*
 * Key event handler built on BaseEventHandler, with key-down and key-up methods that take nullable
 * KeyEvents.
 */
package unnamed

import android.view.KeyEvent

class KeyEventHandler: BaseEventHandler<Any>() {

    fun onKeyDown(event: KeyEvent?): Boolean {
        throw NullPointerException()
    }

    fun onKeyUp(event: KeyEvent?): Boolean {
        throw NullPointerException()
    }

}
