package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the CutoutBG table's backgrounds column.
 */
public final class CutoutBgListType extends TypeToken<List<CutoutBGResponse>> {
}
