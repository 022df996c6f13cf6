package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable2 implements Runnable {
	public final int kind;
	public final Object target;

	public DispatchRunnable2(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final void run() {
		int i = this.kind;
		Object obj = this.target;
		switch (i) {
			// kind 1; any other kind also lands here.
			default:
				TemplateHomeFragment host = (TemplateHomeFragment) obj;
				Intrinsics.checkNotNullParameter(host, "this$0");
				host.openImagePicker();
				return;
		}
	}
}
