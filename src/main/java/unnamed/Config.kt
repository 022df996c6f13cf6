package unnamed

import com.welvaria.analytics.retrofitUtils.ApiInterfaces
import com.welvaria.photoeditor.R

/**
 * The home screen's tools. Each tool's type is the request type that ImagePickerController
 * handles: 1 editor, 2 filters, 4 collage (multi-image picker), 5 templates, 6 light effects,
 * 7 stickers, 9 neon, 10 drip, 11 overlay, 12 background effects, 13 fit, 14 bubble text, 15 text,
 * 17 blur, 18 draw, 19 mosaic, 20 double exposure.
 */
class Config {
    fun getToolItems(): List<ToolsModel> = listOf(
        ToolsModel(R.drawable.ic_edit, "Editor", 1, false),
        ToolsModel(R.drawable.ic_collage_add, "Collage", 4, false),
        ToolsModel(R.drawable.ic_filter_new, "Filters", 2, false),
        ToolsModel(R.drawable.ic_home_tool, "Templates", 5, false),
        ToolsModel(R.drawable.ic_home_tool, "Light FX", 6, false),
        ToolsModel(R.drawable.ic_smile_new, "Stickers", 7, false),
        ToolsModel(R.drawable.ic_home_tool, "Neon", 9, false),
        ToolsModel(R.drawable.ic_home_tool, "Drip", 10, false),
        ToolsModel(R.drawable.ic_home_tool, "Overlay", 11, false),
        ToolsModel(R.drawable.ic_backgrounds, "BG Effects", 12, false),
        ToolsModel(R.drawable.ic_home_tool, "Fit", 13, false),
        ToolsModel(R.drawable.ic_home_tool, "Bubble Text", 14, false),
        ToolsModel(R.drawable.ic_text_new, "Text", 15, false),
        ToolsModel(R.drawable.ic_home_tool, "Blur", 17, false),
        ToolsModel(R.drawable.ic_home_tool, "Draw", 18, false),
        ToolsModel(R.drawable.ic_home_tool, "Mosaic", 19, false),
        ToolsModel(R.drawable.ic_home_tool, "Double Exposure", 20, false)
    )

    companion object {
        /**
         * Posts the asset usage data with the analytics headers, on the calling thread (the
         * worker's). True only for a successful response; any failure gives false.
         */
        @JvmStatic
        fun postUserData(
            token: String,
            deviceId: String,
            platform: Int,
            envType: Int,
            country: String,
            versionCode: Int,
            osVersion: Int,
            deviceModel: String,
            userData: UserRemoteDataModel
        ): Boolean {
            return try {
                RetrofitProvider.getRetrofit().create(ApiInterfaces::class.java)
                    .postUserData(
                        token, deviceId, platform, envType, country, versionCode, osVersion, deviceModel,
                        userData
                    ).execute().isSuccessful
            } catch (e: Exception) {
                false
            }
        }
    }
}
