/*
 * Defines a cancellation exception tied to a Job, compared by message, job and cause, with
 * hashCode built from the same three values so equal instances hash alike. It records no stack
 * trace, and the job field is transient, so Java serialization leaves it out. toString appends the
 * job to the standard text.
 */
package unnamed

import java.util.concurrent.CancellationException

/**
 * Cancellation exception that carries the cancelled [job].
 */
public class JobCancellationException(
    message: String,
    cause: Throwable?,
    /**
     * The job that was cancelled.
     */
    @Transient public val job: Job
) : CancellationException(message) {

    init {
        if (cause != null) initCause(cause)
    }

    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException &&
                other.message == message &&
                other.job == job &&
                other.cause == cause

    override fun hashCode(): Int =
        (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override fun fillInStackTrace(): Throwable {
        // Skip capturing the stack trace
        stackTrace = arrayOf()
        return this
    }


    public override fun toString(): String = super.toString() + "; job=$job"
}
