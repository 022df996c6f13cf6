/*
 * Reads fields out of a 32-bit MPEG audio frame header and derives the frame's byte length and its
 * sample count from lookup tables. Both functions keep no state. They pull the version, layer,
 * bitrate index, sample-rate index and padding out of the header by shifting and masking. They
 * return -1 for any header whose fields are rejected.
 */
package unnamed

object Mp3Frames {
    @JvmField
    val MIME_TYPES: Array<String> =
        arrayOf("audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg")

    /**
     * Indexed by the two sample-rate bits, where index 3 is rejected before lookup; frameLength
     * then divides the chosen rate by 2 or 4 depending on the version field.
     */
    @JvmField
    val SAMPLE_RATES: IntArray =
        intArrayOf(44100, 48000, 32000)

    /**
     * Each bitrate table has 14 entries and is read at bitrateIndex - 1, so the accepted indices 1
     * to 14 map onto positions 0 to 13.
     */
    @JvmField
    val BITRATES_MPEG1_L1: IntArray =
        intArrayOf(
            32000,
            64000,
            96000,
            128000,
            160000,
            192000,
            224000,
            256000,
            288000,
            320000,
            352000,
            384000,
            416000,
            448000
        )

    @JvmField
    val BITRATES_MPEG1_L2: IntArray =
        intArrayOf(
            32000,
            48000,
            56000,
            64000,
            80000,
            96000,
            112000,
            128000,
            144000,
            160000,
            176000,
            192000,
            224000,
            256000
        )

    @JvmField
    val BITRATES_MPEG1_L3: IntArray =
        intArrayOf(
            32000,
            48000,
            56000,
            64000,
            80000,
            96000,
            112000,
            128000,
            160000,
            192000,
            224000,
            256000,
            320000,
            384000
        )

    @JvmField
    val BITRATES_MPEG2_L3: IntArray =
        intArrayOf(
            32000,
            40000,
            48000,
            56000,
            64000,
            80000,
            96000,
            112000,
            128000,
            160000,
            192000,
            224000,
            256000,
            320000
        )

    @JvmField
    val BITRATES_MPEG2_L1: IntArray =
        intArrayOf(
            8000,
            16000,
            24000,
            32000,
            40000,
            48000,
            56000,
            64000,
            80000,
            96000,
            112000,
            128000,
            144000,
            160000
        )

    /**
     * Returns the frame length in bytes, or -1 when the sync bits, version, layer, bitrate index
     * or sample-rate index fail their checks.
     */
    @JvmStatic
    fun frameLength(header: Int): Int {
        // The frame sync bits (top 11 bits) must all be set.
        if ((-2097152 and header) != -2097152) {
            return -1
        }
        // Version field value 1 is rejected; below, 3 keeps the table rate, 2 halves it and 0
        // quarters it.
        val version = (header ushr 19) and 3
        if (version == 1) {
            return -1
        }
        val layer = (header ushr 17) and 3
        if (layer == 0) {
            return -1
        }
        val bitrateIndex = (header ushr 12) and 15
        if (bitrateIndex == 0 || bitrateIndex == 15) {
            return -1
        }
        val sampleRateIndex = (header ushr 10) and 3
        if (sampleRateIndex == 3) {
            return -1
        }
        var sampleRate = SAMPLE_RATES[sampleRateIndex]
        // For example, sample-rate index 1 with version 0 gives 48000 / 4 = 12000.
        if (version == 2) {
            sampleRate /= 2
        } else if (version == 0) {
            sampleRate /= 4
        }
        val padding = (header ushr 9) and 1
        // Layer field 3 uses a factor of 12 and multiplies the slot count by 4; with version 3,
        // bitrate index 1, sample-rate index 0 and no padding, 32000 * 12 / 44100 = 8 in integer
        // division, then (8 + 0) * 4 = 32 bytes.
        if (layer == 3) {
            val intArray = if (version == 3) BITRATES_MPEG1_L1 else BITRATES_MPEG1_L2
            return (intArray[bitrateIndex - 1] * 12 / sampleRate + padding) * 4
        }
        // Version 3 reads BITRATES_MPEG1_L3 for layer 2 and BITRATES_MPEG2_L3 otherwise; every
        // other version reads BITRATES_MPEG2_L1.
        val bitrate = if (version == 3) {
            if (layer == 2) BITRATES_MPEG1_L3[bitrateIndex - 1] else BITRATES_MPEG2_L3[bitrateIndex - 1]
        } else {
            BITRATES_MPEG2_L1[bitrateIndex - 1]
        }
        // The version-3 call passes the bitrate first and a fixed 144 second, while the other call
        // passes 72 for layer 1 or 144 otherwise as its first argument.
        if (version == 3) {
            return Mp3Math.frameSize(bitrate, 144, sampleRate, padding)
        }
        return Mp3Math.frameSize(if (layer == 1) 72 else 144, bitrate, sampleRate, padding)
    }

    /**
     * Applies the same field checks as frameLength, ignores padding, and maps the layer field to a
     * sample count: layer 1 gives 1152 for version 3 and 576 otherwise, layer 2 gives 1152, and
     * layer 3 gives 384.
     */
    @JvmStatic
    fun samplesPerFrame(header: Int): Int {
        if ((-2097152 and header) != -2097152) {
            return -1
        }
        val version = (header ushr 19) and 3
        if (version == 1) {
            return -1
        }
        val layer = (header ushr 17) and 3
        if (layer == 0) {
            return -1
        }
        val bitrateIndex = (header ushr 12) and 15
        if (bitrateIndex == 0 || bitrateIndex == 15 || ((header ushr 10) and 3) == 3) {
            return -1
        }
        return if (layer == 1) {
            if (version == 3) 1152 else 576
        } else if (layer == 2) {
            1152
        } else {
            384
        }
    }
}
