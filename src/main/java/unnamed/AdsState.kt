package unnamed

/**
 * True once the ads SDK reported every adapter ready (AdsInitListener).
 */
object AdsState {
    @JvmField
    var ready = false
}
