/*
 * Float-valued flag that reads its value from JSON, a Bundle or SharedPreferences, falling back to
 * the stored default, and writes it to preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class FloatFlag extends AdFlag {

   public FloatFlag(String key, Float defaultValue) {
      super(1, key, defaultValue);
   }

   @Override
   public final Object readFromJson(JSONObject json) {
      double fallback = (Float) defaultValue;
      // optDouble returns the fallback when the key is missing or not numeric; the double is then
      // narrowed back to float.
      return (float) json.optDouble(key, fallback);
   }

   @Override
   public final Object readFromBundle(Bundle bundle) {
      String flagKey = "com.google.android.gms.ads.flag.".concat(key);
      Float value;
      // getFloat would return 0 for a missing key, so presence is checked first to fall back to
      // the default instead.
      if (bundle.containsKey(flagKey)) {
         value = bundle.getFloat("com.google.android.gms.ads.flag.".concat(key));
      } else {
         value = (Float) defaultValue;
      }

      return value;
   }

   @Override
   public final Object readFromPrefs(SharedPreferences preferences) {
      float fallback = (Float) defaultValue;
      return preferences.getFloat(key, fallback);
   }

   @Override
   public final void writeToPrefs(SharedPreferences.Editor editor, Object value) {
      float floatValue = (Float) value;
      editor.putFloat(key, floatValue);
   }
}
