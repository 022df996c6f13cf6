/*
 * Serializable Supplier whose get returns the one object it was built with on every call;
 * equality, hash and text all come from that object.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier2 implements Supplier, Serializable {
    public final Object instance;

    public ConstantSupplier2(Object instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return this.instance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ConstantSupplier2) {
            Object object = ((ConstantSupplier2) obj).instance;
            Object current = this.instance;
            // The reference check comes first, so two null instances count as equal. Otherwise the
            // held object's own equals decides.
            if (current == object || (current != null && current.equals(object))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array, so a null instance hashes to 31 instead of throwing.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.ofInstance(");
        sb.append(this.instance);
        sb.append(")");
        return sb.toString();
    }
}
