/*
 * Holds one Long built by SizePacking, starting from pack(0, 0).
 */
package unnamed

abstract class PackedSizeHolder {
    var packedValue: Long = SizePacking.pack(0, 0)
}
