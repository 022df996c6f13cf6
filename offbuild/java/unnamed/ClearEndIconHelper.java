package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/** Shows the configured end icon of the {@link TextInputLayout} without click or long-click handling. */
public final class ClearEndIconHelper extends EndIconHandler {

  public ClearEndIconHelper(TextInputLayout textInputLayout, int customEndIconResId) {
    super(textInputLayout, customEndIconResId);
  }

  @Override
  public final void resetEndIcon() {
    int endIconResId = this.endIconResId;
    TextInputLayout textInputLayout = layout;
    // Clearing both listeners leaves the icon inert, so handlers set for an earlier end-icon mode
    // stop firing.
    textInputLayout.setEndIconDrawable(endIconResId);
    textInputLayout.setEndIconOnClickListener(null);
    textInputLayout.setEndIconOnLongClickListener(null);
  }
}
