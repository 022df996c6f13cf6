package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * The binding adapters that the layouts' bindings call from executeBindings. Members are added as
 * the bindings that call them come into the build.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /**
     * Tab texts: the tab whose view id is selectedId shows white, the others gray. A null id
     * selects none.
     */
    public static void setColor(TextView view, Integer selectedId) {
        boolean selected = selectedId != null && view.getId() == selectedId;
        view.setTextColor(selected ? Color.WHITE : Color.GRAY);
    }

    /**
     * VISIBLE when shown, GONE otherwise.
     */
    public static void setVisible(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * The colour target tabs of the text screen: the same as setColor, for an id that is never null.
     */
    public static void setSelectedIndex(TextView view, int selectedId) {
        setColor(view, selectedId);
    }

    /**
     * The colour/gradient tabs of the text screen: the same as setColor.
     */
    public static void setIndexValue(TextView view, Integer selectedId) {
        setColor(view, selectedId);
    }

    /**
     * VISIBLE when shown, INVISIBLE otherwise: a hidden view keeps its place in the layout.
     */
    public static void setShown(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Slider labels: the text as given, a null text shows nothing.
     */
    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    /**
     * Tool buttons (the erase tools' draw / erase): selected when the view id is selectedId. A null
     * id selects none.
     */
    public static void bindValue(View view, Integer selectedId) {
        view.setSelected(selectedId != null && view.getId() == selectedId);
    }

    /**
     * The erase tools' blend mode list: the same as setVisible.
     */
    public static void bindFlag(View view, boolean shown) {
        setVisible(view, shown);
    }
}
