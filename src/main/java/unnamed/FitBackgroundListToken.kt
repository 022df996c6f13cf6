package unnamed

import com.google.gson.reflect.TypeToken

/**
 * The type of the fit_backgrounds column (a JSON list of FitDataModel), kept past erasure so Gson
 * builds FitDataModel objects rather than maps.
 */
class FitBackgroundListToken : TypeToken<List<FitDataModel>>()
