/*
 * Injects the host activity's dependencies once, on the first onAction call.
 */
package unnamed;

import com.welvaria.photoeditor.MainActivity;

public final class MainActivityCallback implements ActivityCallback {

  public final ActivityHost activity;

  public MainActivityCallback(ActivityHost activity) {
    this.activity = activity;
  }

  @Override
  public final void onAction() {
    ActivityHost host = this.activity;
    if (!host.injected) {
      // The flag is set before injecting, so later calls skip the block.
      host.injected = true;
      MainActivityInjector injector = (MainActivityInjector) host.getComponent();
      MainActivity mainActivity = (MainActivity) host;
      injector.inject();
    }
  }
}
