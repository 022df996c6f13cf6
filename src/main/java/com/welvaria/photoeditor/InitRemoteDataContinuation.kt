/*
 * Runs the start-up sequence of MainActivity as a suspend function. It parses the remote data and
 * then initializes the effect, filter, DE, sticker, background and template loaders in that fixed
 * order. Each loader receives the application context and the activity's hostCallbacks. The same
 * callbacks object is then stored in ViewUtils2.cachedState. Finally it obtains the
 * activity-scoped MainActivityViewModel and starts ViewModelInitBlock in that view model's scope.
 * It returns without waiting for that block.
 */
package com.welvaria.photoeditor

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.welvaria.photoeditor.retrofitUtils.helper.DatabaseUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BitmapModuleLoader
import unnamed.DEModuleLoader
import unnamed.EffectModuleLoader
import unnamed.FilterModuleLoader
import unnamed.StickerModuleLoader
import unnamed.TemplateLoader
import unnamed.ViewModelInitBlock
import unnamed.ViewUtils2

/**
 * Loads the remote data and initializes the content modules one after another;
 * a failing step does not stop the following ones.
 **/
suspend fun initRemoteData(activity: MainActivity) {
    // remote data
    try {
        // This runs before all the loaders below, and each step waits for the previous one to
        // return.
        DatabaseUtil.parseRemoteData(activity.applicationContext)
    } catch (ex: Exception) {
    }

    // DATA LOADERS INIT
    // effects engine
    try {
        EffectModuleLoader.initEffectsEngine(
            activity.applicationContext,
            activity.hostCallbacks
        )
    } catch (exception: Exception) {
    }

    // filter engine
    try {
        FilterModuleLoader.initFilterModule(activity.applicationContext, activity.hostCallbacks)
    } catch (ex: Exception) {
    }

    //DE engine
    try {
        DEModuleLoader.initDeModuleLoader(
            activity.applicationContext,
            activity.hostCallbacks
        )
    } catch (exception: Exception) {
    }

    // sticker engine
    try {
        StickerModuleLoader.initialize(activity.applicationContext, activity.hostCallbacks)
    } catch (exception: Exception) {
    }

    // background module
    try {
        BitmapModuleLoader.initialize(activity.applicationContext, activity.hostCallbacks)
    } catch (e: Exception) {
    }

    // templates
    try {
        TemplateLoader.initTemplateLoader(activity.applicationContext, activity.hostCallbacks)
    } catch (e: Exception) {
    }

    try {
        // Stores the same hostCallbacks object that the loaders above received.
        ViewUtils2.cachedState = activity.hostCallbacks
    } catch (e: Exception) {
    }

    // The default factory calls the no-argument constructor the first time. Later calls for the
    // same activity's store return the existing instance, so the repositories are built only once.
    with(ViewModelProvider(activity).get(MainActivityViewModel::class.java)) {
        // The block runs on Dispatchers.Default inside viewModelScope. It is cancelled when the
        // view model is cleared, not when this function returns.
        viewModelScope.launch(Dispatchers.Default, block = ViewModelInitBlock(this))
    }

}
