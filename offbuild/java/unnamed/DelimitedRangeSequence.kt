/*
 * Lazily splits input into the index ranges between matches found by matcher, starting at
 * startIndex clamped to the input. When limit is positive, at most limit ranges are produced and
 * the last holds the rest.
 */
package unnamed

internal class DelimitedRangeSequence(
  private val input: CharSequence,
  private val startIndex: Int,
  private val limit: Int,
  private val matcher: (
    CharSequence,
    Int
  ) -> Pair<Int, Int>?
) : Sequence<IntRange> {

  override fun iterator(): Iterator<IntRange> = iterator {
    var currentStart = startIndex.coerceIn(0, input.length)
    var counter = 0
    var searchIndex = currentStart

    while (true) {
      if (searchIndex < 0) {
        break
      }

      if (limit > 0 && ++counter >= limit || searchIndex > input.length) {
        val range: IntRange = currentStart..input.lastIndex
        searchIndex = -1
        yield(range)
        continue
      }

      val match = matcher(input, searchIndex)

      if (match == null) {
        val range: IntRange = currentStart..input.lastIndex
        searchIndex = -1
        yield(range)
        continue
      }

      // E.g. "a,b" with a comma matcher yields 0..0, then the null match yields 2..2.
      val (foundIndex, matchLength) = match
      val range: IntRange = currentStart until foundIndex
      currentStart = foundIndex + matchLength
      // A zero-length match moves the search on by one, so the same position is not matched
      // forever.
      searchIndex = currentStart + if (matchLength == 0) 1 else 0
      yield(range)
    }
  }
}
