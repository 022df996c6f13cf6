/*
 * Creates a WorkManager ListenableWorker by loading a class by name and calling its (Context,
 * WorkerParameters) constructor. A failure to load or construct is logged under TAG and yields
 * null instead of an exception. A worker that reports it has already been used causes an
 * IllegalStateException.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public abstract class ReflectiveWorkerFactory
{
    public static final String TAG;

    static {
        TAG = WorkLogger.tagWithPrefix("WorkerFactory");
    }

    public final ListenableWorker createWorker2(final Context context, final String className, final WorkerParameters workerParameters) {
        final String tag = ReflectiveWorkerFactory.TAG;
        ListenableWorker worker = null;
        Class<? extends ListenableWorker> subclass;
        try {
            // asSubclass throws ClassCastException when the class is not a ListenableWorker. That
            // error is caught here together with a missing class, and both leave subclass null.
            subclass = Class.forName(className).asSubclass(ListenableWorker.class);
        }
        catch (final Throwable t) {
            WorkLogger.get().error(tag, StringHelper.concat("Invalid class: ", className), t);
            subclass = null;
        }
        if (subclass != null) {
            try {
                // The class must declare a constructor taking exactly (Context, WorkerParameters).
                // A missing or failing constructor is logged and leaves worker null.
                worker = subclass.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, workerParameters);
            }
            catch (final Throwable t) {
                WorkLogger.get().error(tag, StringHelper.concat("Could not instantiate ", className), t);
            }
        }
        // Only a non-null worker is checked, so a failed creation returns null without this error.
        if (worker != null && worker.isUsed()) {
            final String message = String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", this.getClass().getName(), className);
            throw new IllegalStateException(message);
        }
        return worker;
    }
}
