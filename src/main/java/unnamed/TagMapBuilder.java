package unnamed;

import java.util.HashMap;

/**
 * Fills a data-binding mapper's tag-to-layout map four layouts at a time: the first layout id comes
 * before the map, then each tag follows its layout id.
 */
public final class TagMapBuilder {
    private TagMapBuilder() {
    }

    public static void putLayouts(int layout1, HashMap<String, Integer> tagToLayoutId, String tag1,
            int layout2, String tag2, int layout3, String tag3, int layout4, String tag4) {
        tagToLayoutId.put(tag1, layout1);
        tagToLayoutId.put(tag2, layout2);
        tagToLayoutId.put(tag3, layout3);
        tagToLayoutId.put(tag4, layout4);
    }
}
