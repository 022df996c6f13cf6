/*
 * Groups several small operations behind four interfaces. It runs an undelivered-element handler
 * and folds its failures into one exception, unwraps a Wrapper, creates a JCA Cipher with or
 * without an explicit provider, and reads the remote config. Shared instances are kept in static
 * fields.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.List;

import javax.crypto.Cipher;

public class CipherFactory implements CipherProvider, ComposeContentHolder, ShapeWriter, Observer {
    public static final byte[] EMPTY_BYTES = new byte[0x0];
    public static final CipherFactory INSTANCE2 = new CipherFactory();
    public static final CipherFactory INSTANCE3 = new CipherFactory();
    public static final CipherFactory INSTANCE4 = new CipherFactory();
    public static final IntHolder INSTANCE5 = new IntHolder(0x1);

    /**
     * If no exception is passed in, or the passed one already has the handler's error as its
     * cause, returns a new exception wrapping that error. Otherwise adds the error to the passed
     * exception as suppressed and returns it. On success the passed value, possibly null, comes
     * back unchanged.
     */
    public static final UndeliveredHandlerException callUndeliveredHandler(UnitFunction4 handler, Object obj, UndeliveredHandlerException undelivered) {
        try {
            handler.invoke(obj);
        } catch (Throwable error) {
            if (undelivered == null || undelivered.getCause() == error) {
                return new UndeliveredHandlerException(Messages.format("Exception in undelivered element handler for ", obj), error);
            }
            ThrowableUtils.addSuppressedSafely(undelivered, error);
        }
        return undelivered;
    }

    @Override
    public Object decode(Wrapper wrapper) {
        return wrapper.unwrap();
    }

    @Override
    public Object getCipher(String transformation, Provider provider) throws GeneralSecurityException {
        // A null provider falls back to the provider search Cipher.getInstance does for the
        // transformation alone.
        return (provider == null)
                ? Cipher.getInstance(transformation)
                : Cipher.getInstance(transformation, provider);
    }

    @Override
    public Object provide() {
        // Reading the field makes sure PendingTasks is initialized
        List pendingTasks = PendingTasks.INSTANCE;
        return RemoteConfigHolder.INSTANCE.get().getConfig();
    }

    public int validate(ComposableSlot slot, Object value) {
        throw null;
    }
}
