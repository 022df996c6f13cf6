/*
 * Reports whether the current premium tier is exactly FREE.
 */
package unnamed

fun isFreeUser(): Boolean {
    return PremiumStatus.tier.value == PremiumStatus.PremiumTier.FREE
}
