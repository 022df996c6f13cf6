/*
 * Converts a colour triple from one colour space to another. The base path goes through XYZ:
 * inputSpace.toXyz, an optional per-component scale, then outputSpace.fromXyz. The secondary
 * constructor prepares both spaces and the scale from each space's flags and from rs.
 * ChromaticAdaptation takes a different route. Its init computes, once, a single 3x3 matrix
 * between the two RGB spaces' linear values. Its convert applies that matrix between the source's
 * toLinear curve and the destination's fromLinear curve, so the base path never runs for it.
 * Neither converter changes its fields after construction.
 */
package unnamed

internal open class ColorConverter(
    val inputSpace: ColorSpace,
    val outputSpace: ColorSpace,
    val scaleFactors: FloatArray?,
) {
    /**
     * Spaces whose flags equal LongKeys.FIRST_KEY are replaced by their adaptToWhitePoint result.
     * scaleFactorsFor still receives the unadapted spaces, so it reads their original white
     * points.
     */
    constructor(inputSpace: ColorSpace, outputSpace: ColorSpace, rs: Int) : this(
        adaptedSpace(inputSpace),
        adaptedSpace(outputSpace),
        scaleFactorsFor(inputSpace, outputSpace, rs)
    )

    /**
     * When scaleFactors is present, the X, Y and Z components of toXyz's result are multiplied in
     * place before fromXyz sees them. A null scaleFactors skips the scaling.
     */
    open fun convert(values: FloatArray) {
        val xyz = inputSpace.toXyz(values)
        scaleFactors?.let { scale ->
            xyz[0] *= scale[0]
            xyz[1] *= scale[1]
            xyz[2] *= scale[2]
        }
        outputSpace.fromXyz(xyz)
    }

    /**
     * Hands the raw spaces and a null scale to the parent's primary constructor, so adaptedSpace
     * and scaleFactorsFor never run here. rs only decides the diagonal step in init.
     */
    class ChromaticAdaptation(
        val source: RgbColorSpace,
        val destination: RgbColorSpace,
        rs: Int,
    ) : ColorConverter(source, destination, null) {
        private val adaptationMatrix: FloatArray

        init {
            val sourceWhitePoint = source.whitePoint
            val destWhitePoint = destination.whitePoint
            // When both white points match, the else branch just chains the two matrices.
            // Otherwise, each side whose white point is not already REFERENCE_WHITE is adapted
            // separately.
            if (!isSameWhitePoint(sourceWhitePoint, destWhitePoint)) {
                var origin = source.toXyzMatrix

                var result = destination.fromXyzMatrix

                val sourceXYZ = sourceWhitePoint.toXyz()
                val destXYZ = destWhitePoint.toXyz()

                // origin is left-multiplied by the computeVonKriesMatrix result, which is fed the
                // BRADFORD matrix, the source white's XYZ and a new three-element array copied
                // from DEFAULT_XYZ.
                if (!isSameWhitePoint(sourceWhitePoint, ColorConstants.REFERENCE_WHITE)) {
                    val adaptation = ColorAdaptationMatrices.BRADFORD
                    val matrix = adaptation.matrix
                    val matrix2 =
                        computeVonKriesMatrix(
                            matrix,
                            sourceXYZ,
                            floatArrayOf(
                                ColorConstants.DEFAULT_XYZ.get(0),
                                ColorConstants.DEFAULT_XYZ.get(1),
                                ColorConstants.DEFAULT_XYZ.get(2),
                            )
                        )
                    origin = multiplyMatrices3x3(matrix2, origin)
                }

                if (!isSameWhitePoint(destWhitePoint, ColorConstants.REFERENCE_WHITE)) {
                    val adaptation = ColorAdaptationMatrices.BRADFORD
                    val matrix = adaptation.matrix
                    val matrix2 =
                        computeVonKriesMatrix(
                            matrix,
                            destXYZ,
                            floatArrayOf(
                                ColorConstants.DEFAULT_XYZ.get(0),
                                ColorConstants.DEFAULT_XYZ.get(1),
                                ColorConstants.DEFAULT_XYZ.get(2)
                            )
                        )
                    // The destination side is rebuilt from toXyzMatrix, adapted the same way and
                    // then inverted. This replaces the unadapted fromXyzMatrix that result started
                    // with.
                    result = multiplyMatrices3x3(matrix2, destination.toXyzMatrix)
                    result = invertMatrix3x3(result)
                }

                // With rs equal to 3, origin also gets a diagonal of source-over-destination white
                // ratios. For example, sourceXYZ (0.9, 1, 0.8) over destXYZ (1, 1, 1) gives the
                // diagonal (0.9, 1, 0.8).
                if (rs == 3) {
                    val rr = sourceXYZ.get(0) / destXYZ.get(0)
                    val rg = sourceXYZ.get(1) / destXYZ.get(1)
                    origin = multiplyDiagonal(
                        floatArrayOf(
                            rr,
                            rg,
                            sourceXYZ.get(2) / destXYZ.get(2),
                        ),
                        origin
                    )
                }

                // result times origin means origin's transform comes first, the same order as the
                // else branch's fromXyz times toXyz. The outcome is one matrix from linear source
                // values to linear destination values.
                adaptationMatrix = multiplyMatrices3x3(result, origin)
            } else {
                adaptationMatrix = multiplyMatrices3x3(
                    destination.fromXyzMatrix,
                    source.toXyzMatrix
                )
            }
        }

        /**
         * Rewrites the first three entries of values in place. Each channel is linearised with
         * source.toLinear, mixed by adaptationMatrix, then re-encoded with destination.fromLinear;
         * the curves work through Double.
         */
        override fun convert(values: FloatArray) {
            values[0] = source.toLinear.invoke(values[0].toDouble()).toFloat()
            values[1] = source.toLinear.invoke(values[1].toDouble()).toFloat()
            values[2] = source.toLinear.invoke(values[2].toDouble()).toFloat()

            transformVector3(adaptationMatrix, values)

            values[0] = destination.fromLinear.invoke(values[0].toDouble()).toFloat()
            values[1] = destination.fromLinear.invoke(values[1].toDouble()).toFloat()
            values[2] = destination.fromLinear.invoke(values[2].toDouble()).toFloat()
        }
    }

    companion object {
        private fun adaptedSpace(space: ColorSpace): ColorSpace {
            return if (LongKeys.equalKeys(
                    space.flags,
                    LongKeys.FIRST_KEY
                )
            ) adaptToWhitePoint(space) else space
        }

        /**
         * Returns a scale only when rs is 3 and exactly one space has FIRST_KEY flags. The flagged
         * space's white XYZ fills its own side and DEFAULT_XYZ fills the other. For a flagged
         * input with white XYZ w the result is w[i] / DEFAULT_XYZ[i]; for a flagged output it is
         * DEFAULT_XYZ[i] / w[i].
         */
        private fun scaleFactorsFor(
            inputSpace: ColorSpace,
            outputSpace: ColorSpace,
            rs: Int,
        ): FloatArray? {
            if (rs != 3) {
                return null
            }
            val isInputConnector = LongKeys.equalKeys(
                inputSpace.flags,
                LongKeys.FIRST_KEY
            )
            val isOutputConnector = LongKeys.equalKeys(
                outputSpace.flags,
                LongKeys.FIRST_KEY
            )
            // True for exactly one flagged space. Both flagged fails the first clause and neither
            // flagged fails the second, so both of those cases fall through to null.
            if ((!isInputConnector || !isOutputConnector) && (isInputConnector || isOutputConnector)) {
                // Despite its name, otherColorSpace is the flagged space. It must be an
                // RgbColorSpace, or this cast throws ClassCastException.
                val otherColorSpace = (if (isInputConnector) inputSpace else outputSpace) as RgbColorSpace
                var sourceWhitePoint = ColorConstants.DEFAULT_XYZ
                var destinationWhitePoint = ColorConstants.DEFAULT_XYZ
                if (isInputConnector) {
                    sourceWhitePoint = otherColorSpace.whitePoint.toXyz()
                } else {
                    destinationWhitePoint = otherColorSpace.whitePoint.toXyz()
                }
                return floatArrayOf(
                    sourceWhitePoint[0] / destinationWhitePoint[0],
                    sourceWhitePoint[1] / destinationWhitePoint[1],
                    sourceWhitePoint[2] / destinationWhitePoint[2],
                )
            }

            return null
        }
    }
}
