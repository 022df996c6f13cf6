/*
 * Shared listener that ignores every dialog click; INSTANCE can be reused wherever one is
 * required.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

  public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
  }
}
