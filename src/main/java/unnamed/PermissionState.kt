/*
 * Two-valued enum: GRANTED has ordinal 0 and DENIED has ordinal 1.
 */
package unnamed

enum class PermissionState {
    GRANTED, DENIED
}
