/*
 * Reads fields in the Protocol Buffers wire format from a ByteReader for a MessageSchema, which
 * calls readTag and then the reader matching each field. A tag packs the field number above three
 * wire-type bits, and lastTag keeps the full tag so later reads can check the type. Repeated
 * scalars are accepted either as separately tagged values or as one packed length-delimited block.
 * When an unpacked run ends on another field's tag, that tag is parked in pendingTag for the next
 * readTag. Nested messages use a byte limit and a depth count on the ByteReader; groups use
 * endGroupTag.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class RepeatedFieldReader {
    /**
     * Source of all bytes; the constructor stores this reader into input.reader, so the two
     * objects refer to each other.
     */
    public final ByteReader input;
    /**
     * Full tag of the field being read, wire type included. List readers leave it on the field's
     * tag while they peek ahead, and readTag compares it with 0 and endGroupTag.
     */
    public int lastTag;
    /**
     * Tag that closes the group currently being read, or 0 when no group is open; readTag treats a
     * match as the end of the fields.
     */
    public int endGroupTag;
    /**
     * A tag already consumed from input by a repeated-field reader but not yet handed out; 0 means
     * none is pending.
     */
    public int pendingTag = 0;

    /**
     * Rejects a null input with NullPointerException before any field is set, then links the input
     * back to this reader.
     */
    public RepeatedFieldReader(ByteReader input) {
        if (input == null) {
            throw new NullPointerException("input");
        }
        this.input = input;
        this.input.reader = this;
    }

    /**
     * Advances to the next field and returns its number, leaving the full tag in lastTag, which
     * checkWireType, readGroup and every list reader inspect.
     */
    public int readTag() throws IOException {
        // A list reader that stopped at another field's tag has already consumed it from the
        // input; returning it here keeps that field from being lost, and resetting to 0 makes the
        // following call read fresh bytes.
        if (pendingTag != 0) {
            lastTag = pendingTag;
            pendingTag = 0;
        } else {
            lastTag = input.readTag();
        }
        // Integer.MAX_VALUE marks the end of the input or of the current group
        if (lastTag == 0 || lastTag == endGroupTag) {
            return Integer.MAX_VALUE;
        }
        // Drops the wire-type bits: for tag 26, 26 >>> 3 is 3, so field 3 is returned, while 26 &
        // 7 is 2, length-delimited.
        return lastTag >>> TAG_TYPE_BITS;
    }

    /**
     * Checks that the current field is length-delimited, then reads its payload as a ByteChunk;
     * the bytes and string list readers use it for each element.
     */
    public ByteChunk readBytes() throws IOException {
        checkWireType(WIRETYPE_LENGTH_DELIMITED);
        return input.readBytes();
    }

    /**
     * Reads a length-prefixed nested message: the varint size becomes a byte limit on the input, a
     * fresh instance from the schema is filled through this same reader, made immutable and
     * returned. Because the schema reads through this reader, lastTag and pendingTag are shared
     * with the nested parse.
     */
    public Object readMessage(MessageSchema schema, ExtensionRegistry extensionRegistry)
            throws IOException {
        int size = input.readUInt32();
        // Checked before the depth is raised, so a message at depth 99 still passes and becomes
        // 100 during its merge, while the next nested level is refused.
        if (input.recursionDepth >= 100) {
            throw new InvalidProtoException("Protocol message had too many levels of nesting.  May be malicious.  Use CodedInputStream.setRecursionLimit() to increase the depth limit.");
        }
        // The value pushLimit returns is kept and handed back to popLimit at the end, so the
        // enclosing message's bound is put back once this one is done.
        int oldLimit = input.pushLimit(size);
        Object target = schema.newInstance();
        // Raised after the size check and instance creation and lowered after checkLastTagWas, so
        // it counts the messages whose merge is in progress.
        ++input.recursionDepth;
        schema.mergeFrom(target, this, extensionRegistry);
        schema.makeImmutable(target);
        // Passes 0 to checkLastTagWas: the nested merge must have ended on tag 0, not on an
        // end-group tag, which readTag also reports as Integer.MAX_VALUE.
        input.checkLastTagWas(0);
        --input.recursionDepth;
        input.popLimit(oldLimit);
        return target;
    }

    /**
     * Reads a group, a nested message closed by an end-group tag instead of a length. It must
     * follow a readTag that returned a start-group field, since the end tag is built from
     * lastTag's field number.
     */
    public Object readGroup(MessageSchema schema, ExtensionRegistry extensionRegistry)
            throws IOException {
        final int prevEndGroupTag = endGroupTag;
        // For field 5 the start tag is 5<<3|3 = 43 and the end tag built here is 5<<3|4 = 44;
        // readTag returns Integer.MAX_VALUE when it meets 44, which ends the nested merge.
        endGroupTag = makeTag(lastTag >>> TAG_TYPE_BITS, WIRETYPE_END_GROUP);
        Object target;
        try {
            target = schema.newInstance();
            schema.mergeFrom(target, this, extensionRegistry);
            schema.makeImmutable(target);
            // The merge can also stop on tag 0 at the end of input; only a stop on the matching
            // end tag counts as a complete group, anything else is a parse failure.
            if (lastTag != endGroupTag) {
                throw InvalidProtoException.parseFailure();
            }
        } finally {
            // Restored in finally so that after a nested group, or an exception, readTag again
            // recognises the enclosing group's end tag, or 0 outside any group.
            endGroupTag = prevEndGroupTag;
        }
        return target;
    }

    /**
     * Compares only the low three bits of lastTag, so it checks the field from the latest readTag;
     * lastTag 26 passes for type 2 and fails for type 0.
     */
    public void checkWireType(int requiredWireType) throws IOException {
        if ((lastTag & TAG_TYPE_MASK) != requiredWireType) {
            throw InvalidProtoException.invalidWireType();
        }
    }

    /**
     * Used after a packed varint block: the read loop stops once the position reaches or passes
     * the block end, so equality proves the last element ended exactly on the boundary. For a
     * 3-byte block starting at 10 the end is 13; a final varint ending at 14 fails as truncated.
     */
    public void checkReadLimit(int bytesLimit) throws IOException {
        if (input.getTotalBytesRead() != bytesLimit) {
            throw InvalidProtoException.truncatedMessage();
        }
    }

    /**
     * Wire types sit in the low TAG_TYPE_BITS bits of each tag; these numbers are the Protocol
     * Buffers encoding values and decoding depends on them.
     */
    private static final int TAG_TYPE_BITS = 3;
    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_FIXED64 = 1;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;
    private static final int WIRETYPE_START_GROUP = 3;
    private static final int WIRETYPE_END_GROUP = 4;
    private static final int WIRETYPE_FIXED32 = 5;

    /**
     * Evaluates to 7, binary 111, which isolates the wire type from a tag.
     */
    private static final int TAG_TYPE_MASK = (1 << TAG_TYPE_BITS) - 1;
    /**
     * Builds a full tag from its parts; field 2 with WIRETYPE_LENGTH_DELIMITED gives 2<<3|2 = 18.
     */
    private static final int makeTag(final int fieldNumber, final int wireType) {
        return (fieldNumber << TAG_TYPE_BITS) | wireType;
    }

    /**
     * Validates a packed fixed64 block length: it must be a multiple of 8, tested as the low three
     * bits being zero, so 24 passes as three values and 20, with 20 & 7 = 4, throws.
     */
    public static final void checkFixed64Tag(int fixed64Length) throws IOException {
        if ((((fixed64Length & 0x07)) != 0)) {
            throw InvalidProtoException.parseFailure();
        }
    }

    /**
     * Same check for four-byte elements: 12 & 3 = 0 passes as three values, 10 & 3 = 2 throws.
     */
    public static final void checkFixed32Tag(int fixed32Length) throws IOException {
        if ((((fixed32Length & 0x03)) != 0)) {
            throw InvalidProtoException.parseFailure();
        }
    }

    /**
     * Appends a repeated int32 field to target, accepting a run of separately tagged varints or a
     * single packed length-delimited block. It is called with lastTag already on the field's first
     * occurrence. An IntList gets primitive addInt calls; any other List receives boxed Integer
     * values.
     */
    public void readInt32List(List target) throws IOException {
        if (target instanceof IntList) {
            IntList list  = (IntList) target;
            // The encoding is taken from the tag already read rather than from the schema, so
            // either form is accepted for the same field.
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    // Unpacked run: the first value follows the tag already consumed, and after
                    // each value the next tag is fetched through input.readTag directly, which
                    // leaves lastTag on this field so the loop condition keeps matching repeats.
                    do {
                        list.addInt(input.readInt32());
                        // At end of input there is no following tag, so nothing is parked and the
                        // next readTag reads from the input itself.
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    // The first differing tag, such as the next field's, is already consumed;
                    // storing it lets readTag return it next instead of skipping that field.
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    // Packed form: a varint byte count followed by the values with no tags between
                    // them.
                    int bytes = input.readUInt32();
                    // Absolute end position of the block: with 20 bytes read so far and a 4-byte
                    // block, values are read until the total reaches 24.
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    // Reading continues while the position is short of the end; an element that
                    // runs past the end is caught by checkReadLimit.
                    do {
                        list.addInt(input.readInt32());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        target.add(input.readInt32());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readInt32());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Mirrors readInt32List for 64-bit varints: a LongList gets primitive addLong calls, any other
     * List boxed Long values, and a packed block must end exactly at its byte count.
     */
    public void readInt64List(List target) throws IOException {
        if (target instanceof LongList) {
            LongList list = (LongList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        list.addLong(input.readInt64());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addLong(input.readInt64());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        target.add(input.readInt64());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readInt64());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Same tag handling as readInt32List, with each varint decoded by readUInt32 and stored as an
     * int.
     */
    public void readUInt32List(List target) throws IOException {
        if (target instanceof IntList) {
            IntList list  = (IntList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        list.addInt(input.readUInt32());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addInt(input.readUInt32());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        target.add(input.readUInt32());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readUInt32());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * 64-bit counterpart of readUInt32List, filling a LongList directly or a plain List with boxed
     * Long values.
     */
    public void readUInt64List(List target) throws IOException {
        if (target instanceof LongList) {
            LongList list = (LongList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        list.addLong(input.readUInt64());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addLong(input.readUInt64());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        target.add(input.readUInt64());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readUInt64());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Same structure as readInt32List, decoding each value with readSInt32; both the unpacked run
     * and the packed block are accepted.
     */
    public void readSInt32List(List target) throws IOException {
        if (target instanceof IntList) {
            IntList list  = (IntList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        list.addInt(input.readSInt32());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addInt(input.readSInt32());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        target.add(input.readSInt32());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readSInt32());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Counterpart of readSInt32List for 64-bit values, using readSInt64 and LongList.addLong when
     * the target allows it.
     */
    public void readSInt64List(List target) throws IOException {
        if (target instanceof LongList) {
            LongList list = (LongList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        list.addLong(input.readSInt64());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addLong(input.readSInt64());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        target.add(input.readSInt64());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readSInt64());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Reads repeated four-byte values: a separately tagged value must carry WIRETYPE_FIXED32,
     * while the packed form is still WIRETYPE_LENGTH_DELIMITED.
     */
    public void readFixed32List(List target) throws IOException {
        if (target instanceof IntList) {
            IntList list  = (IntList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_FIXED32:
                    do {
                        list.addInt(input.readFixed32());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    // Rejects a block that cannot hold a whole number of four-byte values before
                    // anything is added; a 16-byte block holds four values.
                    checkFixed32Tag(bytes);
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addInt(input.readFixed32());
                    } while (input.getTotalBytesRead() < oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_FIXED32:
                    do {
                        target.add(input.readFixed32());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    checkFixed32Tag(bytes);
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readFixed32());
                    } while (input.getTotalBytesRead() < oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Eight-byte version of readFixed32List: tagged values use WIRETYPE_FIXED64 and a packed
     * length must pass checkFixed64Tag, e.g. 32 bytes for four longs.
     */
    public void readFixed64List(List target) throws IOException {
        if (target instanceof LongList) {
            LongList list = (LongList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_FIXED64:
                    do {
                        list.addLong(input.readFixed64());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    checkFixed64Tag(bytes);
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addLong(input.readFixed64());
                    } while (input.getTotalBytesRead() < oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_FIXED64:
                    do {
                        target.add(input.readFixed64());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    checkFixed64Tag(bytes);
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readFixed64());
                    } while (input.getTotalBytesRead() < oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Signed four-byte values decoded by readSFixed32; tag and length handling match
     * readFixed32List.
     */
    public void readSFixed32List(List target) throws IOException {
        if (target instanceof IntList) {
            IntList list  = (IntList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_FIXED32:
                    do {
                        list.addInt(input.readSFixed32());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    checkFixed32Tag(bytes);
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addInt(input.readSFixed32());
                    } while (input.getTotalBytesRead() < oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_FIXED32:
                    do {
                        target.add(input.readSFixed32());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    checkFixed32Tag(bytes);
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readSFixed32());
                    } while (input.getTotalBytesRead() < oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Signed eight-byte values read by readSFixed64, with checkFixed64Tag guarding the packed
     * length.
     */
    public void readSFixed64List(List target) throws IOException {
        if (target instanceof LongList) {
            LongList list = (LongList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_FIXED64:
                    do {
                        list.addLong(input.readSFixed64());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    checkFixed64Tag(bytes);
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addLong(input.readSFixed64());
                    } while (input.getTotalBytesRead() < oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_FIXED64:
                    do {
                        target.add(input.readSFixed64());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    checkFixed64Tag(bytes);
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readSFixed64());
                    } while (input.getTotalBytesRead() < oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Floats use the four-byte fixed encoding, so a tagged value must carry WIRETYPE_FIXED32 and a
     * packed block length must be a multiple of 4; a FloatList avoids boxing each float.
     */
    public void readFloatList(List target) throws IOException {
        if (target instanceof FloatList) {
            FloatList list  = (FloatList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_FIXED32:
                    do {
                        list.addFloat(input.readFloat());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    checkFixed32Tag(bytes);
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addFloat(input.readFloat());
                    } while (input.getTotalBytesRead() < oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_FIXED32:
                    do {
                        target.add(input.readFloat());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    checkFixed32Tag(bytes);
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readFloat());
                    } while (input.getTotalBytesRead() < oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Doubles use the eight-byte fixed encoding: tagged values need WIRETYPE_FIXED64, and a packed
     * length such as 24 covers three doubles; any other List receives boxed Double values.
     */
    public void readDoubleList(List target) throws IOException {
        if (target instanceof DoubleList) {
            DoubleList list = (DoubleList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_FIXED64:
                    do {
                        list.addDouble(input.readDouble());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    checkFixed64Tag(bytes);
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addDouble(input.readDouble());
                    } while (input.getTotalBytesRead() < oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_FIXED64:
                    do {
                        target.add(input.readDouble());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    checkFixed64Tag(bytes);
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readDouble());
                    } while (input.getTotalBytesRead() < oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Booleans are read as varints, so the varint paths apply; a packed block is checked with
     * checkReadLimit, and a BoolList takes primitive addBoolean calls.
     */
    public void readBoolList(List target) throws IOException {
        if (target instanceof BoolList) {
            BoolList list = (BoolList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        list.addBoolean(input.readBool());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addBoolean(input.readBool());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        target.add(input.readBool());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readBool());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Strings are read one per tag, so only the length-delimited wire type is accepted. When
     * checkUtf8 is false and target is a StringList, elements are stored as raw ByteChunk values
     * from readBytes; otherwise each is decoded to a String, through readStringRequireUtf8 when
     * checkUtf8 is true.
     */
    public void readStringList(List target, boolean checkUtf8) throws IOException {
        int tag = lastTag & TAG_TYPE_MASK;
        // Checked once before any element is read; a wrong wire type throws
        // InvalidWireTypeException and leaves target untouched.
        if (tag != WIRETYPE_LENGTH_DELIMITED) {
            throw new InvalidWireTypeException();
        }
        // With checkUtf8 set this branch is not taken even for a StringList, so every element then
        // goes through readStringRequireUtf8.
        if (target instanceof StringList && !checkUtf8) {
            final StringList list = (StringList) target;
            int nextTag;
            do {
                list.addBytes(readBytes());
                if (input.isAtEnd()) {
                  return;
                }
                nextTag = input.readTag();
            } while (nextTag == lastTag);
            pendingTag = nextTag;
            return;
        }
        int nextTag;
        do {
            String value;
            if (checkUtf8) {
                checkWireType(WIRETYPE_LENGTH_DELIMITED);
                value = input.readStringRequireUtf8();
            } else {
                checkWireType(WIRETYPE_LENGTH_DELIMITED);
                value = input.readString();
            }
            target.add(value);
            if (input.isAtEnd()) {
              return;
            }
            nextTag = input.readTag();
        } while (nextTag == lastTag);
        pendingTag = nextTag;
    }

    /**
     * Reads repeated bytes fields one tagged element at a time through readBytes, parking the
     * first differing tag in pendingTag like the other unpacked readers.
     */
    public void readBytesList(List list) throws IOException {
        int tag = lastTag & TAG_TYPE_MASK;
        if (tag != WIRETYPE_LENGTH_DELIMITED) {
            throw InvalidProtoException.invalidWireType();
        }
        int nextTag;
        do {
            list.add(readBytes());
            if (input.isAtEnd()) {
              return;
            }
            nextTag = input.readTag();
        } while (nextTag == lastTag);
        pendingTag = nextTag;
    }

    /**
     * Enum values are varints and are stored as their raw int numbers, in either the unpacked or
     * the packed form; nothing here checks them against known constants.
     */
    public void readEnumList(List target) throws IOException {
        if (target instanceof IntList) {
            IntList list  = (IntList) target;
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        list.addInt(input.readEnum());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        list.addInt(input.readEnum());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        } else {
            int tag = lastTag & TAG_TYPE_MASK;
            int nextTag;
            switch (tag) {
                case WIRETYPE_VARINT:
                    do {
                        target.add(input.readEnum());
                        if (input.isAtEnd()) {
                            return;
                        }
                        nextTag = input.readTag();
                    } while (nextTag == lastTag);
                    pendingTag = nextTag;
                    return;
                case WIRETYPE_LENGTH_DELIMITED:
                    int bytes = input.readUInt32();
                    final int oldLimit = input.getTotalBytesRead() + bytes;
                    do {
                        target.add(input.readEnum());
                    } while (input.getTotalBytesRead() < oldLimit);
                    checkReadLimit(oldLimit);
                    return;
                default:
                    throw InvalidProtoException.invalidWireType();
            }
        }
    }

    /**
     * Reads consecutive occurrences of a repeated message field, each length-delimited and parsed
     * by readMessage with the same schema.
     */
    public void readMessageList(List target, final MessageSchema schema, final ExtensionRegistry extensionRegistry)
            throws IOException {
        // Copied into a local because the nested parse inside readMessage overwrites lastTag.
        final int tag = lastTag;
        if ((tag & TAG_TYPE_MASK) != WIRETYPE_LENGTH_DELIMITED) {
            throw new InvalidWireTypeException();
        }
        int nextTag;
        do {
            target.add(readMessage(schema, extensionRegistry));
            // The nested merge runs through this reader and can leave pendingTag set; the run then
            // stops so that tag is not overwritten by a freshly read one.
            if (input.isAtEnd() || pendingTag != 0) {
              return;
            }
            nextTag = input.readTag();
        } while (nextTag == tag);
        pendingTag = nextTag;
    }

    /**
     * Group counterpart of readMessageList: each element begins with a start-group tag and is read
     * by readGroup up to its matching end tag. The starting tag is kept locally because readGroup
     * leaves lastTag on the end tag, and the run stops early when pendingTag is already set.
     */
    @Deprecated
    public void readGroupList(
            List target,
            final MessageSchema schema,
            final ExtensionRegistry extensionRegistry)
            throws IOException {
        final int tag = lastTag;
        if ((tag & TAG_TYPE_MASK) != WIRETYPE_START_GROUP) {
            throw new InvalidWireTypeException();
        }
        int nextTag;
        do {
            target.add(readGroup(schema, extensionRegistry));
            if (input.isAtEnd() || pendingTag != 0) {
              return;
            }
            nextTag = input.readTag();
        } while (nextTag == tag);
        pendingTag = nextTag;
    }
}
