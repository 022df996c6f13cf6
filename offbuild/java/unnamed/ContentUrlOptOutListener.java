/*
 * Copies the content_url_opted_out flag from each update map into the settings given at
 * construction.
 */
package unnamed;

import java.util.HashMap;

public final class ContentUrlOptOutListener implements Listener {
    public final AdSettings settings;

    public ContentUrlOptOutListener(SessionInfo sessionInfo) {
        this.settings = sessionInfo;
    }

    @Override
    public final void onUpdate(HashMap map) {
        // A missing key yields null, which parseBoolean turns into false.
        boolean isChecked = Boolean.parseBoolean((String) map.get("content_url_opted_out"));
        settings.setActive(isChecked);
    }
}
