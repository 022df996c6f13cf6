/*
 * Converts three-component colors between Oklab and the space on the far side of the lmsToXyz and
 * xyzToLms tables. Both methods write into the passed array and return that same array. c applies
 * nf2.l with oklabToLms, cubes each component, then applies nf2.l with lmsToXyz. a walks the same
 * path backward and takes cube roots in the middle. The two reverse tables are built once from the
 * forward ones with nf2.h when the companion object is set up.
 */
package unnamed

import kotlin.math.pow

class OklabColorSpace : ez("Oklab", LongKeys.THIRD_KEY, 17) {
    override fun c(values: FloatArray): FloatArray {
        // Lightness is given the bounds 0..1 and the other two components the bounds -2..2, before
        // any conversion.
        values[0] = gl6.c(values[0], 0.0f, 1.0f)
        values[1] = gl6.c(values[1], -2.0f, 2.0f)
        values[2] = gl6.c(values[2], -2.0f, 2.0f)
        nf2.l(oklabToLms, values)
        values[0] = values[0].toDouble().pow(3.0f.toDouble()).toFloat()
        values[1] = values[1].toDouble().pow(3.0f.toDouble()).toFloat()
        values[2] = values[2].toDouble().pow(3.0f.toDouble()).toFloat()
        nf2.l(lmsToXyz, values)
        return values
    }

    override fun a(values: FloatArray): FloatArray {
        nf2.l(xyzToLms, values)
        values[0] = values[0].toDouble().pow(0.33333334f.toDouble()).toFloat()
        values[1] = values[1].toDouble().pow(0.33333334f.toDouble()).toFloat()
        values[2] = values[2].toDouble().pow(0.33333334f.toDouble()).toFloat()
        nf2.l(lmsToOklab, values)
        return values
    }

    companion object {
        val lmsToOklab: FloatArray
        val lmsToXyz: FloatArray
        val oklabToLms: FloatArray
        val xyzToLms =
            nf2.j(
                floatArrayOf(
                    0.818933f,
                    0.0329845441f,
                    0.0482003f,
                    0.36186674f,
                    0.9293119f,
                    0.26436627f,
                    -0.12885971f,
                    0.03614564f,
                    0.6338517f
                ),
                nf2.d(
                    ColorAdaptationMatrices.whitePointAdaptation.matrix,
                    floatArrayOf(0.964212f, 1.0f, 0.8251883f),
                    floatArrayOf(0.95042855f, 1.0f, 1.0889004f)
                )
            )

        /**
         * This block must stay below the xyzToLms initializer, because companion members
         * initialize in textual order and nf2.h needs xyzToLms already built.
         */
        init {
            lmsToOklab = floatArrayOf(
                0.21045426f, 1.9779985f, 0.025904037f, 0.7936178f, -2.4285922f,
                0.78277177f, -0.004072047f, 0.4505937f, -0.80867577f
            )
            lmsToXyz = nf2.h(xyzToLms)
            oklabToLms = nf2.h(lmsToOklab)
        }
    }
}
