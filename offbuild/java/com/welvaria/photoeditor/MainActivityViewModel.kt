package com.welvaria.photoeditor

import unnamed.BaseViewModel2
import unnamed.EffectsFetcher
import unnamed.SettingsStore
import unnamed.ValueProviderWrapper

/**
 * Obtained through ViewModelProviderFactory in initRemoteData, which launches its init block.
 */
class MainActivityViewModel(
    val primaryRepository: EffectsFetcher,
    val secondaryRepository: ValueProviderWrapper,
    val settingsStore: SettingsStore
) : BaseViewModel2()
