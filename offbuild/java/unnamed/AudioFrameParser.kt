/*
 * Singleton that reads and writes a sync-frame audio header, and also acts as a codec adapter
 * factory, stack trace trimmer and value supplier. parseFrameHeader pulls fields from a BitReader
 * in a fixed order and uses frameLengthTable to get samples per frame. writeFrameHeader emits the
 * seven-byte escaped-length form that the parser reads back. trim makes one pass over a trace,
 * remembering where each frame was last seen.
 */
package unnamed

import android.graphics.Outline

object AudioFrameParser: CodecAdapter.Factory, StackTraceTrimmer, ValueSupplier {
    @JvmField
    val frameCounter = FrameCounterState()

    @JvmField
    val sampleRateHelper = SampleRateState()
    @JvmField
    val frameLengthTable = intArrayOf(2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048)

    // Reads a sync frame header into sample rate, frame size and samples per frame
    @JvmStatic
    fun parseFrameHeader(reader: BitReader): FrameInfo {
        val syncWord = reader.readBits(16)
        val baseFrameLength = reader.readBits(16)
        val totalFrameLength: Int
        val headerBytes: Int
        // Length 0xFFFF is an escape: the real length follows in 24 bits, and the header is 7
        // bytes instead of 4.
        if (baseFrameLength == 0xFFFF) {
            headerBytes = 7
            totalFrameLength = reader.readBits(24)
        } else {
            headerBytes = 4
            totalFrameLength = baseFrameLength
        }
        // Sync word 0xAC41 adds two more bytes to the total; e.g. 0xAC41 with length 1000 gives
        // 1000 + 4 + 2 = 1006.
        val headerOffset = if (syncWord == 0xAC41) 2 else 0
        val finalFrameLength = totalFrameLength + headerBytes + headerOffset

        val rateCode = reader.readBits(2)
        // Value 3 is followed by 2-bit groups, each ended by a flag bit saying whether another
        // group follows; all are discarded.
        if (rateCode == 3) {
            do {
                reader.readBits(2)
            } while (reader.readBit())
        }
        val pcmFrameNumber = reader.readBits(10)
        // The 3-bit field is read only when the flag before it is set, because && short-circuits,
        // so the reader position depends on that flag.
        if (reader.readBit() && reader.readBits(3) > 0) {
            reader.skipBits(2)
        }
        val sampleRate = if (!reader.readBit()) 44100 else 48000
        val codedFrameRateIndex = reader.readBits(4)
        val pcmFrameLength: Int
        if (sampleRate == 44100 && codedFrameRateIndex == 13) {
            val lenIdx = 13
            pcmFrameLength = frameLengthTable[lenIdx]
        } else if (sampleRate == 48000 && codedFrameRateIndex < 14) {
            val lenIdx = codedFrameRateIndex
            val base = frameLengthTable[lenIdx]
            // Position within a five-frame cycle decides whether one sample is added; e.g. index 8
            // at frame number 12 gives position 2, so 800 + 1 = 801.
            val pos = pcmFrameNumber % 5
            val adjust = when (pos) {
                2 -> (codedFrameRateIndex == 8 || codedFrameRateIndex == 11)
                1, 3 -> (codedFrameRateIndex == 3 || codedFrameRateIndex == 8)
                4 -> (codedFrameRateIndex == 3 || codedFrameRateIndex == 8 || codedFrameRateIndex == 11)
                else -> false
            }
            pcmFrameLength = if (adjust) base + 1 else base
        } else {
            pcmFrameLength = 0
        }
        return FrameInfo(sampleRate, finalFrameLength, pcmFrameLength)
    }


    fun isValidTimestamp(timestamp: Long): Boolean {
        throw NullPointerException()
    }

    fun getOutline(): Outline {
        throw NullPointerException()
    }

    @JvmStatic
    fun writeFrameHeader( frameCount: Int, out: ByteData) {
        out.reset(7)
        val data = out.data
        // Sync 0xAC40 adds no extra bytes, and the 0xFFFF escape makes frameCount a 24-bit
        // big-endian length; bits above 24 are dropped, e.g. 0x012345 becomes 01 23 45.
        data[0] = 0xAC.toByte()
        data[1] = 0x40.toByte()
        data[2] = 0xFF.toByte()
        data[3] = 0xFF.toByte()
        data[4] = ((frameCount shr 16) and 0xFF).toByte()
        data[5] = ((frameCount shr 8) and 0xFF).toByte()
        data[6] = (frameCount and 0xFF).toByte()
    }

    fun release() {
        throw NullPointerException()
    }

    override fun createAdapter(
        configuration: CodecAdapter.Configuration
    ): CodecAdapter {
        return CodecAdapterImpl(
            configuration.codecInfo,
            configuration.mediaFormat,
            configuration.format,
            configuration.surface,
            configuration.crypto
        )
    }

    // Collapses repeated cycles of frames; a cycle is copied again only while fewer than 10 runs were kept
    override fun trim(
        elements: Array<StackTraceElement?>?
    ): Array<StackTraceElement?>? {
        val counts = HashMap<StackTraceElement?, Int>()
        val trace: Array<StackTraceElement?> = elements as Array<StackTraceElement?>
        val stack = arrayOfNulls<StackTraceElement>(trace.size)
        var outputIdx = 0
        var phase = 1
        var i = 0

        while (i < trace.size) {
            val frame = trace[i]
            var j = i
            var repeated = false

            val seenIndex = counts[frame]
            if (seenIndex != null) {
                val start = seenIndex
                // Because the map holds the last index of each frame, the gap back to it is a
                // candidate cycle length; it counts only if the next phaseCount frames match the
                // ones before.
                val phaseCount = i - start
                val mirrorStart = i + phaseCount

                if (mirrorStart <= trace.size) {
                    var allEqual = true
                    for (k in 0 until phaseCount) {
                        if (trace[start + k] != trace[i + k]) {
                            allEqual = false
                            break
                        }
                    }

                    if (allEqual) {
                        // Phase starts at 1, so at most nine repeats follow the first run: a
                        // two-frame cycle seen 20 times keeps 10 runs, which is 20 frames.
                        if (phase < 10) {
                            System.arraycopy(trace, i, stack, outputIdx, phaseCount)
                            outputIdx += phaseCount
                            phase++
                        }
                        j += (phaseCount - 1)
                        repeated = true
                    }
                }
            }

            if (!repeated) {
                stack[outputIdx++] = trace[i]
                phase = 1
            }
            counts[frame] = i
            i = j + 1
        }

        // When nothing was dropped, the caller gets its own array back rather than a copy.
        return if (outputIdx < trace.size) stack.copyOf(outputIdx) else elements
    }

    override fun supply(): Any {
        return RemoteConfigHolder.instance.provider().value()
    }

}
