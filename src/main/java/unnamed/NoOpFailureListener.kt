package unnamed

/** No-op listener. */
class NoOpFailureListener : FailureListener {
  /**
   * Failures are dropped: nothing is logged or rethrown.
   */
  override fun onFailure(e: Exception) {}
}
