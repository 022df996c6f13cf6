/*
 * Fetches each effect catalogue (backgrounds, cutout backgrounds and shapes, drip, light, neon and
 * overlay lists) from the API, sending the module's auth key with every request. Every method
 * wraps its call the same way: a thrown exception becomes a null result, while a returned Response
 * keeps the HTTP status and a body that may itself be null. Callers therefore meet three outcomes:
 * null when the call threw, an unsuccessful Response, or a successful one carrying the category
 * list.
 */
package unnamed

import com.draranor.feature_effect.data.remote.ApiInterfaces
// The bg effect list's categories (BackgroundEffectCategory in this package is the screen's model).
import retrofit2.Response
import unnamed.BackgroundEffectCategoryResponse as BackgroundEffectCategory

class RemoteDataSourceImpl (
    val apiInterfaces: ApiInterfaces
) : RemoteDataSource {
    override suspend fun getAllBgEffects(): Response<ArrayList<BackgroundEffectCategory>?>? {
        return try {
            // getAuthKey is called on each request rather than stored in this class.
            apiInterfaces.getBgEffectList(authKey = EffectModuleLoader.getAuthKey())
        } catch (e: Exception) {
            // Any Exception, such as a network or parsing failure, ends here, and no error detail
            // reaches the caller.
            null
        }
    }

    /**
     * Cutout backgrounds and shapes come back as List, while the effect lists use ArrayList.
     */
    override suspend fun getAllCutoutBackgrounds(): Response<List<CutoutCategoryResponse>?>? {
        return try {
            apiInterfaces.getCutoutBackgroundList(authKey = EffectModuleLoader.getAuthKey())
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getAllCutoutShapes(): Response<List<CutoutShapeCategory>?>? {
        return try {
            apiInterfaces.getCutoutShapeList(authKey = EffectModuleLoader.getAuthKey())
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getAllDripBGEffects(): Response<ArrayList<DripBgCategoryResponse>?>? {
        return try {
            apiInterfaces.getDripBGList(authKey = EffectModuleLoader.getAuthKey())
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getAllDripStickerEffects(): Response<ArrayList<DripStickerCategoryResponse>?>? {
        return try {
            apiInterfaces.getDripStickerList(authKey = EffectModuleLoader.getAuthKey())
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getAllDripStyleEffects(): Response<ArrayList<DripStyleCategoryResponse>?>? {
        return try {
            apiInterfaces.getDripStyleList(authKey = EffectModuleLoader.getAuthKey())
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getAllLightFxEffects(): Response<ArrayList<LightFxCategoryResponse>?>? {
        return try {
            apiInterfaces.getLightfxList(authKey = EffectModuleLoader.getAuthKey())
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getAllNeonEffects(): Response<ArrayList<CategoryResponse>?>? {
        return try {
            apiInterfaces.getNeonList(authKey = EffectModuleLoader.getAuthKey())
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun getAllOverlayEffects(): Response<ArrayList<OverlayCategoryResponse>?>? {
        return try {
            // Unlike the other calls, the key is passed by position, so it depends on it matching
            // the first parameter of getOverlayList.
            apiInterfaces.getOverlayList(EffectModuleLoader.getAuthKey())
        } catch (e: Exception) {
            null
        }
    }

}
