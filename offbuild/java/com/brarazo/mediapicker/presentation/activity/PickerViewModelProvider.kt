/*
 * Builds a new ServiceHolder around an ActivityDataSource for the given picker activity on every
 * call.
 */
package com.brarazo.mediapicker.presentation.activity

import unnamed.ActivityDataSource
import unnamed.ServiceHolder

class PickerViewModelProvider(
    private val activity: MediaFilePickerActivity,
) : () -> ServiceHolder {

    override fun invoke() =
        ServiceHolder(ActivityDataSource(activity))
}
