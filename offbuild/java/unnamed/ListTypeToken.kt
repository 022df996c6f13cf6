/*
 * Gson type token carrying the generic type List<ListEntry> for parsing lists.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ListTypeToken : TypeToken<List<ListEntry>>()
