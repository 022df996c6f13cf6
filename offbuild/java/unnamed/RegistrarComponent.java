/*
 * Chooses a registrar by the index given at construction whenever components are requested.
 */
package unnamed;

import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.storage.StorageRegistrar;

public final class RegistrarComponent implements RegistrarFactory {

    public final int index;

    public RegistrarComponent(int index) {
        this.index = index;
    }

    @Override
    public final Object getComponents(ComponentLookup container) {
        // Index 0 goes to DatabaseRegistrar.a, and any other value, including a negative one, goes
        // to StorageRegistrar.a; both receive the same container.
        switch (index) {
            case 0: {
                return DatabaseRegistrar.a(container);
            }
            default: {
                return StorageRegistrar.a(container);
            }
        }
    }
}
