/*
 * Refreshes three remote datasets in turn (sticker packages, then font packages, then bubble
 * texts) and writes them through one DAO from the shared database. Each fetch runs only when
 * DatabaseUtils2.isCacheStale returns true for that dataset's pair of keys. Sticker packages are
 * also refetched when the stored data is incomplete. Every fetch is awaited before the next check
 * runs, and env is passed unchanged to each one.
 */
package com.draranor.feature_sticker.room.helper

import android.content.Context
import com.draranor.feature_sticker.room.interfaces.ApiInterfaces
import unnamed.DatabaseUtils2

suspend fun fetchRemoteData(
        context: Context , apiInterfaces: ApiInterfaces, env: String
    ) {
        val stickerDatabase = StickerDatabase.instance
        // Going through DatabaseProvider builds the shared database on the first call and reuses
        // it afterwards.
        val styleRepository =
            StickerDatabase.DatabaseProvider.getInstance(context.applicationContext).getStickerDao()

        // fetch stickerPkg
        if (DatabaseUtils2.isCacheStale(
                DatabaseUtils2.STICKER_PKG_KEY,
                DatabaseUtils2.STICKER_PKG_LOCAL_KEY
            )
        ) {
            DatabaseUtils2.fetchAndSaveStickerPkgData(apiInterfaces, styleRepository, env)

        } else {
            // The cache is still fresh here. An empty table fetches nothing, but if the first
            // stored style has null or empty stickers, the package data is fetched anyway.
            var list = styleRepository.getBorderStyles()
            if (list.isNotEmpty()) {
                list = styleRepository.getBorderStyles()
                if (list[0].stickers.isNullOrEmpty()) {
                    DatabaseUtils2.fetchAndSaveStickerPkgData(apiInterfaces, styleRepository, env)
                }
            }
        }

        // font fetch font pkg
        if (DatabaseUtils2.isCacheStale(
                DatabaseUtils2.FONT_PKG_KEY,
                DatabaseUtils2.FONT_PKG_LOCAL_KEY
            )
        ) {
            DatabaseUtils2.fetchAndSaveFontPkgData(apiInterfaces, styleRepository, env)
        }
        // fetch bubbletext

        if (DatabaseUtils2.isCacheStale(
                DatabaseUtils2.BUBBLE_TEXT_KEY,
                DatabaseUtils2.BUBBLE_TEXT_LOCAL_KEY
            )
        ) {
            DatabaseUtils2.fetchAndSaveBubbleTextData(apiInterfaces, styleRepository, env)
        }
    }

/**
 * The refresh of the sticker, font and bubble datasets as the sticker module starts it: built with
 * the API and the auth key, run by execute.
 */
class FetchRemoteDataJob(
    private val context: Context,
    private val apiInterfaces: ApiInterfaces,
    private val env: String
) {
    /**
     * Must run in a coroutine, and returns only once each fetch the checks called for has
     * completed.
     */
    suspend fun execute() = fetchRemoteData(context, apiInterfaces, env)
}
