/*
 * Two ad events, one for a rewarded item and one for a closed ad.
 */
package unnamed

enum class AdEvent {
	ITEM_REWARDED,
	AD_CLOSED
}
