/*
 * Groups static helpers: two parallel tables of reserved event parameter names and their short
 * keys, coroutine scope builders, plane geometry for lines, points and convex hulls, bounded reads
 * of system properties, and one-decimal float formatting. The geometry helpers fit together:
 * lineEquation produces a, b, c triples, isSameSide tests points against such triples, and
 * intersectLines returns a Float.MAX_VALUE sentinel point that isSameSide rejects. Apart from the
 * two constant arrays no state is held.
 */
package unnamed

import android.graphics.PointF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap

class ShapeMath {

    companion object {
        @JvmField
        val RESERVED_PARAM_NAMES: Array<String?> = arrayOf("firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number", "session_id")
        /**
         * Entries line up by position with RESERVED_PARAM_NAMES, for example first_open_time with
         * _fot; both arrays have 15 entries.
         */
        @JvmField
        val SHORT_PARAM_NAMES: Array<String?> = arrayOf("_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid")

        /** Wraps the context (the main dispatcher when none is given) in a scope, adding a job when the context has none. */
        @JvmStatic
        @JvmOverloads
        fun createScope(context: CoroutineContext = Dispatchers.Main): CoroutineScope {
            return CoroutineScope(context)
        }

        /** Scope with a supervisor job on the main dispatcher. */
        @JvmStatic
        fun createDefaultScope(): CoroutineScope {
            // With a SupervisorJob, one failing child does not cancel its siblings or the scope.
            return CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }

        @JvmStatic
        fun cancelScope(scope: CoroutineScope) {
            // Throws IllegalStateException when the scope has no job.
            scope.cancel(null)
        }

        /**
         * Intersects the lines a1*x + b1*y = c1 and a2*x + b2*y = c2.
         * Returns a point at Float.MAX_VALUE for coincident lines and null for parallel ones.
         */
        @JvmStatic
        fun intersectLines(a1: Double, b1: Double, c1: Double, a2: Double, b2: Double, c2: Double): PointF? {
            // Cramer's rule. Example: x + y = 2 and x − y = 0 give determinant −2, numeratorX =
            // −1·2 − 1·0 = −2, so x = 1, and y = (1·0 − 2·1) / −2 = 1.
            val determinant = a1 * b2 - b1 * a2
            val numeratorX = b2 * c1 - b1 * c2
            // The comparisons are exact, so lines that are only nearly parallel get a tiny
            // determinant and very large finite coordinates instead of reaching either early
            // return.
            if (determinant == 0.0 && numeratorX == 0.0) {
                return PointF(Float.MAX_VALUE, Float.MAX_VALUE)
            }
            if (determinant == 0.0 && numeratorX != 0.0) {
                return null
            }
            return PointF((numeratorX / determinant).toFloat(), ((a1 * c2 - c1 * a2) / determinant).toFloat())
        }

        /** Moves a copy of point by distance along the line towards target. */
        @JvmStatic
        fun movePointToward(point: PointF, target: PointF, distance: Double): PointF {
            val pointF: PointF
            // Zero distance returns a fresh copy, so the caller never gets the input object back.
            if (distance == 0.0) {
                pointF = PointF(point.x, point.y)
            } else {
                pointF = PointF()
                val dx = point.x - target.x
                val dy = point.y - target.y
                val length = Math.sqrt((dy * dy + dx * dx).toDouble()).toFloat()
                // Each axis step is that axis's share of the distance: from (0,0) towards (3,4)
                // with distance 5, length is 5, stepX = 3 and stepY = 4.
                val stepX = Math.abs(point.x - target.x) * distance / length
                val stepY = Math.abs(point.y - target.y) * distance / length
                val x = point.x
                // The steps are absolute values, so the direction on each axis comes from
                // comparing coordinates; in the example 0 is not above 3, so x becomes 0 + 3,
                // giving (3,4), and a distance beyond the length goes past target.
                if (x > target.x) {
                    pointF.x = (x - stepX).toFloat()
                } else {
                    pointF.x = (x + stepX).toFloat()
                }
                val y = point.y
                if (y > target.y) {
                    pointF.y = (y - stepY).toFloat()
                } else {
                    pointF.y = (y + stepY).toFloat()
                }
            }
            return pointF
        }

        /** Coefficients a, b, c of the line a*x + b*y + c through both points. */
        @JvmStatic
        fun lineEquation(start: PointF, end: PointF): DoubleArray {
            // For (0,1) to (2,3): a = 2, b = −2, c = 2·1 − 0·3 = 2, and 2x − 2y + 2 is zero at
            // both points; intersectLines reads its c from the other side of the equals sign, so
            // the sign of c flips between the two forms.
            return doubleArrayOf((end.y - start.y).toDouble(), (start.x - end.x).toDouble(), (end.x * start.y - start.x * end.y).toDouble())
        }

        /** Gift wrapping over the integer parts of the coordinates. */
        @JvmStatic
        fun convexHull(list: ArrayList<PointF>): ArrayList<PointF> {
            val arrayList = ArrayList<PointF>()
            val size = list.size
            // Fewer than three points are copied into a new list unchanged.
            if (size < 3) {
                for (point in list) {
                    arrayList.add(point)
                }
                return arrayList
            }
            // next[i] holds the index of the hull point after i; entries still at −1 mark points
            // not on the hull.
            val next = IntArray(size)
            Arrays.fill(next, -1)
            var leftmost = 0
            // Coordinates are truncated to Int, so 2.9 and 2.1 tie, and a tie keeps the lower
            // index.
            for (i in 1 until size) {
                if (list[i].x.toInt() < list[leftmost].x.toInt()) {
                    leftmost = i
                }
            }
            var current = leftmost
            while (true) {
                var candidate = (current + 1) % size
                for (i in 0 until size) {
                    val p = list[current]
                    val q = list[i]
                    val r = list[candidate]
                    val qy = q.y.toInt()
                    val dy = qy - p.y.toInt()
                    val rx = r.x.toInt()
                    val qx = q.x.toInt()
                    val dx = qx - p.x.toInt()
                    // This is the orientation of current, i and candidate in truncated
                    // coordinates; a negative value means that triple turns counterclockwise with
                    // y pointing up, so i becomes the new candidate.
                    if ((rx - qx) * dy - (r.y.toInt() - qy) * dx < 0) {
                        candidate = i
                    }
                }
                next[current] = candidate
                if (candidate == leftmost) {
                    // The result follows input order rather than the order of the walk around the
                    // hull, since it keeps each index whose successor was set.
                    for (i in 0 until size) {
                        if (next[i] != -1) {
                            arrayList.add(list[i])
                        }
                    }
                    return arrayList
                }
                current = candidate
            }
        }

        @JvmStatic
        fun getSystemLong(prop: String, def: Long, min: Long, max: Long): Long {
            var property: String? = null
            // A SecurityException while reading is treated like an unset property, so def is
            // returned.
            try {
                property = System.getProperty(prop)
            } catch (ignore: SecurityException) {
            }
            if (property == null) {
                return def
            }
            // Text that is not a whole number, such as "abc", throws here instead of falling back
            // to def.
            val parsed = property.toLongOrNull()
                ?: throw IllegalStateException("System property '$prop' has unrecognized value '$property'")
            // Bounds are inclusive: with min 1 and max 10, the value 10 passes and 11 throws.
            if (!(min <= parsed && parsed <= max)) {
                throw IllegalStateException("System property '$prop' should be in range $min..$max, but is '$parsed'")
            }
            return parsed
        }

        /** Bit 4 of defaultsMask uses 1 as minimum, bit 8 uses Int.MAX_VALUE as maximum. */
        @JvmStatic
        fun getSystemInt(prop: String, def: Int, min: Int, max: Int, defaultsMask: Int): Int {
            // Example: mask 12 sets both bits, so the range becomes 1..Int.MAX_VALUE whatever min
            // and max were; since min and max are Int values, a value that passes the check fits
            // in Int for toInt.
            return getSystemLong(
                prop,
                def.toLong(),
                (if (defaultsMask and 4 != 0) 1 else min).toLong(),
                (if (defaultsMask and 8 != 0) Int.MAX_VALUE else max).toLong()
            ).toInt()
        }

        /**
         * Checks on which side of each line the point lies compared with its reference point
         * and whether that matches the expected sides.
         */
        @JvmStatic
        fun isSameSide(firstLine: DoubleArray, secondLine: DoubleArray, secondReference: PointF, firstReference: PointF, point: PointF?, secondExpected: Boolean, firstExpected: Boolean): Boolean {
            if (point != null) {
                val x = point.x
                // Coordinates equal to Float.MAX_VALUE, the sentinel from intersectLines, make the
                // test false, as does a null point.
                if (x < Float.MAX_VALUE) {
                    val y = point.y
                    if (y < Float.MAX_VALUE) {
                        val a1 = firstLine[0]
                        val px = x.toDouble()
                        val b1 = firstLine[1]
                        val py = y.toDouble()
                        val c1 = firstLine[2]
                        // A product is positive when the point and its reference give the same
                        // sign for that line, meaning both lie strictly on the same side;
                        // Double.MIN_VALUE is the smallest positive double, so a point lying on
                        // the line counts as the other side.
                        val firstProduct = (b1 * firstReference.y + a1 * firstReference.x + c1) * (py * b1 + px * a1 + c1)
                        val a2 = secondLine[0]
                        val b2 = secondLine[1]
                        val c2 = secondLine[2]
                        // Example: the line x − y = 0 as (1, −1, 0), reference (1,0) gives 1,
                        // point (2,0) gives 2, and the product 2 makes this side read true.
                        val secondSide = (b2 * secondReference.y + a2 * secondReference.x + c2) * (py * b2 + px * a2 + c2) > Double.MIN_VALUE
                        if ((firstProduct > Double.MIN_VALUE) == firstExpected && secondSide == secondExpected) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /** Rounds to one decimal place. */
        @JvmStatic
        fun formatFloat(f: Float): String {
            // prec is always 1, so factor is 10 and the integer branch below is never taken; 1.26
            // scales to 12.6, floors to 12 and, with a fraction of at least 0.5, rounds to 13,
            // giving "1.3", while −1.26 gives "-1.3".
            val prec = Math.max(1, 0)
            val factor = Math.pow(10.0, prec.toDouble()).toFloat()
            val scaled = f * factor
            val r = Math.floor(scaled.toDouble()).toInt()
            val rounded = (if (scaled - r >= 0.5f) r + 1 else r) / factor
            return if (prec > 0) rounded.toString() else rounded.toInt().toString()
        }
    }
}
