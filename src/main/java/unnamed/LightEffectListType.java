package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the LightFx table's effects column.
 */
public final class LightEffectListType extends TypeToken<List<LightfxResponse>> {
}
