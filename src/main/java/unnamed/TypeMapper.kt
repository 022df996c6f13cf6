/*
 * Turns feature types into numeric type ids and packages id sets into UserRemoteDataModel objects
 * filled from AppInfo. The models go to UserDataUploader only when a context is given.
 * sendTriedAndSavedLists wraps each set through buildSetLists, which maps the feature type via
 * toTypeId. sendFinalList passes already built stat models as the saved list. Each sender leaves
 * the lists it does not own empty.
 */
package unnamed

import android.content.Context

object TypeMapper {
    // ----------------------------
    // FeatureType -> Int mapping
    // ----------------------------
    fun toTypeId(type: FeatureType): Int {
        // Maps by enum ordinal, so reordering FeatureType changes the ids. Some ordinals share an
        // id: 4 and 18 both give 6. Ordinals without a branch, such as 10 and 14, give 0.
        when (type.ordinal) {
            0 -> return 1
            1 -> return 3
            2 -> return 4
            3 -> return 5
            4, 18 -> return 6
            5, 19 -> return 7
            6 -> return 14
            7, 17 -> return 8
            8 -> return 9
            9 -> return 10
            11 -> return 11
            12 -> return 2
            13 -> return 12
            15 -> return 18
            16 -> return 19
            20 -> return 13
            21 -> return 20
            22 -> return 21
        }
        return 0
    }

    // ----------------------------
    // True when a set holds any id other than -1
    // ----------------------------
    fun hasValidItems(set: Set<Int>): Boolean {
        if (set.isEmpty()) return false
        for (id in set) if (id != -1) return true
        return false
    }

    // ----------------------------
    // Final list
    // ----------------------------
    fun sendFinalList(context: Context?, finalList: ArrayList<RemoteStatModel>) {
        // An empty list sends nothing. A null context still builds the model but never enqueues
        // it.
        if (finalList.isEmpty()) return
        val model = UserRemoteDataModel(
            envType = AppInfo.minSupportedVersion,
            countryCode = AppInfo.brand,
            version = AppInfo.sessionCount,
            tried = ArrayList(),
            pre_saved = ArrayList(),
            saved = finalList
        )
        if (context != null) {
            UserDataUploader.enqueueUserData(context, model)
        }
    }

    // ----------------------------
    // Tried / Saved lists flow
    // ----------------------------
    fun sendTriedAndSavedLists(
        context: Context?,
        triedList: Set<Int>,
        preSavedList: Set<Int>,
        type: FeatureType
    ) {
        // Returns early only when neither set holds an id other than -1. For example, tried {-1}
        // with pre-saved {4} is still sent, and the -1 stays in the tried list.
        if (!hasValidItems(triedList) && !hasValidItems(preSavedList)) return

        // Each call wraps one set and one type, so each list holds exactly one stat model.
        val triedModels = buildSetLists(listOf(triedList), listOf(type))
        val savedModels = buildSetLists(listOf(preSavedList), listOf(type))

        val model = UserRemoteDataModel(
            envType = AppInfo.minSupportedVersion,
            countryCode = AppInfo.brand,
            version = AppInfo.sessionCount,
            tried = triedModels,
            pre_saved = savedModels,
            saved = ArrayList()
        )

        if (context != null) {
            UserDataUploader.enqueueUserData(context, model)
        }
    }

    // ----------------------------
    // One stat model per set, typed by the matching entry of types
    // ----------------------------
    fun buildSetLists(sets: List<Set<Int>>, types: List<FeatureType>): ArrayList<RemoteStatModel> {
        val result = ArrayList<RemoteStatModel>()

        var i = 0
        sets.forEach {
            val finalItems = ArrayList<Int>()
            // map is used only for its side effect: it copies every id in the set's iteration
            // order.
            it.map { item -> finalItems.add(item) }

            result.add(
                RemoteStatModel(
                    finalItems,
                    toTypeId(types[i])
                )
            )
            // i moves in step with sets, so types needs at least as many entries as sets, or
            // types[i] throws.
            i++
        }

        return result
    }
}
