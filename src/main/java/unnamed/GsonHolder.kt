package unnamed

import com.google.gson.Gson

/**
 * Holder for a [Gson] instance.
 */
class GsonHolder {
  /**
   * Each GsonHolder builds its own Gson with default settings.
   */
  @JvmField
  val gson = Gson()
}
