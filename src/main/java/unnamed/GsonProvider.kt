/*
 * Holds one Gson per provider instance, exposed as a plain Java field.
 */
package unnamed

import com.google.gson.Gson

class GsonProvider  {
     @JvmField
     val gson = Gson()
}
