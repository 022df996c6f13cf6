/*
 * Abstract item exposing a label plus selected and visible flags for subclasses to supply.
 */
package unnamed;

public abstract class SettingsItem {
    abstract public String getLabel();
	abstract public boolean isSelected();
	abstract public boolean isVisible();
}
