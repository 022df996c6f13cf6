/*
 * ViewModel that keeps the Application instance so lifecycle-scoped code can reach an app-wide
 * context.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import android.annotation.SuppressLint;
import android.app.Application;

public class ApplicationViewModel extends ViewModel {
    @SuppressLint({"StaticFieldLeak"})
    public final Application application;

    public ApplicationViewModel(Application application) {
        this.application = application;
    }
}
