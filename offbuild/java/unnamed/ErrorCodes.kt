/*
 * Holds shared channel tokens and stateless checks: bundlesEqual compares two Bundles deeply, and
 * matchesFrame validates one frame header in a reader's buffer against a StreamSpec. matchesFrame
 * reads fields in a fixed order, calls lengthForType for a size field that may consume more bytes,
 * and ends with a table-driven checksum. It advances the reader and writes a count into the given
 * Item even when it later returns false.
 */
package unnamed

import android.os.Bundle
import java.lang.reflect.Array

/**
 * Channel state tokens and helper checks.
 */
object ErrorCodes : ResumableCallback {
    val EMPTY: ChannelToken = ChannelToken("EMPTY")
    val OFFER_SUCCESS: ChannelToken = ChannelToken("OFFER_SUCCESS")
    val OFFER_FAILED: ChannelToken = ChannelToken("OFFER_FAILED")
    val POLL_FAILED: ChannelToken = ChannelToken("POLL_FAILED")
    val ENQUEUE_FAILED: ChannelToken = ChannelToken("ENQUEUE_FAILED")
    val ON_CLOSE_HANDLER_INVOKED: ChannelToken = ChannelToken("ON_CLOSE_HANDLER_INVOKED")

    // Maps a size key to a length; keys 6 and 7 read it from the reader, unknown keys give -1.
    fun lengthForType(ballType: Int, elevations: BracketedReader): Int {
        return when (ballType) {
            1 -> 192
            2,
            3,
            4,
            5 -> 576 shl (ballType - 2)
            6 -> 1 + elevations.readUnsignedByte()
            7 -> 1 + elevations.readUnsignedShort()
            in 8..15 -> 256 shl (ballType - 8)
            else -> -1
        }
    }

    /**
     * Two null Bundles are equal and one null is not. Equal sizes plus every key of the first
     * being present in the second means the key sets match, and then each value pair must match,
     * recursing into nested Bundles and comparing arrays element by element.
     */
    fun bundlesEqual(thisBundle: Bundle?, otherBundle: Bundle?): Boolean {
        if (thisBundle != null && otherBundle != null) {
            if (thisBundle.size() != otherBundle.size()) {
                return false
            } else {
                for (key in thisBundle.keySet()) {
                    if (!otherBundle.containsKey(key)) {
                        return false
                    }

                    val thisValue: Any? = thisBundle.get(key)
                    val otherValue: Any? = otherBundle.get(key)
                    if (thisValue != null && otherValue != null) {
                        if (thisValue is Bundle) {
                            if (otherValue !is Bundle || !bundlesEqual(thisValue, otherValue)) {
                                return false
                            }
                        } else if (thisValue.javaClass.isArray) {
                            val thisLength = Array.getLength(thisValue)
                            if (!otherValue.javaClass.isArray ||
                                thisLength != Array.getLength(otherValue)
                            ) {
                                return false
                            }

                            for (index in 0 until thisLength) {
                                if (Array.get(thisValue, index) != Array.get(otherValue, index)) {
                                    return false
                                }
                            }
                        } else if (thisValue != otherValue) {
                            return false
                        }
                    } else if (thisValue != null || otherValue != null) {
                        return false
                    }
                }

                return true
            }
        } else {
            return thisBundle == null && otherBundle == null
        }
    }

    fun matchesFrame(reader: BracketedReader, qpf2Header: StreamSpec, qpfStart: Int, metadata: Item): Boolean {
        val frameStart = reader.position
        val frameHeader = reader.readUnsignedInt()
        // The top 16 bits must equal qpfStart exactly; the lower 16 bits hold the fields split out
        // below.
        val qpfByte = frameHeader ushr 16
        if (qpfByte != qpfStart.toLong()) {
            return false
        }

        val isBigEndian = qpfByte and 0x01L == 0x01L
        val contentEncoding = (frameHeader shr 12 and 0x0FL).toInt()
        val contentFooterSize = (frameHeader shr 8 and 0x0FL).toInt()
        val samplingPoints = (frameHeader shr 4 and 0x0FL).toInt()
        val version = (frameHeader shr 1 and 0x07L).toInt()
        // Values 8 to 10 need groupCount 2 and values above 10 fail; values 0 to 7 must equal
        // groupCount minus 1, so 1 passes only with groupCount 2.
        if (if (samplingPoints > 0x07) samplingPoints > 0x0A || qpf2Header.groupCount != 2 else samplingPoints != qpf2Header.groupCount - 1) {
            return false
        }

        if (version != 0x00 && version != qpf2Header.versionKey) {
            return false
        }

        val compressed = frameHeader and 0x01L == 0x01L
        if (compressed) {
            return false
        }

        var quantizedTotal: Long
        try {
            quantizedTotal = reader.readVariableLong()
        } catch (e: NumberFormatException) {
            return false
        }
        // This is stored before the remaining checks run; for example, 5 with maxLength 4096
        // becomes 20480 when the low bit of qpfByte is clear.
        metadata.value = if (isBigEndian) quantizedTotal else qpf2Header.maxLength * quantizedTotal
        // This runs after the variable-length read because keys 6 and 7 consume the next bytes; -1
        // or a length over maxLength rejects the frame.
        val sectionLength = lengthForType(contentEncoding, reader)
        if (sectionLength == -1 || sectionLength > qpf2Header.maxLength) {
            return false
        }

        // A value of 0 skips this check and 1 to 11 must equal rateKey. 12 reads a byte times
        // 1000, 13 a short as is and 14 a short times 10, each compared with rate, so 12 with byte
        // 44 needs rate 44000; 15 rejects.
        if (contentFooterSize != 0) {
            if (contentFooterSize <= 11) {
                if (contentFooterSize != qpf2Header.rateKey) {
                    return false
                }
            } else {
                val currentElevation = qpf2Header.rate
                if (contentFooterSize == 12) {
                    if (reader.readUnsignedByte() * 1000 != currentElevation) {
                        return false
                    }
                } else if (contentFooterSize <= 14) {
                    val value = reader.readUnsignedShort()
                    if ((if (contentFooterSize == 14) value * 10 else value) != currentElevation) {
                        return false
                    }
                } else {
                    return false
                }
            }
        }

        // The byte read last is a checksum over the header bytes before it.
        val integerId = reader.readUnsignedByte()

        val end = reader.position
        val data = reader.data
        var crc = 0
        // The loop stops before the final byte so the checksum itself is left out of the sum.
        for (index in frameStart until end - 1) {
            crc = Crc.table[crc xor (data[index].toInt() and 0xff)]
        }
        return integerId == crc
    }

    override fun release(o: Any) {
        (o as ChannelHandle).release()
    }
}
