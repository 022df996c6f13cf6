/*
 * Creates one Gson instance per provider and returns that same instance on every call.
 */
package unnamed

import com.google.gson.Gson

class GsonProvider4{
    private val gson=Gson()
    fun getGson():Gson=gson
}
