/*
 * Parses a JSONObject, given an AdsSupport, into ExportSettings, throwing JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser2 {

   ExportSettings parse(AdsSupport support, JSONObject json) throws JSONException;

}
