/*
 * Implements the lifecycle Observer and writes each emitted value into the views of one fragment.
 * The type fixed at construction decides both which fragment class target is cast to and how the
 * value is read. Nothing is kept between calls. Each onChanged reads the fragment's binding
 * afresh, so the binding must exist whenever a value arrives, except for type 4, which checks
 * isBindingReady first.
 */
package unnamed

import androidx.lifecycle.Observer

import android.graphics.Bitmap
import com.larswerkman.holocolorpicker.ColorPicker

// Pushes observed results into the views of the fragment selected by type
class BindingObserver(val target: BaseBindingFragment3<*, *>,
                      val type: Int) : Observer<Any?> {

    /**
     * The type and target must agree: a mismatched pair throws ClassCastException at the cast in
     * the chosen branch, and so does a result of the wrong shape.
     */
    override fun onChanged(result: Any?) {
        when (type) {
            1 -> {
                val bgEffectFragment = target as BgEffectFragment
                // A null pair skips the whole branch, leaving both the drawing view and the effect
                // image view as they were.
                val pairEffectBitmaps = result as Pair2<Bitmap?, Bitmap?>?
                if (null != pairEffectBitmaps) {
                    val fragmentBgEffectBinding = bgEffectFragment.binding!!
                    val effectBitmap = pairEffectBitmaps.second
                    val bgBitmap = pairEffectBitmaps.first
                    val view = fragmentBgEffectBinding.bgEffectView
                    // With both bitmaps null the view keeps its old bitmaps, yet the effect image
                    // view below is still cleared.
                    if (effectBitmap != null || bgBitmap != null) {
                        // Release the previous bitmaps unless they are set again
                        val oldBgBitmap = view.bgBitmap
                        // A bitmap passed in again is not recycled while the view still draws it.
                        if (oldBgBitmap != null && oldBgBitmap != bgBitmap) {
                            view.bgBitmap!!.recycle()
                        }
                        val oldEffectBitmap = view.effectBitmap
                        if (oldEffectBitmap != null && oldEffectBitmap != effectBitmap) {
                            view.effectBitmap!!.recycle()
                        }
                        view.bgBitmap = bgBitmap
                        view.effectBitmap = effectBitmap
                        // Measured sizes are used, so before the first layout pass they are zero
                        // and the scale and rect below collapse to zero.
                        view.viewHeight = view.measuredHeight.toFloat()
                        view.viewWidth = view.measuredWidth.toFloat()
                        // Scale the bitmap to fit inside the view on both sides, then center it
                        val viewSide: Float
                        val bitmapSide: Int
                        // The background bitmap drives the fit whenever present, and the effect
                        // bitmap only when it is absent. The outer check guarantees one of them is
                        // non-null here.
                        if (bgBitmap != null && bgBitmap.height > bgBitmap.width) {
                            viewSide = view.viewHeight
                            bitmapSide = bgBitmap.height
                        } else if (bgBitmap != null) {
                            viewSide = view.viewWidth
                            bitmapSide = bgBitmap.width
                        } else if (effectBitmap!!.height > effectBitmap.width) {
                            viewSide = view.viewHeight
                            bitmapSide = effectBitmap.height
                        } else {
                            viewSide = view.viewWidth
                            bitmapSide = effectBitmap.width
                        }
                        val fitBitmap = bgBitmap ?: effectBitmap!!
                        // The first term always repeats one of the other two, so the result is the
                        // smaller of the width and height ratios. Example: a 1080x1920 view and a
                        // 2000x1000 bitmap give min(0.54, 0.54, 1.92) = 0.54.
                        val scale = minOf(viewSide / bitmapSide,
                                view.viewWidth / fitBitmap.width,
                                view.viewHeight / fitBitmap.height)
                        val scaledHeight: Float
                        val bitmapWidth: Int
                        if (bgBitmap != null) {
                            scaledHeight = bgBitmap.height * scale
                            bitmapWidth = bgBitmap.width
                        } else {
                            scaledHeight = effectBitmap!!.height * scale
                            bitmapWidth = effectBitmap.width
                        }
                        val scaledWidth = bitmapWidth * scale
                        // Continuing the example, the scaled size 1080x540 gives left 0 and top
                        // 960 - 270 = 690, so drawRect becomes (0, 690, 1080, 1230).
                        val left = view.viewWidth / 2.0f - scaledWidth / 2.0f
                        val top = view.viewHeight / 2.0f - scaledHeight / 2.0f
                        view.drawRect.set(left, top, scaledWidth + left, scaledHeight + top)
                        view.isTransformed = false
                        view.invalidate()
                    }
                    // Runs even when both bitmaps were null, so a null effect clears this image.
                    fragmentBgEffectBinding.effectImageView.setImageBitmap(effectBitmap)
                }
            }
            2 -> {
                val cutoutScreenFragment = target as CutoutScreenFragment
                // Unlike type 1, the pair itself is cast as non-null, so a null result throws.
                // Either side may be null and is then skipped.
                val options = result as Pair2<ImageOptions?, ImageOptions?>
                val firstOptions = options.first
                if (null != firstOptions) {
                    val adapter = cutoutScreenFragment.binding!!.recyclerView.adapter
                    // Each non-null side refreshes only its own row by index, so at most two rows
                    // are redrawn. A missing adapter is skipped.
                    adapter?.notifyItemChanged(firstOptions.index)
                }
                val secondOptions = options.second
                if (null != secondOptions) {
                    val adapter = cutoutScreenFragment.binding!!.recyclerView.adapter
                    adapter?.notifyItemChanged(secondOptions.index)
                }
            }
            3 -> {
                val dripEffectFragment = target as DripEffectFragment
                // Only null is skipped here; an empty list still goes to setItems.
                val models = result as List<EffectCategoryModel>?
                if (null != models) {
                    val dataBindingBaseBinding = dripEffectFragment.binding!!
                    (dataBindingBaseBinding.bgCategoryList.adapter as ItemsAdapter<EffectCategoryModel>).setItems(models)
                }
            }
            4 -> {
                val neonEffectFragment = target as NeonEffectFragment
                val models = result as List<EffectCategoryModel>?
                if (neonEffectFragment.isBindingReady && null != models) {
                    val neonEffectBinding = neonEffectFragment.binding!!
                    (neonEffectBinding.categoryRecyclerView.adapter as ItemsAdapter<EffectCategoryModel>).setItems(models)
                }
            }
            5 -> {
                val splashEffectFragment = target as SplashEffectFragment
                val shapeModels = result as List<SplashShapeModel>?
                if (!shapeModels.isNullOrEmpty()) {
                    val effectOptionsBindingBase = splashEffectFragment.binding!!
                    (effectOptionsBindingBase.shapeRecyclerView.adapter as ItemsAdapter<SplashShapeModel>).setItems(shapeModels!!)
                }
            }
            6 -> {
                val filterToolsFragment = target as FilterToolsFragment
                // This adapter is an ItemAdapter, so the list goes through submitList instead of
                // setItems.
                val models = result as List<CategoryModel>?
                if (null != models) {
                    (filterToolsFragment.binding!!.filterLibraryList.adapter as ItemAdapter<CategoryModel>).submitList(models)
                }
            }
            else -> {
                // Any type outside 1 to 6 lands here, including 0, and is cast to
                // BubbleTextFragment.
                val bubbleTextFragment = target as BubbleTextFragment
                val colorModels = result as List<ColorModel>?
                if (null != colorModels) {
                    (bubbleTextFragment.binding!!.colorRecyclerView.adapter as ItemAdapter<ColorModel>).submitList(colorModels)
                }
            }
        }
    }

}
