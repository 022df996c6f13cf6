/*
 * Collects column-major 3x3 matrix helpers used by adaptToWhitePoint, along with string, bit and
 * state helpers. adaptToWhitePoint acts only when source.b equals bz.a and the white points differ
 * beyond 0.001. In that case it builds a von Kries matrix through computeVonKriesMatrix, which
 * chains transformVector3, invertMatrix3x3, multiplyDiagonal and multiplyMatrices3x3, and
 * multiplies it onto the source's i matrix. Every matrix is a FloatArray of 9 in column-major
 * order, with index = column * 3 + row. The instance methods implement ti5, IntTransform and pr7.
 */
package unnamed

import android.os.RemoteException
import kotlin.math.abs

class ColorUtils : ti5, IntTransform, pr7 {

    /**
     * Casts the argument to g86, so any other type throws ClassCastException, then calls its c().
     */
    @Throws(RemoteException::class)
    override fun a(target: Any?) {
        (target as g86).c()
    }

    override fun transformInt(value: Int): Int {
        return value
    }

    override fun zza(): Any {
        val values = w37.a
        return (d39.b.a.zza() as f39).zza().toInt()
    }

    fun setEnabled(b: Boolean) {
        throw NullPointerException()
    }

    fun isEnabled(): Boolean {
        throw NullPointerException()
    }

    fun matchesNode(node: y52): Boolean {
        throw NullPointerException()
    }

    fun setTimestamp(l: Long) {
        throw NullPointerException()
    }

