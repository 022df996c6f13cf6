/*
 * Callback that receives either a raw list of items or a list of names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract interface ListCallback2 {
    public abstract void onItemsReceived(ArrayList items);

    public abstract void onNamesReceived(List<String> names);
}
