package unnamed

/**
 * suspending function to get the list of effects
 */
class GetDripBgEffectsCoroutine(
    val itemListBuilder: ItemListBuilder
) {
    /**
     * Delegates to loadItems; anything it throws reaches the caller.
     */
    suspend fun invokeSuspend() = itemListBuilder.loadItems()


}
