/*
 * A ChaCha20 engine that takes a 24-byte nonce. createInitialState first derives a 256-bit subkey
 * by permuting a state built from the key and the first four nonce words. It then builds an
 * ordinary ChaCha state from that subkey, the block counter and the last two nonce words.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.util.Arrays;

public final class XChaCha20Engine extends ChaChaBase {
  public XChaCha20Engine(int initialCounter, byte[] key) throws InvalidKeyException {
    super(initialCounter, key);
  }

  @Override
  public final int getNonceLength() {
    return 24;
  }

  @Override
  public final int[] createInitialState(int[] nonce, int counter) {
    // The nonce arrives as 32-bit words, so 6 words make 192 bits. Any other length is rejected
    // with its bit count; for example, 3 words reports a 96-bit nonce.
    if (nonce.length == 6) {
      int[] state = new int[16];
      int[] subkeyState = new int[16];
      int[] constants = ChaChaCore.CONSTANTS;
      System.arraycopy(constants, 0, subkeyState, 0, constants.length);
      System.arraycopy(this.key, 0, subkeyState, constants.length, 8);
      subkeyState[12] = nonce[0];
      subkeyState[13] = nonce[1];
      subkeyState[14] = nonce[2];
      subkeyState[15] = nonce[3];
      // Later lines read the permuted words back from subkeyState, so permute updates the array in
      // place.
      ChaChaCore.permute(subkeyState);
      // The derived subkey is taken from words 0..3 and 12..15 of the permuted state.
      subkeyState[4] = subkeyState[12];
      subkeyState[5] = subkeyState[13];
      subkeyState[6] = subkeyState[14];
      subkeyState[7] = subkeyState[15];
      int[] subkey = Arrays.copyOf(subkeyState, 8);
      System.arraycopy(constants, 0, state, 0, constants.length);
      System.arraycopy(subkey, 0, state, constants.length, subkey.length);
      // Word 13 is zeroed, so the block counter fills only word 12 and the nonce's last 8 bytes
      // fill words 14 and 15.
      state[12] = counter;
      state[13] = 0;
      state[14] = nonce[4];
      state[15] = nonce[5];
      return state;
    }
    throw new IllegalArgumentException(String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", new Object[]{Integer.valueOf(nonce.length * 32)}));
  }
}