    companion object {
        val CONVERTER_A: ColorUtils = ColorUtils()
        val CONVERTER_B: ColorUtils = ColorUtils()
        val SCALE_ONE: ArityFunction = ArityFunction(1)
        val CONVERTER_D: ColorUtils = ColorUtils()
        val SCALE_TWO: IntArgHandler = IntArgHandler(2)

        fun adaptToWhitePoint(source: ez): ez {
            val targetWhitePoint = j32.b
            val adaptation = v3.b
            var sourceRgb = source
            // Only sources whose b equals bz.a are cast to fe3 and considered; any other source is
            // returned exactly as passed in.
            if (source.b == bz.a) {


                sourceRgb = (source as fe3)
                val sourceWp = sourceRgb.d
                // When the white points match within isSameWhitePoint's tolerance, no new object
                // is built and the source comes back unchanged.
                if (!isSameWhitePoint(sourceWp, targetWhitePoint)) {
                    val mA = targetWhitePoint.a()
                    val mB = sourceWp.a()
                    // The source white point is the src argument and the target is dst, so the
                    // matrix maps the source white to the target white. computeVonKriesMatrix
                    // overwrites mA and mB in place, so they no longer hold the original white
                    // points afterwards.
                    val vonKriesMatrix = computeVonKriesMatrix(adaptation.a, mB, mA)

                    // Product order matters: adaptTransform = vonKries × i, so the adaptation is
                    // applied after i.
                    val adaptTransform = multiplyMatrices3x3(vonKriesMatrix, sourceRgb.i)

                    // All other constructor arguments are passed through from the source; only the
                    // white point and the matrix change, and the last argument is -1.
                    sourceRgb = (fe3(
                        sourceRgb.a, sourceRgb.h_2,
                        targetWhitePoint,
                        adaptTransform,
                        sourceRgb.k, sourceRgb.m,
                        sourceRgb.e,
                        sourceRgb.f,
                        sourceRgb.g_2,
                        -1
                    ))
                }
            }
            return (sourceRgb)
        }


        /**
         * Returns lhs × rhs. Element (row r, column c), at index c * 3 + r, is the dot product of
         * lhs row r with rhs column c. For example, an identity lhs returns a copy of rhs's
         * values. Neither input is modified.
         */
        fun multiplyMatrices3x3(lhs: FloatArray, rhs: FloatArray): FloatArray {
            return floatArrayOf(
                rhs[0] * lhs[0] + rhs[1] * lhs[3] + rhs[2] * lhs[6],
                rhs[0] * lhs[1] + rhs[1] * lhs[4] + rhs[2] * lhs[7],
                rhs[0] * lhs[2] + rhs[1] * lhs[5] + rhs[2] * lhs[8],

                rhs[3] * lhs[0] + rhs[4] * lhs[3] + rhs[5] * lhs[6],
                rhs[3] * lhs[1] + rhs[4] * lhs[4] + rhs[5] * lhs[7],
                rhs[3] * lhs[2] + rhs[4] * lhs[5] + rhs[5] * lhs[8],

                rhs[6] * lhs[0] + rhs[7] * lhs[3] + rhs[8] * lhs[6],
                rhs[6] * lhs[1] + rhs[7] * lhs[4] + rhs[8] * lhs[7],
                rhs[6] * lhs[2] + rhs[7] * lhs[5] + rhs[8] * lhs[8]
            )
        }

        /**
         * Computes diag([lhs]) * [rhs], where [rhs] is a column-major 3x3 matrix.
         */
        fun multiplyDiagonal(
            lhs: FloatArray, rhs: FloatArray
        ): FloatArray {
            return floatArrayOf(
                lhs[0] * rhs[0],
                lhs[1] * rhs[1],
                lhs[2] * rhs[2],

                rhs[3] * lhs[0],
                rhs[4] * lhs[1],
                rhs[5] * lhs[2],

                lhs[0] * rhs[6],
                lhs[1] * rhs[7],
                lhs[2] * rhs[8]
            )
        }

        /**
         * Inverts a column-major 3x3 matrix using its cofactors.
         */
        fun invertMatrix3x3(m: FloatArray): FloatArray {
            // Row-0 cofactors are computed first because the determinant is expanded along that
            // row (m[0], m[3], m[6]).
            val c0r0 = m[4] * m[8] - m[7] * m[5]
            val c0r1 = m[7] * m[2] - m[1] * m[8]
            val c0r2 = m[1] * m[5] - m[4] * m[2]
            // With a determinant of 0, the float divisions below produce Infinity or NaN entries
            // rather than throwing.
            val determinant = m[0] * c0r0 + m[3] * c0r1 + m[6] * c0r2
            val inverse = FloatArray(m.size)
            // The inverse is the transposed cofactor matrix over the determinant, which is why
            // row-0 cofactors fill column 0. Example: diag(2, 4, 5) has determinant 40 and inverse
            // diag(0.5, 0.25, 0.2).
            inverse[0] = c0r0 / determinant
            inverse[1] = c0r1 / determinant
            inverse[2] = c0r2 / determinant
            inverse[3] = (m[6] * m[5] - m[3] * m[8]) / determinant
            inverse[4] = (m[8] * m[0] - m[6] * m[2]) / determinant
            inverse[5] = (m[2] * m[3] - m[5] * m[0]) / determinant
            inverse[6] = (m[3] * m[7] - m[6] * m[4]) / determinant
            inverse[7] = (m[6] * m[1] - m[7] * m[0]) / determinant
            inverse[8] = (m[0] * m[4] - m[3] * m[1]) / determinant
            return inverse
        }

        /**
         * Transforms both white points in place by [transform], then returns
         * inverse([transform]) * diag(dst / src) * [transform].
         */
        fun computeVonKriesMatrix(
            transform: FloatArray,
            srcWhitePoint: FloatArray,
            dstWhitePoint: FloatArray
        ): FloatArray {
            // Both white points are mapped before the ratios are taken, and the caller's arrays
            // are overwritten. A zero component in the mapped source white gives Infinity or NaN
            // ratios.
            transformVector3(transform, srcWhitePoint)
            transformVector3(transform, dstWhitePoint)
            return multiplyMatrices3x3(
                invertMatrix3x3(transform),
                multiplyDiagonal(
                    floatArrayOf(
                        dstWhitePoint[0] / srcWhitePoint[0],
                        dstWhitePoint[1] / srcWhitePoint[1],
                        dstWhitePoint[2] / srcWhitePoint[2]
                    ),
                    transform
                )
            )
        }

        /**
         * Computes v = m × v in place. The three inputs are saved first because every output
         * component needs all of the original values.
         */
        fun transformVector3(m: FloatArray, v: FloatArray) {
            val vin0 = v[0]
            val vin1 = v[1]
            val vin2 = v[2]
            v[0] = m[0] * vin0 + m[3] * vin1 + m[6] * vin2
            v[1] = m[1] * vin0 + m[4] * vin1 + m[7] * vin2
            v[2] = m[2] * vin0 + m[5] * vin1 + m[8] * vin2
        }


        fun isSameWhitePoint(a: wf4, b: wf4): Boolean {
            if (a === b) {
                return true
            }
            val epsilon = 0.001f
            // Both a and b must differ by less than 0.001. For example, 0.3127 against 0.3134
            // counts as the same, but against 0.3140 it does not.
            return (abs(a.a - b.a) < epsilon) && (abs(a.b - b.b) < epsilon)
        }

        /**
         * Returns the first node in the chain of [node] that is an [aj3], or null if there is none.
         */
        fun findModifierNode(node: y52): aj3? {
            var current: b62? = node.H.b
            while (current != null) {
                if (current is aj3) {
                    return current
                }
                current = current.h()
            }
            return null
        }

        fun toDebugString(obj: Any): String {
            // Anonymous classes have an empty simple name, so the full binary name is used for
            // them instead.
            val simpleName = if (obj.javaClass.isAnonymousClass)
                obj.javaClass.name
            else
                obj.javaClass.simpleName
            // The identity hash is printed as lowercase hex, zero-padded to at least seven digits;
            // 0x1a2b on class Foo gives "Foo@0001a2b".
            return "$simpleName@${java.lang.String.format("%07x", System.identityHashCode(obj))}"
        }

        /**
         * Reads [bits] as an unsigned 64-bit value.
         */
        fun toDoubleFromBits(bits: Long): Double {
            // The top 53 bits convert to a double exactly, so they are scaled by 2048 before the
            // low 11 bits are added. For example, -1L yields about 1.8446744073709552E19 rather
            // than -1.0.
            return (bits ushr 11).toDouble() * 2048 + (bits and 0x7FFL)
        }

        fun buildPairKey(a: String, b: String?): String {
            // A null second argument appears as the text "null"; ("a", null) gives "a:null".
            return "$a:$b"
        }

        fun buildTripleKey(a: String, b: String?, c: String?): String {
            return "$a:$b:$c"
        }


        fun isSpecialState(state: Int): Boolean {
            return state == 2 || state == 7 || state == 3
        }

        /**
         * Fixed replacement rules apply. Old 5 yields to anything but 5, and old 6 to anything but
         * 5 or 6. Old 4 yields to anything but 4, old 3 only to 1, 2, 7 or 8, and old 2 only to 1
         * or 8. Any other old state is never replaced. Examples: (3, 7) gives true, (2, 7) gives
         * false, and (6, 5) gives false.
         */
        fun shouldReplaceState(oldState: Int, newState: Int): Boolean {
            var old = oldState
            if (old == 5) {
                if (newState != 5) {
                    return true
                }
                // Reassigning old leaves it unchanged, so a kept 5 or 6 falls through the later
                // checks, none of which match, and returns false.
                old = 5
            }
            if (old == 6) {
                if (newState != 6 && newState != 5) {
                    return true
                }
                old = 6
            }
            if (old == 4 && newState != 4) return true
            if (old == 3 && (newState == 2 || newState == 7 || newState == 1 || newState == 8)) {
                return true
            }
            if (old == 2 && (newState == 1 || newState == 8)) {
                return true
            }

            return false
        }
    }

}
