/*
 * Loads home-screen banners and feature groups from ApiServices using authKey, hands them to a
 * ListCallback, stores them through photoDao and saves a version number in preferences. A failed
 * response or an IOException replaces authKey via ServerUtils and re-enters the same method once,
 * guarded by a per-method flag. Both methods share localStore and authKey, so a key refreshed by
 * one is then used by the other.
 */
package unnamed

import android.util.Log
import com.welvaria.photoeditor.screens.home.data.apiservices.ApiServices
import java.io.IOException
import java.util.ArrayList
import java.util.Collections

public class RemoteDataService(public val apiServices: ApiServices, public final var authKey: String) {
    public final val localStore: PhotoEditorDatabaseHolder = PhotoEditorDatabaseHolder()
    /**
     * Each flag is true only while its method's nested retry runs, so that retry cannot start
     * another one; it is reset afterwards, which lets the next top-level call retry again.
     */
    private var bannerRetried = false
    private var featureRetried = false

    public suspend fun generateRemoteBanners(callback: ListCallback) {
        try {
            val allBanners = apiServices.getBannerRemoteListItems_RELEASE(authKey)
            // A failed response refreshes the key and calls this method again, at most once.
            if (!allBanners.isSuccessful) {
                if (!bannerRetried) {
                    bannerRetried = true
                    authKey = ServerUtils.getUpdatedAuthKey()
                    generateRemoteBanners(callback)
                    // For example, the first call fails, sets the flag and retries. If the retry
                    // fails too, it sees the flag and just returns, and then this frame clears the
                    // flag.
                    bannerRetried = false
                }
                return
            }
            val list = allBanners.body()
            // Flattens the features of every group into one list of EffectItem2; a null body
            // yields an empty list, which is still delivered.
            val bannerList = ArrayList<EffectItem2>()
            if (list != null) {
                list.forEach { items ->
                    items.features.forEach { item ->
                        bannerList.add(
                            EffectItem2(
                                item.id,
                                item.image,
                                item.animation
                            )
                        )
                    }
                }
            }

            // The callback runs before the database insert, so it has already received the list if
            // storage or the version step then throws into the catch below.
            callback.onSelectionChanged(bannerList)

            localStore.database.photoDao().insertBanners(bannerList)
            // Cached version first, then the remote one, and 1 when neither is set.
            val lastCachedVersion = try {
                // With no stored preference, the remote config value is the default; a null config
                // throws at !! and the catch yields 1.
                PreferencesHelper.preferences.getLong(
                    "HOMESCREEN_ASSETS_REMOTE_VERSION",
                    Mp3Tables.config!!.getLong("HOMESCREEN_ASSETS_REMOTE_VERSION")
                )
            } catch (e: Exception) {
                1L
            }
            // A stored 0 re-reads the remote config: 0 there becomes 1, 7 stays 7, and a failure
            // keeps 0.
            val lastCached = if (lastCachedVersion == 0L) {
                try {
                    val remoteConfig =
                        Mp3Tables.config!!
                    val lastRemoteVersion =
                        remoteConfig.getLong("HOMESCREEN_ASSETS_REMOTE_VERSION")
                    if (lastRemoteVersion == 0L) 1L else lastRemoteVersion
                } catch (e: Exception) {
                    lastCachedVersion
                }
            } else {
                lastCachedVersion
            }

            // The version is read under the assets-remote key but written under the banner-local
            // key.
            PreferencesHelper.preferences.edit().putLong(
                "HOMESCREEN_BANNER_LOCAL_VERSION",
                lastCached
            ).apply()

        } catch (e: IOException) {

            // An IOException also refreshes the key and retries once. Any other exception is swallowed,
            // so the callback may never run.
            if (!bannerRetried) {
                bannerRetried = true
                authKey = ServerUtils.getUpdatedAuthKey()
                generateRemoteBanners(callback)
                bannerRetried = false
            }
        } catch (e: Exception) {

        }

    }

    public suspend fun generateRemoteFeatures(callback: ListCallback, effectClickCallback: (AssetRemoteModel) -> Unit) {
        try {
            Log.d("initObservers", "generateRemoteFeatures")
            val allBanners = apiServices.getFeatureRemoteListItems_RELEASE(authKey)
            if (!allBanners.isSuccessful) {

                if (!featureRetried) {
                    featureRetried = true
                    authKey = ServerUtils.getUpdatedAuthKey()
                    generateRemoteFeatures(callback, effectClickCallback)
                    featureRetried = false
                }

                return

            }

            val list = allBanners.body()
            if (list != null) {
                for (items in list) {
                    // Each group's features are shuffled in place, so their order changes on every
                    // load, and each item gets effectClickCallback as its onSelectItem.
                    Collections.shuffle(items.features as MutableList<AssetRemoteModel>)
                    for (item in items.features) {
                        item.onSelectItem = effectClickCallback

                    }
                }
            }

            // Unlike the banner path, a null body returns without calling back, storing or saving
            // a version.
            if (list == null) return
            callback.onItemsLoaded(list)

            localStore.database.photoDao().insertFeatures(list)
            // Cached version first, then the remote one, and 1 when neither is set.
            val lastCachedVersion = try {
                PreferencesHelper.preferences.getLong(
                    "HOMESCREEN_ASSETS_REMOTE_VERSION",
                    Mp3Tables.config!!.getLong("HOMESCREEN_ASSETS_REMOTE_VERSION")
                )
            } catch (e: Exception) {
                1L
            }

            val lastCached = if (lastCachedVersion == 0L) {
                try {
                    val remoteConfig =
                        Mp3Tables.config!!
                    val lastRemoteVersion =
                        remoteConfig.getLong("HOMESCREEN_ASSETS_REMOTE_VERSION")
                    if (lastRemoteVersion == 0L) 1L else lastRemoteVersion
                } catch (e: Exception) {
                    lastCachedVersion
                }
            } else {
                lastCachedVersion
            }

            // Uses the same version logic as the banner path, saved under the assets-local key.
            PreferencesHelper.preferences.edit().putLong(
                "HOMESCREEN_ASSETS_LOCAL_VERSION",
                lastCached
            ).apply()
        } catch (e: IOException) {

            if (!featureRetried) {
                featureRetried = true
                authKey = ServerUtils.getUpdatedAuthKey()
                generateRemoteFeatures(callback, effectClickCallback)
                featureRetried = false
            }
        } catch (e: Exception) {

        }

    }
}
