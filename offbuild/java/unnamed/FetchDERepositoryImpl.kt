/*
 * Fetches the remote blend models and, on success, mirrors them into local storage. Before
 * replacing the stored rows, it deletes the cached folder of any stored effect whose remote copy
 * has a different modifiedDate. It then saves the highest effect version and copies a remote
 * retention duration into preferences. On a 401 it resets the auth key and retries once.
 */
package unnamed

class FetchDERepositoryImpl(
    private val localDataSource: BlendLocalDataSource,
    private val remoteDataSource: BlendRemoteDataSource
) :
    FetchDERepository {
    // Set while the fetch repeats with a fresh auth key, so a second refusal ends it.
    @Volatile
    private var allBlendModelsRetrying = false

    override suspend fun fetchAllBlendModels() {
        // A null response ends the call with no local change.
        val response = remoteDataSource.getAllBlendModels() ?: return
        if (response.a()) {
            val listData = response.b
            if (listData != null) {
                val existingData = localDataSource.getAll()
                // The folder check runs only when both lists have entries, and it compares every
                // stored effect with every remote effect.
                if (existingData.isNotEmpty() && listData.isNotEmpty()) {
                    existingData.forEach {
                        it.effects.forEach { existing ->
                            val path = "blend/" + existing.id
                            if (PathUtils.exists(path)) {
                                listData.forEach {
                                    it.effects.forEach { new ->
                                        if (existing.id == new.id && existing.modifiedDate !=
                                            new.modifiedDate
                                        ) {
                                            // Only a matching id with a different modifiedDate
                                            // removes the folder. An unchanged date keeps it.
                                            FileUtils.deleteFile(path)
                                        }

                                    }
                                }
                            }

                        }

                    }

                }
            }
            // The old rows are cleared only here, after the folder check that still needs them.
            localDataSource.deleteAll()
            var version = 1
            listData?.forEach {
                localDataSource.insert(it)
                // Ends as the top version of all items; it stays 1 if no items. E.g. items [3,5]
                // then [2] give 5. An item with no effects leaves it as it is.
                version = maxOf(version, it.effects.maxOfOrNull { value -> value.version } ?: version)
            }
            PreferencesHolder3.preferences?.edit()
                ?.putInt(
                    "MX_VERSION_BLEND",
                    version
                )
                ?.apply()
            // When the key store or the duration is missing, 0 is saved.
            val millSec =
                DEModuleLoader.authKeyStore?.getDuration("DATA_RET_KEY_BLEND_REMOTE") ?: 0L
            PreferencesHolder3.preferences?.edit()?.putLong("DATA_RET_KEY_BLEND_LOCAL", millSec)?.apply()
        } else if (response.a.c == 401 && !allBlendModelsRetrying) {
            // The flag is set before the recursive call, so a second 401 does not recurse again.
            // The finally block clears it, so a later call can retry.
            DEModuleLoader.resetAuthKey()
            allBlendModelsRetrying = true
            try {
                fetchAllBlendModels(
                )
            } finally {
                allBlendModelsRetrying = false
            }
        }

    }
}
