/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding build step generates
 * into an app; there is no such step here (the data-binding runtime and compiler are not served).
 * The app's bindings and mappers pass it along (under the renamed names BindingComponent / hc0) and
 * never call a member on it: the app has no instance binding adapters, so it declares none.
 */
package androidx.databinding;

/** The set of binding-adapter instances handed to bindings; this app needs none. */
public interface DataBindingComponent {
}
