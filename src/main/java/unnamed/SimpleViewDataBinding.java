/*
 * Abstract data-binding class that holds eight view references from one layout, each stored once
 * by the constructor in a final field. Unlike PhotoEditorBinding, it has no view model field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleViewDataBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout actionLayout;

    /**
     * thumbnailView and footerLayout are declared after a blank line but are assigned in the same
     * way as the other fields.
     */
    public final ImageView thumbnailView;
    public final LinearLayout footerLayout;

    public SimpleViewDataBinding(Object _bindingComponent, View _root,
            TextView titleView, ImageView leftIcon, ImageView rightIcon,
            ConstraintLayout rootLayout, LinearLayout contentLayout, LinearLayout actionLayout,
            ImageView thumbnailView, LinearLayout footerLayout) {

        // Passes 0 where PhotoEditorBinding passes 9, along with the root view and the binding
        // component, before any field is assigned.
        super(0, _root, _bindingComponent);
        this.titleView = titleView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.thumbnailView = thumbnailView;
        this.footerLayout = footerLayout;
    }
}
