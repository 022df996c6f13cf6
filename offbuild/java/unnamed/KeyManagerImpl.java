/*
 * Adapts a KeyTypeManager to the KeyManager2 interface, handing out PrimitiveManagerImpl wrappers
 * around it.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class KeyManagerImpl implements KeyManager2 {

    public final KeyTypeManager keyset;

    public KeyManagerImpl(KeyTypeManager keysetManager) {
        keyset = keysetManager;
    }

    @Override
    public final PrimitiveManager getPrimitive(Class clazz) throws GeneralSecurityException {
        // An IllegalArgumentException from PrimitiveManagerImpl for an unsupported class is
        // rethrown as a checked GeneralSecurityException, with the original as its cause.
        try {
            return new PrimitiveManagerImpl(this.keyset, clazz);
        } catch (IllegalArgumentException cause) {
            throw new GeneralSecurityException("Primitive type not supported", cause);
        }
    }

    @Override
    public final PrimitiveManager getPrimary() {
        KeyTypeManager fullKeyTypeManager = this.keyset;
        // The primary wrapper is built for the manager's primaryPrimitive class.
        return new PrimitiveManagerImpl(fullKeyTypeManager, fullKeyTypeManager.primaryPrimitive);
    }

    @Override
    public final Class getKeysetClass() {
        return this.keyset.getClass();
    }

    @Override
    public final Set getKeys() {
        // Returns the primitiveFactories map's key set, which is a view of that map rather than a
        // snapshot.
        return this.keyset.primitiveFactories.keySet();
    }

    @Override
    public final Class getPrimitiveType() {
        return null;
    }
}
