package unnamed;

import java.util.ArrayList;

public interface ItemsCallback {
    ArrayList getItems();

    void setState(int i);

    /**
     * flag is a boxed Boolean, so callers may pass null.
     */
    void update(ArrayList arrayList, String str, Boolean flag);
}
