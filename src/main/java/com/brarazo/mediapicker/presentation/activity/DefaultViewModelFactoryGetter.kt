/*
 * Exposes the activity's default ViewModelProvider.Factory as a no-argument function, reading it
 * from the activity on each call.
 */
package com.brarazo.mediapicker.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke() =
        activity.defaultViewModelProviderFactory
}
