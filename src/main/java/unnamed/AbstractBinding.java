/*
 * Data-binding base that holds a secondary view and a primary object for subclasses; only the
 * three-argument constructor sets the secondary view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBinding extends ViewDataBinding {

    public Object secondaryView;
    public Object primaryObject;


    public AbstractBinding(View rootView, Object bindingSource) {
        super(0, rootView, bindingSource);
    }

    public AbstractBinding(Object bindingSource, View rootView, View secondaryView) {
        super(0, rootView, bindingSource);
        this.secondaryView = secondaryView;
    }

}
