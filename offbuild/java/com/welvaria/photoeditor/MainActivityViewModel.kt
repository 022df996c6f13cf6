package com.welvaria.photoeditor

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import unnamed.EffectsFetcher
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
