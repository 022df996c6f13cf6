/*
 * Exception for a failed decoder. Its message names the decoder, or reads "Decoder failed: null"
 * with no decoder info. It keeps MediaCodec.CodecException diagnostic text on SDK 21 and up, and
 * null otherwise.
 */
package unnamed;

import android.media.MediaCodec;

public class MediaDecoderException extends CodecFailureException
{
    public final String diagnosticInfo;
    
    public MediaDecoderException(final IllegalStateException ex, final DecoderInfo decoderInfo) {
        super("Decoder failed: " + (decoderInfo == null ? null : decoderInfo.name), ex);
        String diagnosticInfo;
        if (DeviceInfo.SDK_INT >= 21 && ex instanceof MediaCodec.CodecException) {
            diagnosticInfo = ((MediaCodec.CodecException)ex).getDiagnosticInfo();
        }
        else {
            diagnosticInfo = null;
        }
        this.diagnosticInfo = diagnosticInfo;
    }
}
