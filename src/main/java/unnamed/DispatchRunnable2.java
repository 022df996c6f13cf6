package unnamed;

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
			case 0:
				((androidx.emoji2.text.f.b) obj).c();
				return;
			default:
				PickerHost host = (PickerHost) obj;
				int i2 = PickerHost.DEFAULT_VALUE;
				NullChecks.checkParameter(host, "this$0");
				host.openImagePicker();
				return;
		}
	}
}
