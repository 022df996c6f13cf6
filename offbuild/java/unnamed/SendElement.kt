/*
 * Channel send waiter that holds an element and the sender's continuation. A close resumes it with
 * the close cause or ChannelClosedException, and tryResumeSend returns RESUME_TOKEN only when the
 * continuation accepted the resume.
 */
package unnamed

internal open class SendElement<out E>(
  element: Any?,
  private val continuation: ContinuationCallback<Unit>
) : Send() {
  override val pendingValue: E = element as E

  override fun resumeSendClosed(closed: ClosedChannel<*>) {
    continuation.resumeWith(Result.failure(closed.cause ?: ChannelClosedException()))
  }

  override fun tryResumeSend(): Any? =
      continuation.tryResume(Unit, null)
          ?.let { ResumeTokens.RESUME_TOKEN }

  override fun completeResumeSend() = continuation.completeResume(ResumeTokens.RESUME_TOKEN)

  override fun toString(): String =
      "${this::class.java.simpleName}@${DebugStrings.identityHex(this)}($pendingValue)"
}
