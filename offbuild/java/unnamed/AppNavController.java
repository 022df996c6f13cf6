/*
 * NavController subclass that adds nothing; its constructor only passes the context to the
 * superclass.
 */
package unnamed;

import android.content.Context;

import androidx.navigation.NavController;

public final class AppNavController extends NavController {
    public AppNavController(Context context) {
        super(context);
    }
}
