/*
 * A data binding base for a list screen that exposes the title and subtitle texts, progress bar,
 * empty and content layouts, recycler view and the bound AdStatusViewModel. The constructor
 * assigns views by parameter position, which differs from field order.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;

    public final LinearLayout emptyLayout;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * The constructor does not set this field, so it stays null until assigned.
     */
    public AdStatusViewModel mViewModel;

    public ItemListBinding(Object obj, View view, TextView textView, LinearLayout linearLayout, ProgressBar progressBar, TextView textView2, LinearLayout linearLayout2, RecyclerView recyclerView) {
        super(4, view, obj);
        // The first TextView and first LinearLayout are the title and empty layout. The second of
        // each are the subtitle and content layout.
        this.titleView = textView;
        this.emptyLayout = linearLayout;
        this.progressBar = progressBar;
        this.subtitleView = textView2;
        this.contentLayout = linearLayout2;
        this.recyclerView = recyclerView;
    }
}
