/*
 * Serves as a file encoder for GIF drawables, as a function that unwraps a billing message, and as
 * a reader for one feature flag. Encoding writes the decoder's original GIF bytes straight to the
 * file, and a failure gives false rather than an exception. Two shared instances and a static
 * array of two style attributes are also provided here.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

import com.welvaria.photoeditor.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class GifDrawableEncoder implements FileEncoder, ObjectFunction, FlagReader {
    public static final int[] gifAttrs = {R.attr.gpuimage_show_loading, R.attr.gpuimage_surface_type};
    public static final GifDrawableEncoder primary = new GifDrawableEncoder();
    public static final GifDrawableEncoder secondary = new GifDrawableEncoder();

    public GifDrawableEncoder() {
    }

    /**
     * True only when called on the main thread; on a thread without a Looper, myLooper returns
     * null and the result is false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public final Object apply(Object obj) {
        return ((com.google.android.gms.internal.play_billing.q) obj).c();
    }

    @Override
    public final boolean encode(Object obj, File file, OptionSet options) {
        // The read-only view shares the decoder's bytes but has its own position, so writing it
        // leaves the original buffer untouched. An IOException becomes a false return, and a
        // warning is logged only when the tag is loggable at WARN level.
        GifImageDrawable drawable = (GifImageDrawable) ((ResourceHandle) obj).get();
        boolean z;
        try {
            BufferFiles.writeToFile(drawable.state.frameLoader.decoder.getData().asReadOnlyBuffer(), file);
            z = true;
        } catch (IOException exception) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", exception);
            }
            z = false;
        }
        return z;
    }

    @Override
    public final EncodeMode getEncodeMode(OptionSet options) {
        // Always SOURCE, because encode copies the original GIF data rather than re-encoding
        // frames.
        return EncodeMode.SOURCE;
    }

    @Override
    public final Object readFlag() {
        List flags = FlagRegistry.flags;
        return FeatureFlags.INSTANCE.get().readValue();
    }

    public GifDrawableEncoder(int variant) {
    }
}
