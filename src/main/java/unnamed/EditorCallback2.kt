/*
 * Routes LiveData updates and toolbar menu clicks to editor fragments, and kind chooses the branch
 * in onChanged. Each onChanged branch casts the value to its own shape: a Boolean runs a pending
 * action, a Bitmap goes into an image view, and a Pair2 refreshes adapter rows or re-lays the
 * splash bitmaps. A List replaces adapter items, and a filter model is forwarded and then applied
 * in a launched coroutine. onMenuItemClick ignores kind and always casts target to OutputFragment
 * to delete, toggle or share the selected photos. Most branches dereference binding with !!, so
 * the fragment's view must exist when an update arrives.
 */
package unnamed

import kotlinx.coroutines.launch
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.welvaria.photoeditor.R
import com.draranor.feature_effect.presentation.views.SplashEffectView

/**
 * One class serves several screens. kind picks the branch, and target must be the type that
 * branch casts to, or a ClassCastException is thrown.
 */
class EditorCallback2(val kind: Int, val target: Any?) :
    Observer<Any?>, Toolbar.OnMenuItemClickListener {

    // The kind selects which screen this observer was created for.
    override fun onChanged(value: Any?) {
        when (kind) {
            // Only a true value acts. The shared flag is reset to false before the pending action
            // runs, so the action already sees it cleared. False, or a null pendingAction, leaves
            // everything unchanged.
            1 -> {
                val fragment = target as CollageHostFragment
                val isRewarded = value as Boolean
                if (isRewarded) {
                    SharedFlags2.flag.value = false
                    val pendingAction = fragment.pendingAction
                    if (pendingAction != null) {
                        pendingAction.run()
                    }
                }
            }
            2 -> {
                val fragment = target as DoodlesFragment
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    // A null bitmap keeps whatever the view already shows.
                    fragment.binding!!.imageView.setImageBitmap(bitmap)
                }
            }
            4 -> {
                val fragment = target as FitImageFragment
                val bitmap = value as Bitmap?
                if (bitmap != null && !bitmap.isRecycled) {
                    (fragment.binding!! as FitImageBinding).imageView.setImageBitmap(bitmap)
                }
            }
            5 -> {
                val fragment = target as CutoutScreenFragment
                // Each non-null side of the pair redraws the list row at its index. The two sides
                // are handled independently, so either may be null, and a list with no adapter yet
                // is skipped.
                val pair = value as Pair2<*, *>
                val first = pair.first as ImageOptions?
                if (first != null) {
                    val adapter = (fragment.binding!! as CutoutScreenBinding).optionList.adapter
                    if (adapter != null) {
                        adapter.notifyItemChanged(first.index)
                    }
                }
                val second = pair.second as ImageOptions?
                if (second != null) {
                    val adapter = (fragment.binding!! as CutoutScreenBinding).optionList.adapter
                    if (adapter != null) {
                        adapter.notifyItemChanged(second.index)
                    }
                }
            }
            6 -> {
                val fragment = target as DripEffectFragment
                val list = value as List<Any?>?
                if (list != null) {
                    val adapter = (fragment.binding!! as DripEffectBinding).categoryList.adapter
                    (adapter as RecyclerImpressionAdapter<Any?>).setItems(list)
                }
            }
            7 -> {
                val fragment = target as LightfxImageFragment
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    (fragment.binding!! as LightfxImageBinding).imageView.setImageBitmap(bitmap)
                    // The blend view is sized from the new bitmap, and the height is passed before
                    // the width.
                    fragment.fitBlendViewToImage(bitmap.height, bitmap.width)
                }
            }
            8 -> {
                val fragment = target as NeonEffectFragment
                val list = value as List<Any?>?
                if (fragment.isBindingReady && list != null) {
                    val adapter = fragment.binding!!.optionRecyclerView.adapter
                    (adapter as RecyclerImpressionAdapter<Any?>).setItems(list)
                }
            }
            9 -> {
                val fragment = target as SplashEffectFragment
                val pair = value as Pair2<Bitmap, Bitmap>
                val binding = fragment.binding!! as EffectOptionsBindingBase
                val shape = pair.first
                val border = pair.second
                val splashView: SplashEffectView = binding.splashView
                val oldShape = splashView.shapeBitmap
                // Old shape and border bitmaps are recycled only when a different object replaces
                // them. Resending the same instance keeps it alive, since recycling it would leave
                // the view holding a dead bitmap.
                if (oldShape != null && oldShape !== shape) {
                    oldShape.recycle()
                }
                val oldBorder = splashView.borderBitmap
                if (oldBorder != null && oldBorder !== border) {
                    oldBorder.recycle()
                }
                // The new bitmaps are installed before the scale is computed, because the scale
                // below reads splashView.shapeBitmap. The matrices are replaced with identities so
                // scale and offset from an earlier update do not stack.
                splashView.borderBitmap = border
                splashView.shapeBitmap = shape
                splashView.imageMatrix = Matrix()
                splashView.borderMatrix = Matrix()
                val shapeHeight = splashView.shapeHeight
                val shapeWidth = splashView.shapeWidth
                // The shape is fitted to half of the smaller of shapeWidth and shapeHeight,
                // measured against the bitmap side on that same axis. Example: shapeWidth 800,
                // shapeHeight 600 and a 1000 px tall shape give 600 / 2 / 1000 = 0.3. The border
                // uses the same factor, so it keeps its size relative to the shape.
                val scale = if (shapeHeight < shapeWidth) {
                    shapeHeight / 2.0f / splashView.shapeBitmap!!.height
                } else {
                    shapeWidth / 2.0f / splashView.shapeBitmap!!.width
                }
                splashView.imageMatrix.postScale(scale, scale)
                splashView.borderMatrix.postScale(scale, scale)
                val shapeW = shape.width * scale
                val shapeH = shape.height * scale
                val borderW = border.width * scale
                val borderH = border.height * scale
                // Each scaled bitmap is centred in the view's measured size. Continuing the
                // example, a 1000x1000 shape becomes 300x300. In a view measured 1000x800 its left
                // is 500 - 150 = 350 and its top is 400 - 150 = 250. The view must have been
                // measured, or these offsets go negative.
                val shapeLeft = splashView.measuredWidth / 2.0f - shapeW / 2.0f
                val shapeTop = splashView.measuredHeight / 2.0f - shapeH / 2.0f
                splashView.shapeBounds = RectF(shapeLeft, shapeTop, shapeW + shapeLeft, shapeH + shapeTop)
                splashView.imageMatrix.postTranslate(shapeLeft, shapeTop)
                val borderLeft = splashView.measuredWidth / 2.0f - borderW / 2.0f
                val borderTop = splashView.measuredHeight / 2.0f - borderH / 2.0f
                splashView.shapeBounds = RectF(borderLeft, borderTop, borderW + borderLeft, borderH + borderTop)
                splashView.borderMatrix.postTranslate(borderLeft, borderTop)
                splashView.updateXfermodes()
                splashView.invalidate()
            }
            else -> {
                // Every kind not listed above, including 3, lands here and expects a
                // FilterToolsFragment.
                val fragment = target as FilterToolsFragment
                // A null model is ignored. Otherwise the listener hears of the selection, with the
                // fragment's tab key, before updateFilterSelection is launched in a new scope from
                // ShapeMath.createScope. UnitLambda is passed to ioThenMain as the follow-up
                // block.
                val model = value as FilterRecyclerModel?
                if (model != null) {
                    fragment.listener?.onItemSelected(model, fragment.filterTabKey)
                    val viewModel = fragment.getViewModel()
                    val onDone = UnitLambda
                    ShapeMath.createScope().launch { ioThenMain({ updateFilterSelection(model, viewModel) }, { onDone(Unit) }) }

                }
            }
        }
    }

    /**
     * Returns true for the delete, select-all and share ids even when the action does nothing or
     * fails inside its try block. Any other id returns false, so the toolbar treats it as
     * unhandled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as OutputFragment
        var handled = true
        when (item.itemId) {
            R.id.actionDelete -> {
                val viewModel = fragment.getViewModel()
                val activity = fragment.requireActivity()
                // A null photo list counts as no selection, and with nothing selected the delete
                // does nothing at all.
                val selectedFiles = viewModel.photos.value?.filter { it.selected } ?: ArrayList()
                if (selectedFiles.isNotEmpty()) {
                    val refreshing = viewModel.isRefreshing
                    refreshing.postValue(true)
                    val uris = ArrayList<Uri>()
                    for (imageFile in selectedFiles) {
                        val fileUri = imageFile.fileUri
                        // Selected files without a fileUri are left out of the deletion.
                        if (fileUri != null) {
                            uris.add(Uri.parse(fileUri))
                        }
                    }
                    // Failures from deleteImages are swallowed, so isRefreshing is always posted
                    // back to false once it has been posted true.
                    try {
                        AppConfig.deleteImages(activity, uris)
                    } catch (e: Exception) {
                    }
                    refreshing.postValue(false)
                    // Only on Android 10 and older does this handler reload the list, passing 500L
                    // to loadPhotos. On newer versions it does not reload.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        viewModel.loadPhotos(500L)
                    }
                }
            }
            R.id.actionSelectAll -> {
                val photos = fragment.getViewModel().photos
                try {
                    val list = photos.value
                    if (list != null) {
                        // Acts as a toggle: unless every photo is selected, all become selected,
                        // and when all are selected, all are cleared. With 3 of 5 selected, all 5
                        // become selected; with 5 of 5, none stay selected. An empty list counts
                        // as all selected and is posted unchanged. The same list instance is
                        // posted back, so observers receive the mutated objects.
                        if (list.count { it.selected } != list.size) {
                            for (imageFile in list) {
                                imageFile.selected = true
                            }
                        } else {
                            for (imageFile in list) {
                                imageFile.selected = false
                            }
                        }
                        photos.postValue(list)
                    }
                } catch (e: Exception) {
                }
            }
            R.id.actionShare -> {
                try {
                    val uris = fragment.getViewModel().selectedUris
                    if (uris.isEmpty()) {
                        ToastCompat.showToast(fragment.requireContext(), fragment.resources.getString(R.string.share_failed))
                    } else {
                        // One uri is sent with the standard SEND action as a single stream extra.
                        // Two or more go with SEND_MULTIPLE as a parcelable array list.
                        val multiple = uris.size != 1
                        val intent = Intent(
                            if (multiple) "android.intent.action.SEND_MULTIPLE" else "android.intent.action.SEND"
                        )
                        intent.type = "image/jpeg"
                        intent.putExtra("android.intent.extra.SUBJECT", "Edited Using Demo Picture Studio")
                        if (!multiple) {
                            intent.putExtra("android.intent.extra.STREAM", uris[0] as Parcelable)
                        } else {
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris)
                        }
                        fragment.requireActivity().startActivity(Intent.createChooser(intent, "Share Using"))
                    }
                } catch (e: Exception) {
                    // Any exception while building or starting the share shows the same toast as
                    // an empty selection.
                    ToastCompat.showToast(fragment.requireContext(), fragment.resources.getString(R.string.share_failed))
                }
            }
            else -> handled = false
        }
        return handled
    }
}
