/*
 * One LiveData Observer type serves many screens: kind picks a branch in dispatch, which casts
 * target and the emitted value to what that branch expects. Kinds 3, 5 and 9 and the fallback take
 * bitmaps, 4 and 6 take success flags, 7 a pair of categories, and 8, 11, 12 and 15 take lists; 10
 * and 13 ignore the value and read view-model state. A kind paired with the wrong target or value
 * type fails with ClassCastException.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.Observer

/**
 * Any kind not matched below, 14 included, reaches the TemplateEditFragment branch.
 */
class ResultDispatcher(val kind: Int, val target: Any) : Observer<Any?> {

    override fun onChanged(t: Any?): Unit = dispatch(t)


    private fun dispatch(o: Any?) {
        when (kind) {
            // Null bitmaps are ignored; otherwise the result is shown, the DoodlesFragment-tagged
            // fragment removed and the shared current bitmap replaced.
            3 -> {
                val fragment = target as DoodlesFragment
                val bitmap = o as Bitmap?
                if (bitmap != null) {
                    fragment.binding.imageView.setImageBitmap(bitmap)
                    fragment.removeFragmentByTag(null, "DoodlesFragment")
                    fragment.sharedViewModel.setCurrentBitmap(bitmap)
                }
            }

            4 -> {
                val fragment = target as ImageSaveFragment
                val success = o as Boolean
                // Only a true flag while the fragment is still loading proceeds; otherwise the
                // undo and redo stacks are kept.
                if (!success || !fragment.isLoading) return
                val context = fragment.context
                val viewModel = fragment.sharedViewModel
                // Flattens every undo layer's stat list, so layers [a,b] and [c] give [a,b,c].
                val mergedProductIds = ArrayList<RemoteStatModel>().apply {
                    clear()
                    viewModel.undoLayers.map { remoteModelList -> addAll(remoteModelList) }
                }
                // With no stats, or with a null context, nothing is uploaded, yet the stacks below
                // are still cleared.
                if (mergedProductIds.isNotEmpty()) {
                    val userData = UserRemoteDataModel(
                        envType = AppInfo.minSupportedVersion,
                        countryCode = AppInfo.brand,
                        version = AppInfo.sessionCount,
                        tried = ArrayList(),
                        pre_saved = ArrayList(),
                        saved = mergedProductIds
                    )
                    if (context != null) {
                        UserDataUploader.enqueueUserData(context, userData)
                    }
                }
                val sharedViewModel = fragment.sharedViewModel
                // Clearing after the upload means a later save builds its list from new layers
                // only.
                sharedViewModel.undoLayers.clear()
                sharedViewModel.redoLayers.clear()
            }

            5 -> {
                val fragment = target as BlurFitFragment
                val bitmap = o as Bitmap?
                if (bitmap == null || bitmap.isRecycled) return
                fragment.binding.imageView.setImageBitmap(bitmap)
            }

            6 -> {
                val fragment = target as FitImageFragment
                val success = o as Boolean
                // The flag only gates; the image comes from processedBitmap, so true with no
                // processed bitmap also returns early.
                val bitmap = if (success) fragment.viewModel.processedBitmap.value else null
                if (bitmap == null) return
                fragment.binding.imageView.setImageBitmap(bitmap)
                // Releases the fit view's source bitmap and redraws it once imageView holds the
                // result.
                fragment.binding.fitImageView.run {
                    sourceBitmap = null
                    invalidate()
                }
                fragment.removeFragmentByTag(null, "FitImageFragment")
                // processingInfo must be set before this fires, or !! throws.
                fragment.toolHost?.onBitmapReady(bitmap, fragment.processingInfo!!)
            }

            7 -> {
                val fragment = target as CutoutScreenFragment
                // Either half may be null; each present category's row is refreshed at its index.
                val pair = o as Pair2<*, *>
                val firstCategory = pair.first as EffectCategoryModel?
                if (firstCategory != null) {
                    fragment.binding!!.rvCutoutShapeTitle.adapter?.notifyItemChanged(firstCategory.index)
                }
                val secondCategory = pair.second as EffectCategoryModel?
                if (secondCategory != null) {
                    fragment.binding!!.rvCutoutShapeTitle.adapter?.notifyItemChanged(secondCategory.index)
                }
            }

            8 -> {
                // Kinds 8 and 15 share DripEffectFragment but fill dripItemList and
                // stickerItemList respectively.
                val fragment = target as DripEffectFragment
                val list = o as List<EffectConfigModel>?
                if (list != null) {
                    (fragment.binding!!.dripItemList.adapter as ItemsAdapter<EffectConfigModel>).setItems(list)
                }
            }

            9 -> {
                val fragment = target as LightfxImageFragment
                val bitmap = o as Bitmap?
                if (bitmap != null) {
                    fragment.binding!!.blendView.setBlendBitmap(bitmap, true)
                    // Blend mode comes from the selected item's accessory, falling back to LIGHTEN
                    // when there is no selection or accessory.
                    fragment.binding.blendView.setImageBlendMode(
                        fragment.getViewModel().selectedItem?.accessory ?: BlendMode2.LIGHTEN,
                        true
                    )

                    // The laid light is the state the next gesture starts from (restoreState).
                    fragment.binding.blendView.saveState()
                    // After the save, controls and toolbar are reset, the panel is shown, the
                    // view's blend mode is copied to the view model and intensity is restored from
                    // lastIntensity.
                    fragment.resetBlendControls()
                    fragment.getViewModel().isToolsPanelVisible.value = true
                    fragment.getViewModel().updateBlendMode(fragment.binding!!.blendView.selectedImageBlendMode)
                    fragment.getViewModel().intensity.value = fragment.getViewModel().lastIntensity.value
                    fragment.updateToolbarVisibility()
                    fragment.getViewModel().isInitialized.postValue(true)
                }
            }

            10 -> {
                val fragment = target as NeonEffectFragment
                // Ignores the emitted value; when needsSetup holds, the neon and original bitmaps
                // go to the view and strength resets to its default.
                if (fragment.needsSetup) {
                    val binding = fragment.binding!!
                    val neonBitmap = fragment.getViewModel().neonBitmap
                    binding.neonEffectView.setBitmap(neonBitmap, fragment.getViewModel().originalBitmap)
                    fragment.getViewModel().effectStrength.value = fragment.getViewModel().defaultStrength.value
                    fragment.updateProgressVisibility()
                }
            }

            11 -> {
                val fragment = target as OverlayImageFragment
                val list = o as List<EffectBlendingMode>?
                if (list != null) {
                    (fragment.binding!!.blendModeList.adapter as ItemAdapter<EffectBlendingMode>).submitList(list)
                }
            }

            12 -> {
                val fragment = target as SplashEffectFragment
                val list = o as List<EffectColorModel>?
                if (list != null) {
                    (fragment.binding!!.colorRecyclerView.adapter as ItemAdapter<EffectColorModel>).submitList(list)
                }
            }

            13 -> {
                val c = target as FilterToolsFragment
                val vm = c.getViewModel()
                val filters = vm.models.value
                // isPro survives only for non-premium users: true with premium gives false; a null
                // cachedState makes !! throw, the catch yields false, and isPro is kept.
                if (filters != null) {
                    // locked items stay locked only while the user has no premium access
                    filters.forEach { filterRecyclerModel ->
                        filterRecyclerModel.isPro = filterRecyclerModel.isPro && !try {
                            ViewUtils2.cachedState?.isPremiumUser()!!
                        } catch (e: Exception) {
                            false
                        }
                    }
                    // Posting the same mutated list still notifies observers, since LiveData does
                    // not compare values.
                    vm.models.postValue(filters)
                    // filteredModels is only revisited when models was non-null, using the same
                    // premium rule.
                    val effects = vm.filteredModels.value
                    if (effects != null) {
                        effects.forEach { filterRecyclerModel ->
                            filterRecyclerModel.isPro = filterRecyclerModel.isPro && !try {
                                ViewUtils2.cachedState?.isPremiumUser()!!
                            } catch (e: Exception) {
                                false
                            }
                        }
                        vm.filteredModels.postValue(effects)
                    }
                }
            }

            15 -> {
                val fragment = target as DripEffectFragment
                val list = o as List<EffectConfigModel>?
                if (list != null) {
                    (fragment.binding!!.stickerItemList.adapter as ItemsAdapter<EffectConfigModel>).setItems(list)
                }
            }

            else -> {
                val fragment = target as TemplateEditFragment
                val bitmap = o as Bitmap?
                if (bitmap != null) {
                    fragment.binding!!.templateView?.setImageBitmap(bitmap)
                    // The previous bitmap is recycled only when it differs from the current one,
                    // so the current bitmap is not recycled; a null previous is skipped by the
                    // safe call.
                    if (fragment.getViewModel().previousBitmap != fragment.getViewModel().currentBitmap.value) {
                        fragment.getViewModel().previousBitmap?.recycle()
                    }
                    fragment.getViewModel().isBitmapUpdated.postValue(true)
                }
            }
        }
    }
}
