/*
 * Plays one of three roles, and the constructor decides which. With a ComponentModule it builds an
 * AppComponent. With a MIME type it takes byte chunks and writes each as one timestamped sample to
 * an output track. With a store and two converters it turns a drawable into a bitmap or GIF
 * resource. The three Object fields hold different types in each role, and every method casts them
 * to what its own role needs, so a method only works on an instance built by the matching
 * constructor.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableTranscoder implements ResourceConverter, StreamReader {
    /**
     * Holds a ComponentModule, the track's current TrackFormat (swapped out when the offset
     * changes), or a BitmapStore, depending on the constructor.
     */
    public Object bitmapPool;
    public Object bitmapEncoder;
    public Object drawableEncoder;

    public DrawableTranscoder(ComponentModule module) {
        this.bitmapPool = module;
    }

    public final AppComponent buildDecoder() {
        // Both fields must already hold a ComponentContext and a ComponentDependency, and both are
        // checked here before the component is built.
        Requirements.requireValue(ComponentContext.class, (ComponentContext) this.bitmapEncoder);
        Requirements.requireValue(ComponentDependency.class, (ComponentDependency) this.drawableEncoder);
        return new AppComponent((ComponentModule) this.bitmapPool, (ComponentDependency) this.drawableEncoder, new ModuleFactory(0), (ComponentContext) this.bitmapEncoder);
    }

    @Override
    public final ResourceHandle convert(ResourceHandle resource, OptionSet options) {
        Drawable drawable = (Drawable) resource.get();
        // A BitmapDrawable's bitmap is wrapped with the store and handed to the bitmap converter.
        // A GIF drawable passes the original resource through unchanged, and any other drawable
        // yields null.
        if (drawable instanceof BitmapDrawable) {
            return ((ResourceConverter) this.bitmapEncoder).convert(BitmapHandle.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapStore) this.bitmapPool), options);
        }
        if (drawable instanceof GifImageDrawable) {
            return ((ResourceConverter) this.drawableEncoder).convert(resource, options);
        }
        return null;
    }

    @Override
    public final void init(TimestampMapper mapper, OutputSink output, TrackIdSource idSource) {
        // Must run before consume, which needs the mapper stored here and the track created here.
        // The id is generated and checked before trackId is read, and the track gets the starting
        // format at once.
        this.bitmapEncoder = mapper;
        idSource.nextId();
        idSource.checkGenerated();
        SampleOutput track = output.track(idSource.trackId, 5);
        this.drawableEncoder = track;
        track.setFormat((TrackFormat) this.bitmapPool);
    }

    @Override
    public final void consume(ParsableBytes data) {
        Asserts.checkStateNotNull((TimestampMapper) this.bitmapEncoder);
        int sdkInt = PlatformInfo.SDK_INT;
        TimestampMapper mapper = (TimestampMapper) this.bitmapEncoder;
        long timeUs;
        // Both mapper fields are read under its lock so they agree. If lastUnadjusted is 1000 and
        // the offset is 500, timeUs is 1500; when lastUnadjusted is unset, the first sample
        // timestamp is used.
        synchronized (mapper) {
            long lastUnadjusted = mapper.lastUnadjusted;
            timeUs = lastUnadjusted != -9223372036854775807L ? lastUnadjusted + mapper.timestampOffset : mapper.getFirstSampleTimestamp();
        }
        long offsetUs = ((TimestampMapper) this.bitmapEncoder).getTimestampOffset();
        // The chunk is dropped without being written while either time is still the unset marker.
        if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            TrackFormat format = (TrackFormat) this.bitmapPool;
            // The format is rebuilt only when the offset changes, copying the old one, so
            // setFormat is not called again for every sample.
            if (offsetUs != format.subsampleOffset) {
                TrackFormatBuilder builder = new TrackFormatBuilder(format);
                builder.subsampleOffset = offsetUs;
                TrackFormat newFormat = new TrackFormat(builder);
                this.bitmapPool = newFormat;
                ((SampleOutput) this.drawableEncoder).setFormat(newFormat);
            }
            // Every byte between position and limit is written as one sample whose size goes into
            // the metadata.
            int size = data.limit - data.position;
            ((SampleOutput) this.drawableEncoder).writeData(data, size);
            ((SampleOutput) this.drawableEncoder).writeMetadata(timeUs, 1, size, 0, null);
        }
    }

    public DrawableTranscoder(String mimeType) {
        TrackFormatBuilder builder = new TrackFormatBuilder();
        builder.mimeType = mimeType;
        this.bitmapPool = new TrackFormat(builder);
    }

    public DrawableTranscoder(BitmapStore bitmapStore, BitmapConverter bitmapConverter, GifConverter gifConverter) {
        this.bitmapPool = bitmapStore;
        this.bitmapEncoder = bitmapConverter;
        this.drawableEncoder = gifConverter;
    }
}
