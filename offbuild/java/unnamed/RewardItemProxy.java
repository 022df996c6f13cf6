/*
 * Client proxy for a remote reward item interface. Each getter sends a transaction with its own
 * code, 1 for the type string and 2 for the amount, reads one value from the reply and recycles
 * the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardItemProxy extends InterfaceProxy implements RewardItemSource {

	public RewardItemProxy(final IBinder binder) {
		super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem",binder);
	}

	@Override
	public final String getType() throws RemoteException {
		final Parcel reply = transactAndRead(1, obtainRequest());
		final String type = reply.readString();
		reply.recycle();
		return type;
	}

	@Override
	public final int getAmount() throws RemoteException {
		final Parcel reply = transactAndRead(2, obtainRequest());
		final int amount = reply.readInt();
		reply.recycle();
		return amount;
	}
}
