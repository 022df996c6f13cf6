/*
 * Runs one of four jobs chosen by type against the target object, which must be of the matching
 * class. Type 0 collects signals for a ConfigHolder's params. Type 1 builds a Bundle of
 * per-adapter SDK and adapter versions. Type 2 takes a snapshot of the device's network state. Any
 * other type performs a PendingAction and returns null.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class InfoCallable implements Callable {
    /**
     * Selects the branch in call(). Each branch casts target to the class it expects, so a
     * mismatched type and target throw ClassCastException.
     */
    public final int type;

    public final Object target;

    public InfoCallable(int type, Object object) {
        this.type = type;
        target = object;
    }

    @Override
    public final Object call() throws Exception {
        switch (type) {
            case 0:
                ConfigHolder configHolder = (ConfigHolder) target;
                return AppContext.INSTANCE.signalCollector.collect(configHolder.params);
            case 1:
                OneTimeSignalTask oneTimeSignalTask = (OneTimeSignalTask) target;
                // Adapter names come from one semicolon-separated flag value. For example, "a;b"
                // yields adapters a and b, each keyed by its name in the result bundle.
                List<String> list = Arrays.asList(((String) ComponentHolder.INSTANCE.tertiary.get(Flags.ADAPTER_NAMES)).split(";"));
                Bundle bundle = new Bundle();
                for (String string : list) {
                    AdapterWrapper adapterWrapper;
                    Bundle bundle2;
                    // Adapters that fail to load or prepare are left out
                    try {
                        adapterWrapper = oneTimeSignalTask.adapterRegistry.getAdapter(string, new JSONObject());
                        try {
                            adapterWrapper.adapter.prepare();
                        } catch (Throwable th) {
                            throw new AdapterException(th);
                        }
                        bundle2 = new Bundle();
                    } catch (AdapterException e) {
                        continue;
                    }

                    // The two version lookups are independent. A failing getSdkVersion still lets
                    // the adapter version be tried, and a null version just leaves its key out.
                    try {
                        VersionInfo versionInfo;
                        try {
                            versionInfo = adapterWrapper.adapter.getSdkVersion();
                        } catch (Throwable th) {
                            throw new AdapterException(th);
                        }
                        if (versionInfo != null) {
                            bundle2.putString("sdk_version", versionInfo.toString());
                        }
                    } catch (AdapterException e) {
                    }

                    try {
                        VersionInfo versionInfo;
                        try {
                            versionInfo = adapterWrapper.adapter.getAdapterVersion();
                        } catch (Throwable th) {
                            throw new AdapterException(th);
                        }
                        if (versionInfo != null) {
                            bundle2.putString("adapter_version", versionInfo.toString());
                        }
                    } catch (AdapterException e) {
                    }
                    // Any adapter that loaded and prepared is added, even with an empty bundle
                    // when neither version was available.
                    bundle.putBundle(string, bundle2);
                }
                return new AdapterVersionsInfo(bundle);
			case 2:
				NetworkStateSource networkStateSource = (NetworkStateSource) target;
				Context context = networkStateSource.context;
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
				String networkOperator = telephonyManager.getNetworkOperator();
				int phoneType = telephonyManager.getPhoneType();
				// networkType stays -2 when the app lacks ACCESS_NETWORK_STATE, becomes -1 when
				// there is no active network, and otherwise takes the platform type. detailedState
				// stays -1 unless a network is active.
				int networkType = -2;
				int detailedState = -1;
				boolean isActiveNetworkMetered = false;
				if (DeviceUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
					ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
					NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
					if (activeNetworkInfo != null) {
						networkType = activeNetworkInfo.getType();
						detailedState = activeNetworkInfo.getDetailedState().ordinal();
					} else {
						networkType = -1;
					}
					// Metered status is queried only with the permission; without it the signal
					// reports false.
					isActiveNetworkMetered = connectivityManager.isActiveNetworkMetered();
				}
				// The subtype is fetched whether or not the permission check passed.
				int networkSubtype = AppContext.INSTANCE.networkHelper.getNetworkSubtype(context);
				
				return new NetworkStateSignal(
					networkType,
					networkSubtype,
					phoneType,
					detailedState,
					networkOperator,
					isActiveNetworkMetered
				);
			default:
                ((PendingAction) target).perform();
                return null;
        }
    }
}
