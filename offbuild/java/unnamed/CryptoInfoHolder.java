/*
 * Holds MediaCodec crypto info and a pattern wrapper, creating each only on SDK levels that
 * support it. The constructor leaves the iv and byte-count arrays unset.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public byte[] iv;
    public int[] numBytesOfClearData;
    public int[] numBytesOfEncryptedData;
    public final MediaCodec.CryptoInfo cryptoInfo;
    public final CryptoPatternHolder cryptoInfoWrapper;

    public CryptoInfoHolder() {
        MediaCodec.CryptoInfo cryptoInfo;
        CryptoPatternHolder patternHolder = null;
        if (PlatformInfo.sdkLevel >= 16) {
            cryptoInfo = new MediaCodec.CryptoInfo();
        } else {
            cryptoInfo = null;
        }
        this.cryptoInfo = cryptoInfo;
        // Level 24 implies level 16, so the wrapper always receives a non-null CryptoInfo.
        if (PlatformInfo.sdkLevel >= 24) {
            patternHolder = new CryptoPatternHolder(cryptoInfo);
        }
        this.cryptoInfoWrapper = patternHolder;
    }
}
