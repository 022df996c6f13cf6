/*
 * Holds one value whose type depends on the constructor used, and each interface method casts it
 * to the type that method needs. The default constructor stores an HMAC algorithm name for the key
 * derivation methods. The other constructors store a File for getFile, a SessionManager for the
 * session callbacks, or a RewardedAdHolder for showAd. Calling a method whose cast does not match
 * the stored value throws ClassCastException. computeMac does the extract step and hkdfExpand the
 * expand step, and each builds a fresh Mac from the stored name.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacKeyDerivation implements FileReference, AttachHandler, RewardedAdShower, SessionCallback, ResultHandler, TaskHandler {
    public final Object value;

    public HmacKeyDerivation() {
        // The algorithm name is used both to look up the Mac and as the SecretKeySpec algorithm.
        this.value = "HmacSha256";
    }

    public HmacKeyDerivation(int kind, Object obj) {
        this.value = obj;
    }

    public HmacKeyDerivation(File file) {
        this.value = file;
    }

    public HmacKeyDerivation(SourceHolder flowUpdateListeners) {
        this.value = flowUpdateListeners;
    }


    public final byte[] hkdfExpand(byte[] key, byte[] info, int size) throws GeneralSecurityException {
        CryptoProviders macProvider = CryptoProviders.MAC;
        String algorithm = (String) this.value;
        Mac mac = (Mac) macProvider.getInstance(algorithm);
        // The counter is fed to the MAC as one byte, so output is capped at 255 blocks. A 32-byte
        // MAC allows at most 8160 bytes. A negative size fails when the output array is allocated.
        if (size > mac.getMacLength() * 255) {
            throw new GeneralSecurityException("size too large");
        }
        byte[] output = new byte[size];
        mac.init(new SecretKeySpec(key, algorithm));
        // The block starts empty, so round 1 hashes only info and counter 1. Each later round
        // hashes the previous block first.
        byte[] block = new byte[0];
        int counter = 1;
        int offset = 0;
        while (true) {
            mac.update(block);
            mac.update(info);
            mac.update((byte) counter);
            block = mac.doFinal();
            int end = block.length + offset;
            // With a 32-byte MAC and size 40, round 1 ends at 32 < 40 and copies all 32 bytes.
            // Round 2 ends at 64, so it copies only 40 - 32 = 8 bytes and returns. A size of 0
            // returns an empty array after one round.
            if (end < size) {
                System.arraycopy(block, 0, output, offset, block.length);
                counter++;
                offset = end;
            } else {
                System.arraycopy(block, 0, output, offset, size - offset);
                return output;
            }
        }
    }

    public final byte[] computeMac(byte[] input, byte[] salt) throws GeneralSecurityException {
        CryptoProviders macProvider = CryptoProviders.MAC;
        String algorithm = (String) this.value;
        Mac mac = (Mac) macProvider.getInstance(algorithm);
        // A null or empty salt is replaced by an all-zero key as long as the MAC output.
        if (salt == null || salt.length == 0) {
            salt = new byte[mac.getMacLength()];
            mac.init(new SecretKeySpec(salt, algorithm));
        } else {
            mac.init(new SecretKeySpec(salt, algorithm));
        }
        // The result is the HMAC of input under the salt, and it can serve as the key passed to
        // hkdfExpand.
        return mac.doFinal(input);
    }

    @Override
    public final void onAttach(Object obj) {
        final AdEvent adEvent = (AdEvent) obj;
    }

    @Override
    public final void clear() {
        final SessionManager manager = (SessionManager) this.value;
        // Holding the manager's lock keeps this reset from interleaving with onSessionStart, which
        // holds the same lock.
        synchronized (manager) {
            ((SessionManager) this.value).activeSession = null;
        }
    }

    @Override
    public final void onSessionStart(final Object o) {
        final AdSession session = (AdSession) o;
        final SessionManager manager = (SessionManager) this.value;
        synchronized (manager) {
            // The previous session is released before it is replaced, so the manager's single slot
            // never drops a session without releasing it.
            final AdSession previous = manager.activeSession;
            if (previous != null) {
                previous.release();
            }
            manager.activeSession = session;
            // If the session has a sink, it is attached to the manager before the task is
            // dispatched and before the session starts.
            final MessageSink sink = session.sink;
            if (sink != null) {
                sink.attach(manager);
            }
            // The task is dispatched before start() is called, and both happen under the manager's
            // lock.
            manager.dispatcher.dispatch(new SessionTask(session, manager, manager.dispatcher));
            session.start();
        }
    }

    @Override
    public final void showAd(boolean mainThreadValidator, Context context, LoadCallback loadedCallback) {
        try {
            final RewardedAdHolder adHolder = (RewardedAdHolder) this.value;
            try {
                final AdapterWrapper adapter = (AdapterWrapper) adHolder.adapter;
                try {
                    // configure runs before show. A Throwable from either call is wrapped in
                    // AdapterException so both failures reach the same handler.
                    adapter.delegate.configure(mainThreadValidator);
                }
                catch (Throwable t2) {
                    throw new AdapterException(t2);
                }
                final AdapterWrapper adapter2 = (AdapterWrapper) adHolder.adapter;
                try {
                    adapter2.delegate.show();
                    return;
                }
                catch (Throwable t3) {
                    throw new AdapterException(t3);
                }
            }
            catch (AdapterException error) {
                // The warning logs the wrapper, while ShowAdException carries the adapter's
                // original cause.
                AdsLogger.logWarningThrowable("Cannot show rewarded video.", error);
                throw new ShowAdException(error.getCause());
            }
        }
        catch (Throwable undeclared) {
            // Anything that escapes, including the ShowAdException, is rethrown unchanged without
            // showAd declaring it.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void deliverResult(final Object o, final ResultCallback3 resultCallback3) {
        final ReferrerInfo referrer = (ReferrerInfo) o;
    }

    @Override
    public final File getFile() {
        // This works only for instances built with the File constructor.
        return (File) this.value;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast do nothing at runtime, so the original throwable is thrown as
        // is. Callers write throw sneakyThrow(...) so the compiler treats the call site as ending
        // there.
        throw (T) thrown;
    }
}
