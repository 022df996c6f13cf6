/*
 * Refreshes the local Fit package and frame collections from the remote API when needed, using one
 * dao from the shared BGDatabase. Fit packages are fetched when updateFilterIfChanged returns true
 * or when the first stored item has no fitBackgrounds. Frames are fetched only when their own
 * filter check returns true.
 */
package com.draranor.feature_background.room.helper

import android.content.Context
import com.draranor.feature_background.room.interfaces.ApiInterfaces
import unnamed.DatabaseUtils3

suspend fun fetchRemoteData(context: Context, apiInterfaces: ApiInterfaces, authToken: String) {
    // check for fit pkg new changes
    // it will update if update needed
    // also update collection old items inserted
    val dao = BGDatabase.getInstance(context.applicationContext).dao()
    var shouldUpdateFitPkgCollection =
        DatabaseUtils3.updateFilterIfChanged(
            DatabaseUtils3.fitPkgFilterKey,
            DatabaseUtils3.fitPkgLocalFilterKey
        )

    // Even without a filter change, a null or empty fitBackgrounds on the first stored row forces
    // a refetch. An empty table does not.
    if (!shouldUpdateFitPkgCollection && dao.getItems().isNotEmpty()) {
        shouldUpdateFitPkgCollection = dao.getItems().get(0).fitBackgrounds.isNullOrEmpty()
    }

    if (shouldUpdateFitPkgCollection) {
        DatabaseUtils3.fetchAndSaveFitPkgData(
            apiInterfaces,
            dao,
            authToken
        )
    }

    // check for frame remote changes
    if (DatabaseUtils3.updateFilterIfChanged(
            DatabaseUtils3.frameFilterKey,
            DatabaseUtils3.frameLocalFilterKey
        )
    ) {

        DatabaseUtils3.fetchAndSaveFrameData(
            apiInterfaces,
            dao,
            authToken
        )
    }

}
