/*
 * Searches a list of cache keys for a file in the disk cache, then starts a load for that file
 * with the first model loader that can handle it. startNext walks keys and then loaders, keeping
 * its position in sourceIndex and modelLoaderIndex, so a later call resumes where the last one
 * stopped. The started fetcher reports back through onDataReady or onLoadFailed, and both forward
 * to the callback marked as data from the disk cache.
 */
package unnamed;

import java.io.File;
import java.util.List;

public final class DataCacheGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {

    public final DecodeHelper<?> helper;
    public final DataFetcherGenerator.Callback callback;
    /**
     * Starts at -1 so that the first increment in startNext selects key 0.
     */
    public int sourceIndex = -1;
    public final List<Key> cacheKeys;
    public Key sourceKey;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    /**
     * Volatile, so cancel sees the latest value written by startNext.
     */
    public volatile ModelLoader.LoadData<?> loadData;
    public File cacheFile;

    public DataCacheGenerator(List<Key> cacheKeys,
                              DecodeHelper<?> helper,
                              DataFetcherGenerator.Callback callback) {

        this.cacheKeys = cacheKeys;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final boolean startNext() {
        while (true) {
            List<ModelLoader<File, ?>> list = modelLoaders;
            // When the current file still has loaders left, this branch ends the call. It returns
            // true once a fetch starts, or false if the remaining loaders yield nothing usable.
            if (list != null && modelLoaderIndex < list.size()) {
                loadData = null;
                boolean started = false;
                while (!started && modelLoaderIndex < modelLoaders.size()) {
                    ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
                    File file = cacheFile;
                    DecodeHelper<?> helper = this.helper;
                    loadData = modelLoader.buildLoadData(file, helper.width, helper.height, helper.options);
                    // A loader counts only if it produced load data and the helper has a load path
                    // for its fetcher's data class; otherwise the next loader is tried.
                    if (loadData != null && this.helper.getLoadPath(loadData.fetcher.getDataClass()) != null) {
                        loadData.fetcher.loadData(this.helper.priority, this);
                        started = true;
                    }
                }
                return started;
            }

            sourceIndex += 1;
            // Example: with two keys, sourceIndex takes the values 0 and 1, and on the third pass
            // it reaches 2 and the search ends.
            if (sourceIndex >= cacheKeys.size()) return false;

            Key key = cacheKeys.get(sourceIndex);
            DecodeHelper helper = this.helper;
            DataCacheKey cacheKey = new DataCacheKey(key, helper.signature);
            File cacheFile = ((Engine.DiskCacheProvider) helper.diskCacheProvider).getDiskCache().get(cacheKey);
            this.cacheFile = cacheFile;
            // When no file is found, the loader list is left untouched and the loop moves on to
            // the next key.
            if (cacheFile != null) {
                sourceKey = key;
                modelLoaders = this.helper.glideContext.registry.getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }
    }

    @Override
    public final void cancel() {
        // Copying to a local makes the null check and the cancel call use the same value.
        ModelLoader.LoadData<?> loadData = this.loadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception e) {
        callback.onDataFetcherFailed(this.sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }

    @Override
    public final void onDataReady(Object data) {
        // sourceKey fills both key positions of the callback.
        callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, sourceKey);
    }
}
