package unnamed

import java.io.Serializable

/**
 * Representation of a pair of two elements
 *
 * @param <A>    the type of the first element of the pair
 * @param <B>    the type of the second element of the pair
 * @param first  the first element of the pair
 * @param second the second element of the pair
 *
 * @constructor Constructs a new pair containing the given elements
 */
class Pair2<A, B>(
		val first: A,
		val second: B
) : Serializable {

	/**
	 * Both elements are compared with ==, so two null elements count as equal.
	 */
	override fun equals(o: Any?): Boolean {
		if (this === o) return true
		if (o !is Pair2<*, *>) return false
		val pair = o as Pair2<*, *>?
		return first == pair!!.first && second == pair.second
	}

	/**
	 * Null counts as 0; element hashes 1 and 2 give 31*1+2 = 33.
	 */
	override fun hashCode(): Int {
		return 31 * (first?.hashCode() ?: 0) + (second?.hashCode() ?: 0)
	}

	/**
	 * Renders as "(first, second)".
	 */
	override fun toString(): String {
		return StringBuilder().append('(').append(first).append(", ").append(second).append(')').toString()
	}
}
