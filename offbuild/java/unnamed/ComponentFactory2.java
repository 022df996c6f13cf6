/*
 * Builds one of four kinds of object from two injected providers, choosing which by the kind value
 * fixed at construction. Each get call asks the providers again and returns a new instance, so the
 * providers passed in must hold the types that the chosen case casts them to.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.concurrent.Executor;

public final class ComponentFactory2 implements Factory {

    public final int kind;
    public final Provider3 firstProvider;
    public final Provider3 secondProvider;

    public ComponentFactory2(Provider3 firstProvider, Provider3 secondProvider, int i) {
        this.kind = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Any kind other than 0, 1 or 2, such as 3 or -1, falls to the default branch and builds a
        // PackageLoader.
        int i = this.kind;
        Provider3 second = this.secondProvider;
        Provider3 first = this.firstProvider;
        switch (i) {
            case 0:
                {
                    TaskConfig taskConfig = (TaskConfig) first.get();
                    Executor executor = (Executor) second.get();
                    return new ExecutorTaskScheduler(taskConfig, executor);
                }
            case 1:
                {
                    String cacheName = (String) first.get();
                    ConfigStore configStore = (ConfigStore) second.get();
                    return new NamedCache(cacheName, configStore);
                }
            case 2:
                {
                    SessionHandle handle = (SessionHandle) first.get();
                    // Unlike the other cases, the second provider is not asked for a value here;
                    // it must itself be a HolderSource, or the cast throws ClassCastException.
                    OptionsProvider options = ((HolderSource) second).getOptions();
                    return new SessionTracker(handle, options);
                }
            default:
                {
                    ApplicationInfo applicationInfo = ((PackageInfoHolder) first).get();
                    PackageInfo packageInfo = (PackageInfo) second.get();
                    return new PackageLoader(applicationInfo, packageInfo);
                }
        }
    }
}
