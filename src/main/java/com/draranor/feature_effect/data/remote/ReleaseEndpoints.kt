/*
 * Provides top-level suspend wrappers over ApiInterfaces, one per asset kind. Each takes the
 * Retrofit-built interface and an Authorization value, reads the other header values from
 * StatHeaders, and forwards them in the order the interface declares. Only the state=3 _RELEASE
 * methods are reached from here. The values are read from StatHeaders on every call and never
 * cached in this file, so each request carries whatever StatHeaders holds at that moment. The
 * Response is handed back untouched, so checking status and body stays with the caller.
 */
package com.draranor.feature_effect.data.remote

import retrofit2.Response
import unnamed.BgEffect
import unnamed.CutoutBackground
import unnamed.CutoutShapeCategory as CutoutShape
import unnamed.DripBgEffect
import unnamed.DripStickerEffect
import unnamed.DripStyleEffect
import unnamed.CategoryResponse2 as LightFxEffect
import unnamed.NeonEffect
import unnamed.OverlayEffect
import unnamed.StatHeaders

// Each helper calls the release endpoint with the stat headers filled in; the platform header is always 1.

suspend fun getBgEffectList(interfaces: ApiInterfaces,
                            Authorization: String)
: Response<ArrayList<BgEffect>> {
    // The header fields come from these StatHeaders members: Device-Id from appName, Env-Type from
    // minSupportedVersion, Country-Code from brand, App-Version from sessionCount, OS-Version from
    // sdkVersion and Device-Model from DEVICE_MODEL.
    val deviceId: String = StatHeaders.appName
    val platform: Int = 1
    val envType: Int = StatHeaders.minSupportedVersion
    val countryCode: String = StatHeaders.brand
    val appVersion: Int = StatHeaders.sessionCount
    val osVersion: Int = StatHeaders.sdkVersion
    val deviceModel: String = StatHeaders.DEVICE_MODEL
    // Arguments are passed by position. Swapping two of the same type, such as deviceId and
    // countryCode or any two of the Int values, would still compile but would send wrong headers.
    return interfaces.getBgEffectList_RELEASE(Authorization, deviceId, platform, envType,
        countryCode, appVersion, osVersion, deviceModel)
}

/**
 * Uses the same header set as getBgEffectList, but returns a List rather than an ArrayList because
 * the interface method declares List<CutoutBackground>.
 */
suspend fun getCutoutBackgroundList(interfaces: ApiInterfaces,
                            Authorization: String)
        : Response<List<CutoutBackground>> {
    val deviceId: String = StatHeaders.appName
    val platform: Int = 1
    val envType: Int = StatHeaders.minSupportedVersion
    val countryCode: String = StatHeaders.brand
    val appVersion: Int = StatHeaders.sessionCount
    val osVersion: Int = StatHeaders.sdkVersion
    val deviceModel: String = StatHeaders.DEVICE_MODEL
    return interfaces.getCutoutBackgroundList_RELEASE(Authorization, deviceId, platform, envType,
        countryCode, appVersion, osVersion, deviceModel)
}

/**
 * The result elements are CutoutShapeCategory under the CutoutShape import alias. The call goes to
 * the cutout path with state=3.
 */
suspend fun getCutoutShapeList(interfaces: ApiInterfaces,
                            Authorization: String)
        : Response<List<CutoutShape>> {
    val deviceId: String = StatHeaders.appName
    val platform: Int = 1
    val envType: Int = StatHeaders.minSupportedVersion
    val countryCode: String = StatHeaders.brand
    val appVersion: Int = StatHeaders.sessionCount
    val osVersion: Int = StatHeaders.sdkVersion
    val deviceModel: String = StatHeaders.DEVICE_MODEL
    return interfaces.getCutoutShapeList_RELEASE(Authorization, deviceId, platform, envType,
        countryCode, appVersion, osVersion, deviceModel)
}

/**
 * Forwards to getDripBGList_RELEASE. Since no header value is computed here, an empty value in
 * StatHeaders is sent as an empty header.
 */
suspend fun getDripBGList(interfaces: ApiInterfaces,
                            Authorization: String)
        : Response<ArrayList<DripBgEffect>> {
    val deviceId: String = StatHeaders.appName
    val platform: Int = 1
    val envType: Int = StatHeaders.minSupportedVersion
    val countryCode: String = StatHeaders.brand
    val appVersion: Int = StatHeaders.sessionCount
    val osVersion: Int = StatHeaders.sdkVersion
    val deviceModel: String = StatHeaders.DEVICE_MODEL
    return interfaces.getDripBGList_RELEASE(Authorization, deviceId, platform, envType,
        countryCode, appVersion, osVersion, deviceModel)
}

