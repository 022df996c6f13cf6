package com.brarazo.mediapicker.domain.interfaces

/** The picker host interface under the library's package (SearchFragment imports it from here). */
typealias MediaPickerInterface = unnamed.MediaPickerInterface
