/*
 * Handles taps on fit options in three stages. It decides whether a pro item is locked, then
 * dispatches on the item's type to an adapter call plus an analytics event. Last, it refreshes the
 * active flags in the view model's model list. Fixed types map as 1 custom, 2 white, 3 black, 4
 * color (unchecked), 7 gradient (checked), and 6 and 8 color picker.
 */
package unnamed

import android.graphics.Color
import android.view.View

class FitOptionClickListener(private val fragment: FitToolsFragment) :
    ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, model: ImpressionModel) {
        model as FitModel

        val isPro = model.isPro
        // Non-pro items are never locked. A pro item is unlocked when billing reports isEnabled
        // true. Otherwise it is unlocked only when billing has a fit_pkg_ value for its model
        // name. For example, with no billing object it stays locked.
        var isLocked = true
        if (isPro) {
            var proConfig = true
            try {
                // A null billing makes the !! throw, and the catch absorbs it, so proConfig keeps
                // its default of true.
                proConfig = if ((BillingHolder.billing?.isEnabled() ?: null)!!)
                    false else true
            } catch (_: Exception) {
            }
            if (proConfig) {
                // A null billing or a null result counts as locked; otherwise the item is locked
                // when hasValue finds no match.
                isLocked =
                    BillingHolder.billing?.hasValue("fit_pkg_", (model.modelName).toString())?.not()
                        ?: true
            } else isLocked = false
        } else {
            isLocked = false
        }

        val adapter = fragment.adapter

        val type = model.type

        val modelId = model.modelId

        // Type 0 splits on isActive: an active item cancels (blur explore), and an inactive one
        // pages (blur). Every adapter call below is skipped when the fragment has no adapter, but
        // the analytics event is still logged.
        if (type == null || type != 0 || !model.isActive) {
            if (type == null || type != 0) {
                if (type == null || type != 1) {
                    if (type == null || type != 2) {
                        if (type == null || type != 3) {
                            if (type == null || type != 4) {
                                if (type == null || type != 7) {
                                    if (type == null || type != 6) {
                                        if (type == null || type != 8) {
                                            // A null type or any type outside 0–4 and 6–8 ends
                                            // here. Locked items go to the adapter's filter path
                                            // with the thumbnail as text, and unlocked ones load
                                            // as a background.
                                            if (isLocked) {
                                                if (adapter != null) {
                                                    adapter.onFilterApplied(
                                                        FitSelection(
                                                            fragment,
                                                            model
                                                        ), (model.thumbnail).toString()
                                                    )
                                                }
                                            } else {
                                                val viewModel = fragment.viewModel
                                                viewModel.loadBackground(fragment.requireContext(), model)
                                            }
                                        } else {
                                            AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_COLOR_PICKER)
                                            if (adapter != null) {
                                                adapter.onSizeChanged(modelId, Color.TRANSPARENT)
                                            }
                                        }
                                    } else {
                                        AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_COLOR_PICKER)
                                        if (adapter != null) {
                                            adapter.onPositionChanged(modelId)
                                        }
                                    }
                                } else {
                                    AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_GRADIENT)
                                    if (adapter != null) {
                                        adapter.setItemChecked(modelId, true)
                                    }
                                }
                            } else {
                                AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_COLOR)
                                if (adapter != null) {
                                    adapter.setItemChecked(modelId, false)
                                }
                            }
                        } else {
                            AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_COLOR_BLACK)
                            if (adapter != null) {
                                adapter.onSizeChanged(modelId, Color.BLACK)
                            }
                        }
                    } else {
                        AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_COLOR_WHITE)
                        if (adapter != null) {
                            adapter.onSizeChanged(modelId, Color.WHITE)
                        }
                    }
                } else {
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_CUSTOM)
                    if (adapter != null) {
                        adapter.onCustomSelected(modelId)
                    }
                }
            } else {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_BLUR)
                if (adapter != null) {
                    adapter.onPageChanged(modelId)
                }
            }
        } else {
            AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_BLUR_EXPLORE)
            if (adapter != null) {
                adapter.onCancel()
            }
        }



        // Runs after every branch except type 6, including the locked and background paths.
        if (type == null || type != 6) {
            if (adapter != null) {
                adapter.onReset()
            }
        }

        val viewModel = fragment.viewModel
        val list = viewModel.modelsLiveData
        val models = list.value
        if (models != null) {
            // Only items whose modelId equals the tapped one become active. canExplore is cleared
            // on all of them, then set again only on index 1 when that item is active. This needs
            // at least two models, and the same list is reposted so observers see the changes.
            for (i in models) {

                i.isActive =
                    modelId == i.modelId
                i.canExplore = false
            }

            if (models[1].isActive) {
                models[1].canExplore = true
            }
            list.postValue(models)
        }
    }
}
