package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsParser {

  public final f15 fileStore;

  public SettingsParser(f15 fileStore) {
    this.fileStore = fileStore;
  }

  /**
   * Transforms JSON settings data into a settings object.
   *
   * @param settingsJson the settings JSON
   *
   * @return the settings parsed by the transform for the given version; falls back to default
   *     settings values if the version is unrecognized
   */
  public final nk3 parseSettings(JSONObject settingsJson) throws JSONException {

    // getInt throws JSONException when the key is missing or not numeric, so the default fallback
    // below does not cover that case.
    final int settingsVersion = settingsJson.getInt("settings_version");
    final rk3 settingsJsonTransform;

    // Only version 3 has its own transform. Any other value, higher or lower, is logged and falls
    // back to pf0.
    switch (settingsVersion) {
      case 3:
        settingsJsonTransform = new uk3(); break;
      default:
        Log.e(
            "FirebaseCrashlytics",
            "Could not determine SettingsJsonTransform for settings version "
                + settingsVersion
                + ". Using default settings values.",
            null);
        settingsJsonTransform = new pf0();
    }

    // Parse with the strategy chosen for the settings version.
    return settingsJsonTransform.a(fileStore, settingsJson);
  }
}
