/*
 * Supplies the view held by its ViewModule each time b is called, after passing it to f15.l.
 */
package unnamed;

import android.view.View;

public final class ViewProvider implements ln8 {
  public final ViewModule viewHolder;

  public ViewProvider(ViewModule viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public final Object b() {
    View view = viewHolder.view;
    f15.l(view);
    return view;
  }
}
