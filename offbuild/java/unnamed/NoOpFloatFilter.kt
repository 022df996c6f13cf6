/*
 * Converter from a color space to itself; its convert leaves values unchanged.
 */
package unnamed

class NoOpFloatFilter(colorSpace: ColorSpace) : ColorConverter(colorSpace, colorSpace, 1) {
    override fun convert(p0: FloatArray) {}
}
