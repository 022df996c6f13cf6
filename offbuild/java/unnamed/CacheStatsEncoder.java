/*
 * Writes a CacheStats value through an EncoderContext as two fields: current size with tag 1 and
 * maximum size with tag 2. The two field descriptors are built once in the static initializer, and
 * every encode call on the single INSTANCE reuses them.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class CacheStatsEncoder implements Encoder {
    public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();
    public static final FieldInfo currentCacheSizeDescriptor;
    public static final FieldInfo maxCacheSizeDescriptor;

    static {
        // Each descriptor pairs a field name with a ProtoField annotation that holds its tag
        // number.
        HashMap map = AnnotationMaps.of(ProtoField.class, new ProtobufTagAnnotation(1));
        currentCacheSizeDescriptor = new FieldInfo("currentCacheSizeBytes", PropertyMaps.copyOf(map));
        HashMap map2 = AnnotationMaps.of(ProtoField.class, new ProtobufTagAnnotation(2));
        maxCacheSizeDescriptor = new FieldInfo("maxCacheSizeBytes", PropertyMaps.copyOf(map2));
    }

    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        // Both casts throw ClassCastException if the arguments are not a CacheStats and an
        // EncoderContext.
        final CacheStats cacheStats = (CacheStats) value;
        final EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.add(CacheStatsEncoder.currentCacheSizeDescriptor, cacheStats.currentSizeBytes);
        encoderContext.add(CacheStatsEncoder.maxCacheSizeDescriptor, cacheStats.maxSizeBytes);
    }
}
