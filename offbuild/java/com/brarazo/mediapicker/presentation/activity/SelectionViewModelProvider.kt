/*
 * Builds a new SourceHolder2 around an ActivityDataSource for the given picker activity on every
 * call.
 */
package com.brarazo.mediapicker.presentation.activity

import unnamed.ActivityDataSource
import unnamed.SourceHolder2

class SelectionViewModelProvider(
    private val activity: MediaFilePickerActivity,
) : () -> SourceHolder2 {

    override fun invoke() =
        SourceHolder2(ActivityDataSource(activity))
}
