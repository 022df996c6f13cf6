/*
 * Gson TypeToken subclass whose superclass records List<String?>?, which lets Gson read that
 * generic type at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String?>?>()
