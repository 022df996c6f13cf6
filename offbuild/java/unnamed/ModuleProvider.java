package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * Factory whose get() builds one of three objects, chosen by caseId, from the values of its
 * primary and secondary providers. The one-argument constructor fixes case 2 and uses
 * DefaultProviders.DEFAULT as the secondary provider. The four-argument constructor sets all
 * fields, including fallback. get() never reads fallback.
 */
public final class ModuleProvider implements Factory {
    public final int caseId;
    public final Provider3 primary;
    public final Provider3 secondary;
    public Provider3 fallback;

    public ModuleProvider(Provider3 provider3) {
        FixedProvider defaultProvider = DefaultProviders.DEFAULT;
        this.caseId = 2;
        this.primary = provider3;
        this.secondary = defaultProvider;
    }

    @Override
    public final Object get() {
        int caseId = this.caseId;
        Provider3 secondary = this.secondary;
        Provider3 primary = this.primary;
        // Any caseId other than 0 or 1 takes the default branch, so the one-argument constructor's
        // value 2 lands there.
        switch (caseId) {
            case 0: {
                SignalSource signalSource = (SignalSource) primary.get();
                SignalSettings signalSettings = (SignalSettings) secondary.get();
                TaskSource taskSource = ExecutorFactory.create();
                // Each value built here passes through ProvideChecks.checkProvided before it is
                // used or returned.
                ProvideChecks.checkProvided(taskSource);
                return new SignalTask(signalSource.config, signalSettings, taskSource);
            }
            case 1: {
                Context context = (Context) primary.get();
                // Here secondary is cast rather than read through get(), so in case 1 it must be a
                // ClockProvider or a ClassCastException is thrown.
                Settings2 settings2 = ((ClockProvider) secondary).provide();
                return new SettingsSignalTask(settings2);
            }
            default: {
                AdEventListener adEventListener = (AdEventListener) primary.get();
                TaskSource sharedTaskSource = SharedExecutors.main;
                ProvideChecks.checkProvided(sharedTaskSource);
                // Pairs the listener from primary with the shared main task source into the
                // returned set.
                Set set = ListenerSets.of(adEventListener, sharedTaskSource);
                ProvideChecks.checkProvided(set);
                return set;
            }
        }
    }

    public ModuleProvider(Provider3 primary, Provider3 secondary, Factory fallbackProvider, int caseId) {
        this.caseId = caseId;
        this.primary = primary;
        this.secondary = secondary;
        this.fallback = fallbackProvider;
    }
}
