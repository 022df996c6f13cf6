/*
 * Runnable that performs one of four deferred jobs chosen by target, with kind as the receiver and
 * argument as its input; both are cast to the types that job expects. Target 0 forwards table
 * invalidations to observers. Target 1 starts a mosaic render and selects a model, and target 2
 * drops and reloads an interstitial ad. Any other value filters a file list for a search term.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class TaskRunner implements Runnable {
    public final Object kind;
    public final int target;
    public final Object argument;

    public TaskRunner(int i, Object obj, Object obj2) {
        this.target = i;
        this.kind = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.target) {
            case 0:
                MultiProcessInvalidationClient client = (MultiProcessInvalidationClient) this.kind;
                String[] tables = (String[]) this.argument;
                TableChangeTracker tracker = client.tracker;
                // Observers get a fresh copy of the table names rather than the caller's array.
                String[] tableNames = Arrays.copyOf(tables, tables.length);
                // Iteration runs while holding observerMap's monitor, so other code that locks the
                // same object cannot change the map mid-walk.
                synchronized (tracker.observerMap) {
                    Iterator<Map.Entry<TableChangeTracker.TableObserver, TableChangeTracker.ObserverEntry>> it = tracker.observerMap.iterator();
                    while (true) {
                        LinkedEntryMap.EntryIterator entries = (LinkedEntryMap.EntryIterator) it;
                        if (!entries.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) entries.next();
                        TableChangeTracker.TableObserver observer = (TableChangeTracker.TableObserver) entry.getKey();
                        TableChangeTracker.ObserverEntry wrapper = (TableChangeTracker.ObserverEntry) entry.getValue();
                        // The client's own ClientObserver is skipped; every other observer's
                        // wrapper is notified with the table names.
                        if (!(observer instanceof MultiProcessInvalidationClient.ClientObserver)) {
                            wrapper.notifyTables(tableNames);
                        }
                    }
                    return;
                }
            case 1:
                MosaicDrawFragment mosaicDrawFragment = (MosaicDrawFragment) this.kind;
                MosaicDrawModel item = (MosaicDrawModel) this.argument;
                AnalyticsEventLogger.addEvent(AnalyticsEvent.MOSAIC_DRAW_MOSAIC);
                MosaicDrawViewModel viewModel = mosaicDrawFragment.getViewModel();
                // Processing is flagged and blurReady is cleared before the render is launched, so
                // observers see the busy state first.
                viewModel.isProcessing.set(Boolean.TRUE);
                viewModel.blurReady = false;
                Log.d("MOSAIC_PAINT", "mosaic: ");
                MosaicBitmapCoroutine bitmapCoroutine = new MosaicBitmapCoroutine(viewModel);
                MosaicResultCallback callback = MosaicResultCallback.INSTANCE;
                IoThenMainCoroutineKt.launchIoThenMain(ShapeMath.createDefaultScope(), bitmapCoroutine, callback);

                // The selection is applied as soon as the launch call returns, not from the result
                // callback.
                mosaicDrawFragment.getViewModel().selectModel(item);
                mosaicDrawFragment.getViewModel().updateSelection(item, true, false);
                return;
            case 2:
                AdmobInterstitialAd admobInterstitialAd = (AdmobInterstitialAd) this.kind;
                Context context = (Context) this.argument;
                Log.d("AdmobInterstitialAd", "run: invalidating and reloading ad");
                // The old ad reference is cleared before load is called with the given context.
                admobInterstitialAd.interstitialAd = null;
                admobInterstitialAd.load(context);
                return;
            default:
                SearchFragment searchFragment = (SearchFragment) this.kind;
                String term = (String) this.argument;
                boolean hasTerm = true;
                // Debounce: work runs only when 500 ms or more have passed since lastEditTime. For
                // example, an edit at 1000 and a run at 1400 gives 400 ms, so nothing happens.
                if (System.currentTimeMillis() - searchFragment.lastEditTime >= 500L) {
                    SearchHost seatchFragmentListener = searchFragment.searchProvider;
                    if (seatchFragmentListener != null) {
                        FileListViewModel listModel = seatchFragmentListener.getFileListViewModel();
                        MutableLiveData mutableSelectableFile = listModel.filteredFiles;
                        // A null or empty term posts the full allFiles list unfiltered.
                        if (term == null || (term.length() == 0)) {
                            hasTerm = false;
                        }
                        if (hasTerm) {
                            Iterable iterable = (Iterable) listModel.allFiles;
                            ArrayList destination = new ArrayList<>();
                            for (Object element : iterable) {
                                boolean matches;
                                SelectableFile file = (SelectableFile) element;
                                // A file matches if mt3.s accepts its title with true or, when the
                                // path is non-null, accepts its path with false.
                                if (!mt3.s(file.getTitle(), term, true)) {
                                    String path = file.getPath();
                                    if (path != null ? mt3.s(path, term, false) : false) {
                                        matches = true;
                                    } else {
                                        matches = false;
                                    }
                                } else {
                                    matches = true;
                                }
                                if (matches) {
                                    destination.add(element);
                                }
                            }
                            // postValue lets this run off the main thread; observers receive the
                            // filtered list later on the main thread.
                            mutableSelectableFile.postValue(destination);
                            return;
                        }
                        mutableSelectableFile.postValue(listModel.allFiles);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
