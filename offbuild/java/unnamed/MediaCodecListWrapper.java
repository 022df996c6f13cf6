/*
 * Answers codec queries from the static MediaCodecList API. Count and per-index lookups go to the
 * platform, no feature is ever reported as required, secure decoders are not treated as listed
 * separately, and only secure playback for video/avc is reported as supported.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class MediaCodecListWrapper implements CodecListAccess {
    @Override
    public final boolean isFeatureRequired(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public final MediaCodecInfo getCodecInfoAt(int i) {
        // Valid indexes run from 0 to getCodecCount() - 1.
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final boolean secureDecodersExplicit() {
        return false;
    }

    @Override
    public final boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // Capabilities are ignored: secure-playback with video/avc gives true, the same feature
        // with video/hevc gives false, and null arguments give false.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }
}
