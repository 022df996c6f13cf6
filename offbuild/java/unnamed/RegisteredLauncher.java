/*
 * Launcher bound to one key in an ActivityResultRegistry. Launching looks up the request code
 * registered for that key, marks the key as launched and passes code, contract and input to the
 * registry's b method. Unregistering hands the key back to the registry.
 */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;

public final class RegisteredLauncher extends ResultLauncher<Object> {

	public final ResultContract contract;
	public final String key;
	public final ActivityResultRegistry registry;

	public RegisteredLauncher(final ActivityResultRegistry registry, final String key,
			final ResultContract contract) {
		super();
		this.registry = registry;
		this.key = key;
		this.contract = contract;
	}

	@Override
	public final void launch2(final Object input) {
		final Integer requestCode;
		// When the registry has no request code for the key, launch ends in IllegalStateException
		// naming the contract and input.
		requestCode = (Integer)this.registry.mKeyToRc.get(this.key);
		final ResultContract _contract = this.contract;
		if (requestCode != null) {
			final ActivityResultRegistry _this_contract = this.registry;
			// The key is added before the call and removed again if the call throws, so a failed
			// launch does not leave the key marked as launched.
			_this_contract.mLaunchedKeys.add(this.key);
			try {
				_this_contract.b(requestCode, _contract, input);
			} catch (final Exception _e) {
				_this_contract.mLaunchedKeys.remove(this.key);
				throw _e;
			}
			return;
		}
		throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + _contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
	}

	public final void unregister() {
		this.registry.unregister(this.key);
	}
}
