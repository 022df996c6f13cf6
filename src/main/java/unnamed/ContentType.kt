/*
 * Tells image content apart from text content.
 */
package unnamed

import java.io.Serializable

enum class ContentType : Serializable{
    IMAGE,

    TEXT
}
