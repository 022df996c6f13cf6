package com.draranor.feature_effect.presentation.screens.background

import android.graphics.Bitmap
import unnamed.BaseViewModel2
import unnamed.EffectCategoryModel
import unnamed.FontRepository
import unnamed.MutableValue
import unnamed.Pair2
import unnamed.ShapeItem

/**
 * Holds screen state only; every field is a public MutableValue or var that callers read and write
 * directly, with no logic here.
 */
public class BGEffectViewModel public constructor(
    private val repository: FontRepository
) : BaseViewModel2() {

    public val _overlayApplyBtnClicked: MutableValue<Boolean> = MutableValue(value = false)

    public val isBusy: MutableValue<Boolean> = MutableValue(value = false)
    public val isEnabled: MutableValue<Boolean> = MutableValue(value = false)
    public val isVisible: MutableValue<Boolean> = MutableValue(value = false)
    public val message: MutableValue<String> = MutableValue(value = "")

    /**
     * These bitmap values start with no value, so readers must handle the unset case until one is
     * assigned.
     */
    public val previewBitmap: MutableValue<Bitmap> = MutableValue()
    public val resultBitmap: MutableValue<Bitmap> = MutableValue()

    public val isSelected: MutableValue<Boolean> = MutableValue(value = false)
    public val isPremium: MutableValue<Boolean> = MutableValue(value = false)

    public val isDownloading: MutableValue<Boolean> = MutableValue(value = false)
    public val isDownloadVisible: MutableValue<Boolean> = MutableValue(value = false)
    public val downloadMessage: MutableValue<String> = MutableValue(value = "Downloading Resources...")

    public val maskBitmap: MutableValue<Bitmap> = MutableValue()
    public val isDone: MutableValue<Boolean> = MutableValue(value = false)

    public var currentPath: String = ""
    public var currentName: String = ""

    public val isSearchMode: MutableValue<Boolean> = MutableValue(value = false)
    public val searchText: MutableValue<String> = MutableValue(value = "0%")
    public val searchResults: MutableList<String> = mutableListOf()
    public val suggestions: MutableList<String> = mutableListOf()

    /**
     * Starts unset rather than empty; an unset value and an empty list are different states.
     */
    public val backgroundItems: MutableValue<List<EffectCategoryModel>> = MutableValue()
    public val shapeItems: MutableValue<List<ShapeItem>> = MutableValue()

    public val bitmapPair: MutableValue<Pair2<Bitmap?, Bitmap?>> = MutableValue()

    /**
     * Both paths are null until a caller assigns a pair.
     */
    public var pathPair: Pair2<String?, String?> = Pair2(
        first = null,
        second = null
    )
}
