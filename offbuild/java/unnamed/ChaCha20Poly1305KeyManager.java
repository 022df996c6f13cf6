/*
 * Key manager for ChaCha20-Poly1305 keys. parseKey reads v1 messages from bytes, createKey builds
 * a u1 message around 32 fresh random bytes, and keyTemplates offers two named templates. The
 * constructor registers v1 as the key class.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ChaCha20Poly1305KeyManager extends KeyManager {

  public ChaCha20Poly1305KeyManager() {
    super(com.google.android.gms.internal.ads.v1.class);
  }

  @Override
  public final ProtoMessage parseKey(ByteChunk byteString)
      throws InvalidProtoException {
    return com.google.android.gms.internal.ads.v1.x(byteString, ExtensionRegistry.getDefault());
  }

  @Override
  public final void validateKey(ProtoMessage key)
      throws GeneralSecurityException {

  }

  @Override
  public final ProtoMessage createKey(ProtoMessage keyFormat)
      throws GeneralSecurityException {
    MessageBuilder builder = com.google.android.gms.internal.ads.u1.w();
    // This guard comes before each change to builder.instance: if the builder has already been
    // built, copyOnWrite runs and isBuilt is reset to false. It appears again before the second
    // change.
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    com.google.android.gms.internal.ads.u1.A((com.google.android.gms.internal.ads.u1) builder.instance);
    // 32 random bytes form the key value
    byte[] keyBytes = SecureRandomHelper.randomBytes(32);
    // The whole array, from offset 0 through its full length, is wrapped as the key value.
    LiteralByteChunk keyValue = ByteChunk.copyFrom(keyBytes, 0, keyBytes.length);
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    com.google.android.gms.internal.ads.u1.B((com.google.android.gms.internal.ads.u1) builder.instance, keyValue);
    // The built message is cast back to u1 before it is returned.
    return (com.google.android.gms.internal.ads.u1) builder.build();
  }

  @Override
  public final Map keyTemplates()
      throws GeneralSecurityException {
    // Both templates use the same v1.w() value and differ only in the first KeyTypeEntry argument,
    // 1 versus 3.
    HashMap result = new HashMap<>();
    result.put("CHACHA20_POLY1305",
        new KeyTypeEntry(1, com.google.android.gms.internal.ads.v1.w()));
    result.put(
        "CHACHA20_POLY1305_RAW",
        new KeyTypeEntry(3, com.google.android.gms.internal.ads.v1.w()));
    // Callers get a read-only view, so put or remove on it throws UnsupportedOperationException.
    return Collections.unmodifiableMap(result);
  }
}
