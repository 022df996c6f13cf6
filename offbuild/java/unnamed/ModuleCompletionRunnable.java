/*
 * A ModuleTask that tells the split-install service that a module finished within a session.
 * notifyModuleCompleted packs the session id and module name into a Bundle. It then calls the
 * service with the installer's package name, ModuleInstaller.optionsBundle() and a
 * ModuleCompletionTask that carries the same session, module, listener callback and result code
 * for the reply. A RemoteException is logged and not rethrown.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class ModuleCompletionRunnable extends ModuleTask {
    public final ListenerCallback callback;
    public final String moduleName;
    public final int resultCode;
    public final int sessionId;
    public final ModuleInstaller sessionManager;

    public ModuleCompletionRunnable(ModuleInstaller moduleInstaller, ListenerCallback taskCallback, int i, String str, ListenerCallback listenerCallback, int i2) {
        // taskCallback goes to ModuleTask, while the separate listenerCallback is kept for the
        // reply task.
        super(taskCallback);
        this.sessionManager = moduleInstaller;
        this.sessionId = i;
        this.moduleName = str;
        this.callback = listenerCallback;
        this.resultCode = i2;
    }

    @Override // unnamed.ModuleTask
    public final void notifyModuleCompleted() {
        try {
            ModuleInstaller moduleInstaller = this.sessionManager;
            ServiceProxy splitInstallService = moduleInstaller.connection.service;
            String packageName = moduleInstaller.packageName;
            int i = this.sessionId;
            String str = this.moduleName;
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", i);
            bundle.putString("module_name", str);
            splitInstallService.notifyModuleCompleted(packageName, bundle, ModuleInstaller.optionsBundle(), new ModuleCompletionTask(this.sessionManager, this.callback, this.sessionId, this.moduleName, this.resultCode));
        } catch (RemoteException e) {
            ModuleInstaller.logger.error("notifyModuleCompleted", e);
        }
    }
}
