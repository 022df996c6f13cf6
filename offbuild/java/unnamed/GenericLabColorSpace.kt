/*
 * Converts three-component colours to L*a*b* with a and back with c, using the CIE L*a*b*
 * cube-root and cube formulas scaled by the three entries of j32.e. Both methods overwrite and
 * return the array passed in, so a caller that still needs the input must pass a copy.
 */
package unnamed

import kotlin.math.pow

class GenericLabColorSpace :
    ez("Generic L*a*b*", bz.c, 15) {

    /**
     * Example: if v equals j32.e, every ratio is 1, so fx = fy = fz = 1, L = 116 - 16 = 100 and a
     * = b = 0.
     */
    override fun a(v: FloatArray): FloatArray {
        val xr = v[0] / j32.e[0]
        val yr = v[1] / j32.e[1]
        val zr = v[2] / j32.e[2]

        val fx = if (xr > 0.008856452f) {
            xr.pow(0.33333334f)
        } else {
            (7.787037f * xr) + 0.13793103f
        }

        val fy = if (yr > 0.008856452f) {
            yr.pow(0.33333334f)
        } else {
            (7.787037f * yr) + 0.13793103f
        }

        val fz = if (zr > 0.008856452f) {
            zr.pow(0.33333334f)
        } else {
            (7.787037f * zr) + 0.13793103f
        }

        val fxy = (fx - fy) * 500f // a
        val fyz = (fy - fz) * 200f // b

        v[0] = gl6.c(116f * fy - 16f, 0.0f, 100f) // L
        v[1] = gl6.c(fxy, -128f, 128f)
        v[2] = gl6.c(fyz, -128f, 128f)

        return v
    }

    /**
     * L, a and b first go through gl6.c with bounds 0..100 and -128..128. Then L = 100 with a = b
     * = 0 gives fx = fy = fz = 1, which returns the j32.e entries.
     */
    override fun c(colorCode: FloatArray): FloatArray {
        colorCode[0] = gl6.c(colorCode[0], 0.0f, 100f) // L
        colorCode[1] = gl6.c(colorCode[1], -128f, 128f) // a
        colorCode[2] = gl6.c(colorCode[2], -128f, 128f) // b

        val b = colorCode[2]
        val fy = (colorCode[0] + 16.0f) / 116.0f
        val fx = colorCode[1] * 0.002f + fy
        val fz = fy - b * 0.005f

        val xr =
            if (fx > 0.20689656f) fx * fx * fx else (fx - 0.13793103f) * 0.12841855f
        val yr =
            if (fy > 0.20689656f) fy * fy * fy else (fy - 0.13793103f) * 0.12841855f
        val zr =
            if (fz > 0.20689656f) fz * fz * fz else (fz - 0.13793103f) * 0.12841855f

        colorCode[0] = xr * j32.e[0] // x
        colorCode[1] = yr * j32.e[1] // y
        colorCode[2] = zr * j32.e[2] // z

        return colorCode
    }
}
