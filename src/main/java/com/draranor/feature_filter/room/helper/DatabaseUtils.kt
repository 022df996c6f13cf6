package com.draranor.feature_filter.room.helper

import android.content.Context
import com.draranor.feature_filter.room.interfaces.ApiInterfaces
import unnamed.FilterDatabaseUtils

// This file contains the function which is used to fetch data from the remote server and save it to the local database.

suspend fun fetchRemoteData(
    context: Context,
    apiInterfaces: ApiInterfaces,
    AuthKey: String
) {
    // The DAO comes from the shared database singleton, so every fetch writes into the same
    // database file.
    val database = FilterDatabase.DatabaseProvider.getDatabase(context.applicationContext).getFilterDao()
    FilterDatabaseUtils.fetchAndSaveFilterData(apiInterfaces, database, AuthKey)
}
