package unnamed

public interface BufferedChannel<E> : ChannelSender<E>, ChannelReceiver<E> {

    /**
     * The bounds passed to systemProp allow 1 through Int.MAX_VALUE - 1.
     */
    public companion object DEFAULTS {
        /**
         * Default buffer capacity, configured with the
         * `kotlinx.coroutines.channels.defaultBuffer` system property; 64 by default.
         */
        public val DEFAULT_BUFFER: Int = systemProp(
            "kotlinx.coroutines.channels.defaultBuffer",
            64, 1, Int.MAX_VALUE - 1L
        ).toInt()
    }
}
