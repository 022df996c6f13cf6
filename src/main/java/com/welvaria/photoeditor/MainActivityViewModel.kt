package com.welvaria.photoeditor

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import com.draranor.feature_effect.data.local.EffectDatabase
import com.draranor.feature_effect.data.remote.ApiInterfaces
import unnamed.ApiClientProvider
import unnamed.EffectsFetcher
import unnamed.FetchEffectRepositoryImpl
import unnamed.RemoteDataSourceImpl
import unnamed.SharedPreferencesHolder
import unnamed.SettingsStore
import unnamed.ValueProviderWrapper

/**
 * Obtained through ViewModelProvider in initRemoteData, which launches its init block.
 */
class MainActivityViewModel(
    val primaryRepository: EffectsFetcher,
    val secondaryRepository: ValueProviderWrapper,
    val settingsStore: SettingsStore
) : ViewModel()
{
    /**
     * Made by ViewModelProvider's default factory: the effect lists' sync on the effect database and
     * the content server, the blend list's repository, and the effect module's preferences.
     */
    constructor() : this(
        EffectsFetcher(
            FetchEffectRepositoryImpl(
                EffectDatabase.getInstance(ApplicationLoader.applicationContext).effectDao(),
                RemoteDataSourceImpl(ApiClientProvider.getService().create(ApiInterfaces::class.java))
            )
        ),
        ValueProviderWrapper(ApplicationLoader.applicationContext),
        SharedPreferencesHolder
    )
}
