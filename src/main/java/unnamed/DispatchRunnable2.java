/*
 * Runnable that casts its target to TemplateHomeFragment and opens that fragment's image picker,
 * whatever kind it holds.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable2 implements Runnable {
	public final int kind;
	public final Object target;

	public DispatchRunnable2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			// kind 1; any other kind also lands here.
			default:
				// target must be a TemplateHomeFragment, or this cast throws.
				TemplateHomeFragment host = (TemplateHomeFragment) this.target;
				Intrinsics.checkNotNullParameter(host, "this$0");
				host.openImagePicker();
				return;
		}
	}
}
