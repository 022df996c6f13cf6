/*
 * Reports a media position as Int and a duration as Long.
 */
package unnamed

interface MediaTimeSource : FieldWriter {
    fun getPosition(): Int
    fun getDuration(): Long
}
