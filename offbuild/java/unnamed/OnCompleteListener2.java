/*
 * Receives a PendingTask through its single onComplete method.
 */
package unnamed;

public interface OnCompleteListener2<ResultT> {
	void onComplete(PendingTask task);
}
