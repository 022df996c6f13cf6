/*
 * A converter that returns the "nas" string of a JSON object. optString yields an empty string
 * when the key is absent.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

public final class NasExtractor implements Converter {
    public static final NasExtractor INSTANCE = new NasExtractor();

    @Override
    public final Object apply(Object obj) {
        JSONObject object = (JSONObject) obj;
        ArrayList list = ConfigParser.ITEMS;
        return object.optString("nas");
    }
}
