/*
 * Single-method callback that is handed one boolean, the new checked state.
 */
package unnamed;

public interface BooleanCallback {
    void onChanged(boolean isChecked);
}
