/*
 * Key manager for the AES-SIV type URL. parseKey turns serialized bytes into an s1 message,
 * validateKey checks it, and newKeyFactory supplies an AesSivKeyFactory for new keys. The
 * constructor registers s1 as the key class, with one primitive factory entry for
 * DeterministicAead.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class AesSivKeyManager extends
    KeyTypeManager {
  public AesSivKeyManager() {
    super(
        com.google.android.gms.internal.ads.s1.class,
       new PrimitiveFactoryEntry(1, DeterministicAead.class));
  }

  @Override
  public final int getVersion() {
    return VERSION;
  }

  @Override
  public final String getTypeUrl() {
    return "type.googleapis.com/google.crypto.tink.AesSivKey";
  }

  @Override
  public final ProtoMessage parseKey(ByteChunk byteString)
      throws InvalidProtoException {
    // Parsing uses the default extension registry, with no extensions supplied by this class.
    return com.google.android.gms.internal.ads.s1.y(byteString, ExtensionRegistry.getDefault());
  }

  @Override
  public final void validateKey(ProtoMessage key) throws GeneralSecurityException {
    com.google.android.gms.internal.ads.s1 aesSivKey = (com.google.android.gms.internal.ads.s1) key;
    // The version check receives only the key's own v() value; VERSION is not passed to it.
    KeyValidators.validateVersion(aesSivKey.v());
    // Any key whose z().k() is not 64, for example 32, is rejected here, and the message reports
    // the actual value.
    if (aesSivKey.z().k() != 64) {
      throw new InvalidKeyException(
          "invalid key size: " + aesSivKey.z().k() + ". Valid keys must have 64 bytes.");
    }
  }

  @Override
  public final KeyManager newKeyFactory() {
    return new AesSivKeyFactory();
  }

  private static final int VERSION = 3;
}
