package unnamed

/**
 * Data access for stored items and their entries.
 */
interface ItemDao {

    suspend fun getItems(): List<FitPack>

    suspend fun getEntries(): List<ItemEntry>

    suspend fun insertItems(vararg items: FitPack)

    /**
     * Clearing items does not clear entries; each has its own call.
     */
    suspend fun clearItems()

    suspend fun clearEntries()

    suspend fun insertEntries(vararg entries: ItemEntry)
}

/** The border list's name for this DAO (GenerateBorderModelsContinuation). */
typealias TemplateAssetDao = ItemDao
