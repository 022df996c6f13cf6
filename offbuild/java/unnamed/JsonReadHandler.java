/*
 * Hands the reading of one JSON value to JsonParser.readValue and ignores reported errors;
 * joinParts concatenates a string, an int and a string, so ("a", 3, "b") gives "a3b".
 */
package unnamed;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonReadHandler implements JsonConsumer, JsonParser.JsonParserCallback {
    public static String joinParts(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        return JsonParser.readValue(jsonReader);
    }

    @Override
    public void onError(Exception exc) {
    }
}
