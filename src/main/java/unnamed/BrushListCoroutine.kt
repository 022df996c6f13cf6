package unnamed

import android.app.Activity

suspend fun MagicDrawViewModel.loadBrushList(activity: Activity){

    val localItems = mutableListOf<DrawModel>()
    val defaultItems = mutableListOf<DrawModel>()


    // The three built-in brushes always come first, with ids 1 to 3.
    defaultItems.add(
        DrawModel(
            1,
            active = true,
            type = EffectType.BRUSH_LINE
        )
    )

    defaultItems.add(
        DrawModel(
            2,
            active = false,
            type = EffectType.BRUSH_DASHLINE
        )
    )

    defaultItems.add(
        DrawModel(
            3,
            active = false,
            type = EffectType.BRUSH_SHADOWLINE
        )
    )

    localItems.addAll(defaultItems)
    localItems.addAll(
        loadMagicItems(context = activity)
    )

    // localItems holds at least the three defaults, so index 0 always exists and is the item
    // created with active = true.
    lastSelectedItem = localItems[0]

    itemList.value = localItems

}
