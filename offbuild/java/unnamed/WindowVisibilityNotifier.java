/*
 * Runnable that dispatches a windowVisibilityChanged event whose isVisible value is the string
 * form of the flag fixed at construction, for example "true".
 */
package unnamed;

public final class WindowVisibilityNotifier implements Runnable {
    public final EventDispatcher dispatcher;
    public final boolean visible;

    public WindowVisibilityNotifier(EventDispatcher dispatcher, boolean z) {
        this.dispatcher = dispatcher;
        this.visible = z;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.dispatcher;
        String[] strArr = {"isVisible", String.valueOf(this.visible)};
        dispatcher.dispatch("windowVisibilityChanged", strArr);
    }
}
