/*
 * Callback contract for reading and replacing a list of PurchaseFragmentItem entries and for
 * setting an int state.
 */
package unnamed;

import java.util.ArrayList;

public interface ItemsCallback {
    ArrayList<PurchaseFragmentItem> getItems();

    void setState(int i);

    void update(ArrayList<PurchaseFragmentItem> arrayList, String str, Boolean flag);
}
