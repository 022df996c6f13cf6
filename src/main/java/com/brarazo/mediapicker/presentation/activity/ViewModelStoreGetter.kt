/*
 * Exposes the activity's ViewModelStore as a no-argument function, reading it from the activity on
 * each call.
 */
package com.brarazo.mediapicker.presentation.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke() =
        activity.viewModelStore
}