/**
 * Forwards to getDripStickerList_RELEASE with the same seven StatHeaders-derived values, in the
 * same order as the other helpers.
 */
suspend fun getDripStickerList(interfaces: ApiInterfaces,
                            Authorization: String)
        : Response<ArrayList<DripStickerEffect>> {
    val deviceId: String = StatHeaders.appName
    val platform: Int = 1
    val envType: Int = StatHeaders.minSupportedVersion
    val countryCode: String = StatHeaders.brand
    val appVersion: Int = StatHeaders.sessionCount
    val osVersion: Int = StatHeaders.sdkVersion
    val deviceModel: String = StatHeaders.DEVICE_MODEL
    return interfaces.getDripStickerList_RELEASE(Authorization, deviceId, platform, envType,
        countryCode, appVersion, osVersion, deviceModel)
}

/**
 * Forwards to getDripStyleList_RELEASE. A caller that needs the state=4 list must call
 * getDripStyleList_DEBUG on the interface directly.
 */
suspend fun getDripStyleList(interfaces: ApiInterfaces,
                            Authorization: String)
        : Response<ArrayList<DripStyleEffect>> {
    val deviceId: String = StatHeaders.appName
    val platform: Int = 1
    val envType: Int = StatHeaders.minSupportedVersion
    val countryCode: String = StatHeaders.brand
    val appVersion: Int = StatHeaders.sessionCount
    val osVersion: Int = StatHeaders.sdkVersion
    val deviceModel: String = StatHeaders.DEVICE_MODEL
    return interfaces.getDripStyleList_RELEASE(Authorization, deviceId, platform, envType,
        countryCode, appVersion, osVersion, deviceModel)
}

/**
 * Returns ArrayList<CategoryResponse2>, written here through the LightFxEffect alias.
 */
suspend fun getLightfxList(interfaces: ApiInterfaces,
                            Authorization: String)
        : Response<ArrayList<LightFxEffect>> {
    val deviceId: String = StatHeaders.appName
    val platform: Int = 1
    val envType: Int = StatHeaders.minSupportedVersion
    val countryCode: String = StatHeaders.brand
    val appVersion: Int = StatHeaders.sessionCount
    val osVersion: Int = StatHeaders.sdkVersion
    val deviceModel: String = StatHeaders.DEVICE_MODEL
    return interfaces.getLightfxList_RELEASE(Authorization, deviceId, platform, envType,
        countryCode, appVersion, osVersion, deviceModel)
}

/**
 * Forwards to getNeonList_RELEASE. Apart from the interface method called and the return type, the
 * body is identical to its siblings.
 */
suspend fun getNeonList(interfaces: ApiInterfaces,
                            Authorization: String)
        : Response<ArrayList<NeonEffect>> {
    val deviceId: String = StatHeaders.appName
    val platform: Int = 1
    val envType: Int = StatHeaders.minSupportedVersion
    val countryCode: String = StatHeaders.brand
    val appVersion: Int = StatHeaders.sessionCount
    val osVersion: Int = StatHeaders.sdkVersion
    val deviceModel: String = StatHeaders.DEVICE_MODEL
    return interfaces.getNeonList_RELEASE(Authorization, deviceId, platform, envType,
        countryCode, appVersion, osVersion, deviceModel)
}

/**
 * Network failures surface as exceptions thrown from this suspend call, while HTTP error statuses
 * come back inside the returned Response.
 */
suspend fun getOverlayList(interfaces: ApiInterfaces,
                            Authorization: String)
        : Response<ArrayList<OverlayEffect>> {
    val deviceId: String = StatHeaders.appName
    val platform: Int = 1
    val envType: Int = StatHeaders.minSupportedVersion
    val countryCode: String = StatHeaders.brand
    val appVersion: Int = StatHeaders.sessionCount
    val osVersion: Int = StatHeaders.sdkVersion
    val deviceModel: String = StatHeaders.DEVICE_MODEL
    return interfaces.getOverlayList_RELEASE(Authorization, deviceId, platform, envType,
        countryCode, appVersion, osVersion, deviceModel)
}
