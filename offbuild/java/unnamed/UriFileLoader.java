/*
 * Resolves a media store content Uri to a local File for an image loading pipeline. handles checks
 * the model with MediaStoreUris, and buildLoadData pairs a UriWrapper key with a UriFileFetcher.
 * The fetcher queries the content resolver for the DATA column and reports either a File for that
 * path or a FileNotFoundException. Factory builds a new loader with its stored context on each
 * build call.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class UriFileLoader implements ModelLoader {
    public final Context context;

    public UriFileLoader(Context context) {
        this.context = context;
    }

    /**
     * The model is cast without a check, so a model that is not a Uri throws ClassCastException.
     */
    @Override public final boolean handles(Object model) {
        return MediaStoreUris.isMediaStoreUri((Uri) model);
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height,
                                                    LoadOptions options) {
        // Width, height and options do not affect the result; only the Uri is used.
        Uri uri = (Uri) model;
        return new ModelLoader.LoadData<>(new UriWrapper(uri), new UriFileFetcher(context, uri));
    }

    public static final class Factory implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override
        public final ModelLoader<Uri, File> build(MultiModelLoaderFactory multiFactory) {
            return new UriFileLoader(context);
        }
    }

    public static final class UriFileFetcher implements DataFetcher<File> {
        public static final String[] PROJECTION = {MediaStore.MediaColumns.DATA};
        public final Context context;
        public final Uri uri;

        public UriFileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        @Override
        public final void loadData(Priority priority,
                                   DataFetcher.DataCallback<? super File> callback) {
            // The query runs on the calling thread and may return null, which is treated like a
            // row with no path.
            Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);

            String filePath = null;
            if (cursor != null) {
                try {
                    // Only the first row is read; an empty cursor leaves filePath null.
                    if (cursor.moveToFirst()) {
                        filePath = cursor.getString(cursor.getColumnIndexOrThrow(
                                MediaStore.MediaColumns.DATA));
                    }
                } finally {
                    // Closing in finally releases the cursor even when the DATA column is missing
                    // and getColumnIndexOrThrow throws.
                    cursor.close();
                }
            }
            // Null and empty paths both go to onLoadFailed, so onDataReady only ever sees a
            // non-empty path.
            if (TextUtils.isEmpty(filePath)) {
                callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: "
                        + uri));
            } else {
                callback.onDataReady(new File(filePath));
            }
        }

        /**
         * Nothing to release, since the cursor is already closed inside loadData.
         */
        @Override
        public final void cleanup() {
            // Do nothing.
        }

        @Override
        public final void cancel() {
            // Do nothing.
        }

        @Override
        public final Class<File> getDataClass() {
            return File.class;
        }

        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
