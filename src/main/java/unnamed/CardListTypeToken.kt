/*
 * Gson type token for a nullable ArrayList of nullable AssetRemoteModel entries.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class CardListTypeToken : TypeToken<ArrayList<AssetRemoteModel?>?>()
