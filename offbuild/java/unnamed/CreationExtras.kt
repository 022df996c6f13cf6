/*
 * Keeps extras in an insertion-ordered map; Empty is one shared instance that adds none.
 */
package unnamed

import java.util.LinkedHashMap

abstract class CreationExtras {
    @JvmField
    val map: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    object Empty : CreationExtras()
}
