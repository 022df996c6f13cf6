/*
 * Combines several model loaders into one. buildLoadData asks every loader that handles the model
 * for its load data and wraps the fetchers it gets in one MultiFetcher. That fetcher runs its
 * fetchers one at a time in list order, registering itself as each one's callback; a failure or
 * null data moves on to the next, and the first non-null data goes to the caller's callback.
 * Failures gather in a list taken from the shared pool on the first loadData and returned to it by
 * cleanup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
    public final List<ModelLoader<Model, Data>> modelLoaders;
    public final ListPool<List<Throwable>> listPool;

    public static final class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
        /**
         * Index of the running fetcher; it only grows, from 0 up to fetchers.size() - 1.
         */
        public int currentIndex;
        public final List<DataFetcher<Data>> fetchers;
        public DataFetcher.DataCallback<? super Data> callback;
        public final ListPool<List<Throwable>> listPool;
        /**
         * Non-null only from the first loadData until cleanup; onLoadFailed and the final failure
         * both need it.
         */
        public List<Throwable> exceptions;

        public Priority priority;

        /**
         * Never cleared once cancel sets it, so a later loadData cancels whatever it starts and
         * startNextOrFail stops advancing.
         */
        public boolean isCancelled;

        public MultiFetcher(ArrayList<DataFetcher<Data>> fetcherList, ListPool<List<Throwable>> listPool) {
            this.listPool = listPool;
            // An empty list is rejected because getDataClass and getDataSource read fetcher 0.
            if (fetcherList.isEmpty()) {
                throw new IllegalArgumentException("Must not be empty.");
            }
            this.fetchers = fetcherList;
            this.currentIndex = 0;
        }

        @Override
        public final Class<Data> getDataClass() {
            return fetchers.get(0).getDataClass();
        }

        @Override
        public final void cleanup() {
            if (exceptions != null) {
                listPool.release(exceptions);
            }
            exceptions = null;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }

        @Override
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            if (exceptions == null) {
                exceptions = listPool.acquire();
            }
            // This call serves both the first attempt and each retry from startNextOrFail, which
            // passes back the stored priority and callback; the pooled list is acquired only once.
            fetchers.get(currentIndex).loadData(priority, this);

            // If already cancelled, cancel the fetcher just started.
            if (isCancelled) {
                cancel();
            }
        }

        @Override
        public final void cancel() {
            isCancelled = true;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cancel();
            }
        }

        @Override
        public final void onLoadFailed(Exception e) {
            ResultChecks.checkNotNull(exceptions);
            exceptions.add(e);
            startNextOrFail();
        }

        @Override
        public final DataSource getDataSource() {
            return fetchers.get(0).getDataSource();
        }

        @Override
        public final void onDataReady(Data result) {
            if (result != null) {
                callback.onDataReady(result);
            } else {
                startNextOrFail();
            }
        }

        public final void startNextOrFail() {
            if (isCancelled) return;

            // Example with three fetchers: index 0 fails and index 1 yields null, so index 2
            // starts; if it fails too, exceptions holds two entries and the caller gets a
            // FetchFailedException built from them.
            if (currentIndex < fetchers.size() - 1) {
                currentIndex++;
                loadData(priority, callback);
            } else {
                ResultChecks.checkNotNull(exceptions);
                // A copy is handed over so the exception does not share the pooled list that
                // cleanup releases.
                callback.onLoadFailed(new FetchFailedException("Fetch failed", new ArrayList<>(exceptions)));
            }
        }
    }

    public MultiModelLoader(ArrayList<ModelLoader<Model, Data>> modelLoaders,
                     ListPool<List<Throwable>> listPool) {
        this.modelLoaders = modelLoaders;
        this.listPool = listPool;
    }

    @Override
    public final boolean handles(Model model) {
        for (ModelLoader<Model, Data> modelLoader : modelLoaders) {
            if (modelLoader.handles(model)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ModelLoader.LoadData<Data> buildLoadData(Model model, int width, int height, Options options) {
        int size = modelLoaders.size();
        ArrayList<DataFetcher<Data>> fetchers = new ArrayList<DataFetcher<Data>>(size);
        Key sourceKey = null;
        // Loaders that don't handle the model or return null load data are skipped; the source key
        // kept is that of the last loader that produced load data.
        for (int i = 0; i < size; i++) {
            ModelLoader<Model, Data> modelLoader = modelLoaders.get(i);
            if (modelLoader.handles(model)) {
                ModelLoader.LoadData<Data> loadData = modelLoader.buildLoadData(model, width, height, options);
                if (loadData != null) {
                    sourceKey = loadData.sourceKey;
                    fetchers.add(loadData.fetcher);
                }
            }
        }
        // Returns null when no loader produced load data.
        return !fetchers.isEmpty() && sourceKey != null
                ? new ModelLoader.LoadData<Data>(sourceKey, new MultiFetcher<Data>(fetchers, listPool)) : null;
    }

    @Override
    public final String toString() {
        return "MultiModelLoader{" + "modelLoaders=" +
                Arrays.toString(modelLoaders.toArray()) +
                '}';
    }
}
