/*
 * An IllegalStateException whose message always reads "Channel was closed".
 */
package unnamed

class ChannelClosedException : IllegalStateException("Channel was closed")
