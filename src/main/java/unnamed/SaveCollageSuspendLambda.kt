/*
 * Renders the collage to an offscreen bitmap whose longer side equals targetSize, then runs it
 * through BlendTask, OverlayRenderer and TextStickerRenderer in turn. Next it records the sticker
 * ids and text layer indices in the fragment's view model sets and sends snapshot copies of each
 * set pair to TypeMapper per FeatureType. It then rebuilds the view model history from those sets
 * and sends it as the final list. Finally it clears every tracking set and resets both indices to
 * -1, then hands the bitmap to the parent listener.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import com.draranor.customViews.collageView.CollageView
import java.util.LinkedHashSet

suspend fun saveCollage(
    targetSize: Float,
    collageView: CollageView,
    fragment: PhotoCollageFragment,
    fileName: String,
    folderName: String
) {
    // Scale the collage so that its longer side matches the requested size
    val viewLongerSide = Math.max(collageView.width.toFloat(), collageView.height.toFloat())
    // Example: a 1000x500 view with targetSize 2000 gives scale 2, so the bitmap is 2000x1000;
    // toInt truncates any fractional pixel.
    val scale = targetSize / viewLongerSide
    val height = (collageView.height.toFloat() * scale)
    val scaledHeight = height.toInt()
    val width = (collageView.width.toFloat() * scale)
    val scaledWidth = width.toInt()
    val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val matrix = Matrix()
    matrix.postScale(scale, scale)
    // Concatenating the scale lets drawCollage draw in view coordinates while filling the larger
    // bitmap.
    canvas.concat(matrix)
    collageView.drawCollage(canvas, true)
    val secondContainer = fragment.binding.blendView.secondImgContainer
    // RectF(...) builds new rect objects, so the blend gets copies rather than the view's own
    // container instances.
    val firstRect = RectF(secondContainer)
    val mainContainer = fragment.binding.blendView.mainImgContainer
    val secondRect = RectF(mainContainer)
    val mapMat = fragment.binding.blendView.imgRotation
    val paint = fragment.binding.blendView.bitmapPaint
    val blendTask = BlendTask("", firstRect, secondRect, mapMat, paint)
    val mBitmap = fragment.binding.blendView.workingBitmap
    // The blended result is kept separately because it is the fallback image if text rendering
    // returns null.
    val mOutBit = blendTask.blend(bitmap, mBitmap, false)
    val touchMatrix = Matrix()
    val bank = fragment.binding.stickerView.bank
    val linkPaint = fragment.binding.drawingView.mBitmapPaint
    val drawingWidth = fragment.binding.drawingView.width
    val drawingHeight = fragment.binding.drawingView.height
    // The overlay renderer gets the larger side of the drawing view, e.g. 1080 for a 1080x720
    // view.
    val maxSize = Math.max(drawingWidth, drawingHeight)
    val renderer = OverlayRenderer(touchMatrix, bank, linkPaint, maxSize)
    val context = collageView.context
    val withOverlays = renderer.render(context, mOutBit)
    val textMatrix = Matrix()
    val textView = fragment.binding.textView
    val textMaxHeight = fragment.binding.drawingView.height
    val textMaxWidth = fragment.binding.drawingView.width
    val textRenderer = TextStickerRenderer(textMatrix, textView, textMaxHeight, textMaxWidth)
    val context2 = collageView.context
    val finalBitmap = textRenderer.transform(context2, withOverlays)
    // Both indices are reset to -1 at the end of each save, so a later save with no new selection
    // records -1 here.
    fragment.viewModel.addedIds.add(fragment.viewModel.lastIndex)
    fragment.viewModel.pendingIds.add(fragment.viewModel.selectedIndex)
    val lockedIds = fragment.viewModel.lockedIds
    val bank2 = fragment.binding.stickerView.bank
    // Sticker ids currently placed; -1 for an empty slot
    val collection = LinkedHashSet<Int>()
    // The LinkedHashSet counts a duplicate sticker id once and keeps first-seen order; -1 can
    // appear at most once.
    for (key in bank2.keys) {
        collection.add(bank2[key]?.stickerId ?: -1)
    }
    lockedIds.addAll(collection)
    val hiddenIds = fragment.viewModel.hiddenIds
    val artBank = fragment.binding.textView.bank
    val artLayers = LinkedHashSet<Int>()
    for (key in artBank.keys) {
        artLayers.add(artBank[key]?.layerIndex ?: -1)
    }
    hiddenIds.addAll(artLayers)
    val fragmentContext = fragment.requireContext()
    // Copies are sent because the live sets are cleared below and would otherwise empty under
    // TypeMapper.
    val removedDiff = LinkedHashSet(fragment.viewModel.removedIds)
    val addedDiff = LinkedHashSet(fragment.viewModel.addedIds)
    TypeMapper.sendTriedAndSavedLists(fragmentContext, removedDiff, addedDiff, FeatureType.FitBackground)
    val invoke4 = fragment.requireContext()
    val pendingDiff = LinkedHashSet(fragment.viewModel.selectedIds)
    val selectedDiff = LinkedHashSet(fragment.viewModel.pendingIds)
    TypeMapper.sendTriedAndSavedLists(invoke4, pendingDiff, selectedDiff, FeatureType.CollageLayout)
    val invoke3 = fragment.requireContext()
    val changedDiff = LinkedHashSet(fragment.viewModel.changedIds)
    val triedLocked = LinkedHashSet(fragment.viewModel.lockedIds)
    TypeMapper.sendTriedAndSavedLists(invoke3, changedDiff, triedLocked, FeatureType.Sticker)
    val invoke2 = fragment.requireContext()
    val triedVisible = LinkedHashSet(fragment.viewModel.visibleIds)
    val hiddenDiff = LinkedHashSet(fragment.viewModel.hiddenIds)
    TypeMapper.sendTriedAndSavedLists(invoke2, triedVisible, hiddenDiff, FeatureType.Font)
    val context3 = fragment.requireContext()
    val viewModel = fragment.viewModel
    val templateResource = viewModel.history
    // History is rebuilt from scratch in a fixed order: FitBackground, CollageLayout, Sticker,
    // Font, Filter.
    templateResource.clear()
    templateResource.addAll(TypeMapper.buildSetLists(listOf(viewModel.addedIds), listOf(FeatureType.FitBackground)))
    templateResource.addAll(TypeMapper.buildSetLists(listOf(viewModel.pendingIds), listOf(FeatureType.CollageLayout)))
    templateResource.addAll(TypeMapper.buildSetLists(listOf(viewModel.lockedIds), listOf(FeatureType.Sticker)))
    templateResource.addAll(TypeMapper.buildSetLists(listOf(viewModel.hiddenIds), listOf(FeatureType.Font)))
    templateResource.addAll(TypeMapper.buildSetLists(listOf(viewModel.groupIds), listOf(FeatureType.Filter)))
    TypeMapper.sendFinalList(context3, templateResource)
    val actionKey = fragment.viewModel
    // Clearing has to come after the history and lists are sent, since those read these same sets.
    actionKey.visibleIds.clear()
    actionKey.hiddenIds.clear()
    actionKey.changedIds.clear()
    actionKey.lockedIds.clear()
    actionKey.selectedIds.clear()
    actionKey.pendingIds.clear()
    actionKey.removedIds.clear()
    actionKey.addedIds.clear()
    actionKey.groupIds.clear()
    actionKey.selectedIndex = -1
    actionKey.lastIndex = -1
    val listener = fragment.parentListener
    // Without a parent listener the bitmap is dropped, but the tracking state has already been
    // cleared.
    if (listener != null) {
        listener.saveImage(finalBitmap ?: mOutBit, fileName, folderName)
    }
}
