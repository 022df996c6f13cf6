package unnamed;

import android.view.View;

/**
 * The click listener that a binding sets on its views: a click goes to the binding's own
 * onClick, which reads the bound item and forwards the click to it.
 */
public final class ClickCallback implements View.OnClickListener {
    /**
     * Implemented by the binding that owns the clicked views.
     */
    public interface Listener {
        void onClick(View view);
    }

    public final Listener listener;

    public ClickCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
