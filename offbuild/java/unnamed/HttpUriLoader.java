package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads http and https Uris by handing them to a loader for GlideUrl.
 *
 * @param <Data> The type of data that will be loaded for the given URL
 */
public final class HttpUriLoader<Data> implements ModelLoader {
    /**
     * Scheme matching is exact and case-sensitive, so "HTTP" or a Uri without a scheme is not
     * handled.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, Data> urlLoader;

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factory) {
            // Delegates to whichever GlideUrl-to-InputStream loader the factory resolves.
            return new HttpUriLoader<>(factory.build(GlideUrl.class, InputStream.class));
        }
    }

    public HttpUriLoader(ModelLoader<GlideUrl, Data> d) {
        this.urlLoader = d;
    }

    @Override
    public final boolean handles(Object obj) {
        // Models that are not a Uri throw ClassCastException, and a null scheme yields false.
        return SUPPORTED_SCHEMES.contains(((Uri) obj).getScheme());
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, LoadOptions options) {
        Uri uri = (Uri) obj;
        // The whole Uri string, query included, becomes the GlideUrl.
        return this.urlLoader.buildLoadData(new GlideUrl(uri.toString()), i, i2, options);
    }
}
