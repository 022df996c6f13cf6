/*
 * Builds a new SourceHolder around an ActivityDataSource for the given picker activity on every
 * call.
 */
package com.brarazo.mediapicker.presentation.activity

import unnamed.ActivityDataSource
import unnamed.SourceHolder

class MediaViewModelProvider(
    private val activity: MediaFilePickerActivity,
) : () -> SourceHolder {

    override fun invoke() =
        SourceHolder(ActivityDataSource(activity))
}
