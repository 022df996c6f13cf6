package unnamed;

import java.util.HashMap;

/**
 * Fills a data-binding mapper's tag map four layouts at a time: each root tag
 * ("layout/<name>_0") maps to its layout's resource id.
 */
public final class TagMapFiller {

    private TagMapFiller() {
    }

    public static void putFour(int firstLayout, HashMap<String, Integer> map, String firstTag,
            int secondLayout, String secondTag, int thirdLayout, String thirdTag,
            int fourthLayout, String fourthTag) {
        map.put(firstTag, firstLayout);
        map.put(secondTag, secondLayout);
        map.put(thirdTag, thirdLayout);
        map.put(fourthTag, fourthLayout);
    }
}
