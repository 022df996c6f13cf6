/*
 * Groups unrelated helpers: a binder lookup for an in-app review service, a value fetched through
 * x39, in-place 4x4 matrix multiplication, and lifecycle-bound repetition of a coroutine block.
 * multiplyMatrices4x4 asks dotProductRow for each of the 16 cells before it writes any of them
 * back. The three companion instances are built once, when the class loads.
 */
package unnamed

import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

public open class MiscHelpers() : o07, r15 {
    /**
     * A null binder gives null. A local interface that is an lq4 is returned as is. Any other
     * binder, including one with no local interface, is wrapped in a new bo4.
     */
    override fun a(binder: IBinder?): Any? {
        val ignored = gp4.a
        val queryLocalInterface: Any?
        if (binder != null) {
            queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService")
        } else {
            return null
        }
        if (queryLocalInterface is lq4) {
            return queryLocalInterface
        }
        return bo4(binder)
    }

    public fun setFlag(value: Boolean) {
    }

    /**
     * Calls zza on x39.b.a, casts the result to l49 and returns its b(); a result of any other
     * type throws ClassCastException.
     */
    override fun zza_2(): Any? {
        val ignoredList: List<*> = w37.a
        return (x39.b.a.zza() as l49).b()
    }

    public fun setFlagOrThrow(value: Boolean) {
        throw NullPointerException()
    }

    public companion object {
        @JvmField
        public val instance: ru = ru()
        @JvmField
        public val defaultInstance: MiscHelpers = MiscHelpers()
        @JvmField
        public val secondaryInstance: MiscHelpers = MiscHelpers()

        /**
         * Multiplies two 4x4 matrices stored row by row and writes `lhs * out` back into [out].
         */
        @JvmStatic
        fun multiplyMatrices4x4(out: FloatArray, lhs: FloatArray) {
            // Every sum is computed before the first write, because out is also the right-hand
            // input: writing out[0] early would change x10, x20 and x30. This order also covers
            // lhs and out being the same array, and both arrays need 16 elements.
            val x00: Float = dotProductRow(lhs = lhs, rowLhs = 0, rhs = out, columnRhs = 0)
            val x01: Float = dotProductRow(lhs = lhs, rowLhs = 0, rhs = out, columnRhs = 1)
            val x02: Float = dotProductRow(lhs = lhs, rowLhs = 0, rhs = out, columnRhs = 2)
            val x03: Float = dotProductRow(lhs = lhs, rowLhs = 0, rhs = out, columnRhs = 3)

            val x10: Float = dotProductRow(lhs = lhs, rowLhs = 1, rhs = out, columnRhs = 0)
            val x11: Float = dotProductRow(lhs = lhs, rowLhs = 1, rhs = out, columnRhs = 1)
            val x12: Float = dotProductRow(lhs = lhs, rowLhs = 1, rhs = out, columnRhs = 2)
            val x13: Float = dotProductRow(lhs = lhs, rowLhs = 1, rhs = out, columnRhs = 3)

            val x20: Float = dotProductRow(lhs = lhs, rowLhs = 2, rhs = out, columnRhs = 0)
            val x21: Float = dotProductRow(lhs = lhs, rowLhs = 2, rhs = out, columnRhs = 1)
            val x22: Float = dotProductRow(lhs = lhs, rowLhs = 2, rhs = out, columnRhs = 2)
            val x23: Float = dotProductRow(lhs = lhs, rowLhs = 2, rhs = out, columnRhs = 3)

            val x30: Float = dotProductRow(lhs = lhs, rowLhs = 3, rhs = out, columnRhs = 0)
            val x31: Float = dotProductRow(lhs = lhs, rowLhs = 3, rhs = out, columnRhs = 1)
            val x32: Float = dotProductRow(lhs = lhs, rowLhs = 3, rhs = out, columnRhs = 2)
            val x33: Float = dotProductRow(lhs = lhs, rowLhs = 3, rhs = out, columnRhs = 3)

            // Cell (r, c) lands at index 4 * r + c, so x21 goes to out[9].
            out[0] = (x00)
            out[1] = (x01)
            out[2] = (x02)
            out[3] = (x03)

            out[4] = (x10)
            out[5] = (x11)
            out[6] = (x12)
            out[7] = (x13)

            out[8] = (x20)
            out[9] = (x21)
            out[10] = (x22)
            out[11] = (x23)

            out[12] = (x30)
            out[13] = (x31)
            out[14] = (x32)
            out[15] = (x33)
        }

        @JvmStatic
        fun dotProductRow(lhs: FloatArray, rowLhs: Int, rhs: FloatArray, columnRhs: Int): Float {
            // The layout is row-major: row r of lhs starts at 4 * r, and column c of rhs sits at
            // c, c + 4, c + 8 and c + 12. For rowLhs = 2 and columnRhs = 3, lhs[8..11] pairs with
            // rhs[3], rhs[7], rhs[11] and rhs[15].
            val offsetLhs: Int = 4 * rowLhs + 0
            val offsetRhs: Int = 0 + columnRhs
            return (lhs[offsetLhs + 0] * rhs[offsetRhs]) + (lhs[offsetLhs + 1] * rhs[offsetRhs + 4]) + (lhs[offsetLhs + 2] * rhs[offsetRhs + 8]) + (lhs[offsetLhs + 3] * rhs[offsetRhs + 12])
        }

        /**
         * Runs [block] each time the owner's lifecycle reaches STARTED, until the lifecycle is destroyed.
         */
        @JvmStatic
        public suspend fun repeatWhileStarted(
            lifecycleOwner: zd1,
            block: suspend CoroutineScope.() -> Unit
        ) {
            // b() runs before d is read. repeatOnLifecycle then suspends until the lifecycle is
            // destroyed, cancelling block when the state falls below STARTED and relaunching it on
            // the next start.
            lifecycleOwner.b()
            val lifecycle = lifecycleOwner.d
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
    }
}
