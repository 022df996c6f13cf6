/*
 * Starts a download for an effect config and wires the engine's callbacks to this view model's
 * complete, failed and progress handlers; a null engine skips the download.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

suspend fun DripEffectViewModel.DripDownloadCoroutine(config: EffectConfigModel) {
    val type: String = if (config.type == 1) "drip"
    else if (config.type == 2) "bg"
    else "sticker"
    val url = EffectModuleLoader.authKey + "/" + config.drawable
    val urlKey: String = config.description.toString()
    // Type 2 with id 7 gives "bg_7", which the handlers split back at the underscore.
    val key = type + "_" + config.id
    EffectModuleLoader.engine?.download(urlKey, url, key, this::onDownloadComplete, this::onDownloadFailed, this::onDownloadProgress)
}
