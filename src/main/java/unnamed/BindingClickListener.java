package unnamed;

import android.view.View;

/**
 * Click listener of the item bindings: forwards each click to the binding that created it, which
 * then passes it to its item's listener.
 */
public final class BindingClickListener implements View.OnClickListener {

    public interface Listener {
        void onViewClicked(View view);
    }

    private final Listener listener;

    public BindingClickListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onViewClicked(view);
    }
}
