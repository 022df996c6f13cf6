/*
 * Reacts to a premium tier value. It sets the fragment's isProUser flag to true only for the FREE
 * tier. For any other tier, it hides the fragment's free-tier banner and badge.
 */
package unnamed

import android.view.View

class ProStatusObserver(
    private val refToPhotoCollage: PhotoCollageFragment
) : Function1<PremiumTier, Unit> {
    override fun invoke(status: PremiumTier) {
        refToPhotoCollage.isProUser = status == PremiumTier.FREE
        if (!refToPhotoCollage.isProUser) {
            refToPhotoCollage.getBinding().freeTierBanner.visibility = View.GONE
            refToPhotoCollage.getBinding().freeTierBadge.visibility = View.GONE
        }
    }
}
