/*
 * Contract for running a view transition inside a parent and for setting a visibility value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface VisibilityTransition {
    void transition(ViewGroup parent, View view);

    void setVisibility(int visibility);
}
