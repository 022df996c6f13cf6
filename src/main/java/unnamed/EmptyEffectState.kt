/*
 * A ViewModel subclass with no members of its own.
 */
package unnamed

import androidx.lifecycle.ViewModel

class EmptyEffectState: ViewModel()
