/*
 * Refetches each effect category whose locally stored value no longer equals the value the
 * settings engine reports for that category's key. execute checks nine categories in a fixed order
 * and makes one suspending repository fetch for each changed category.
 */
package unnamed

class EffectsFetcher(
	val repository: FetchEffectRepository
) {
	/**
	 * Checks run one after another, and each fetch finishes before the next check starts.
	 */
	suspend fun execute() {
		if (hasChanged("DATA_RET_KEY_LIGHTFX", "DATA_RET_KEY_LIGHTFX_LOCAL")) {
			repository.fetchAllLightFxModels()
		}

		if (hasChanged("DATA_RET_KEY_OVERLAY", "DATA_RET_KEY_OVERLAY_LOCAL")) {
			repository.fetchAllOverlayModels()
		}

		if (hasChanged("DATA_RET_KEY_NEON", "DATA_RET_KEY_NEON_LOCAL")) {
			repository.fetchAllNeonModels()
		}

		if (hasChanged("DATA_RET_KEY_DRIP_STYLE", "DATA_RET_KEY_DRIP_STYLE_LOCAL")) {
			repository.fetchAllDripStyleModels()
		}

		if (hasChanged("DATA_RET_KEY_DRIP_BG", "DATA_RET_KEY_DRIP_BG_LOCAL")) {
			repository.fetchAllDripBGModels()
		}

		if (hasChanged("DATA_RET_KEY_DRIP_STICKER", "DATA_RET_KEY_DRIP_STICKER_LOCAL")) {
			repository.fetchAllDripStickerModels()
		}

		if (hasChanged("DATA_RET_KEY_BG_EFFECT", "DATA_RET_KEY_BG_EFFECT_LOCAL")) {
			repository.fetchAllBgEffectModels()
		}

		if (hasChanged("DATA_RET_KEY_CUTOUT_BG", "DATA_RET_KEY_CUTOUT_BG_LOCAL")) {
			repository.fetchAllCutoutBackgrounds()
		}

		if (hasChanged("DATA_RET_KEY_CUTOUT_SHAPE", "DATA_RET_KEY_CUTOUT_SHAPE_LOCAL")) {
			repository.fetchAllCutoutShapes()
		}
	}

	companion object {
		/**
		 * A missing preferences store or engine counts as 0, so a local 0 against a remote 5
		 * counts as changed. Any mismatch also calls reset on the engine before returning true.
		 */
		fun hasChanged(key: String, prefKey: String): Boolean {
			val local = SharedPreferencesHolder.preferences?.getLong(prefKey, 0L) ?: 0L
			val remote = AppSettings.Companion.getEngine()?.getDuration(key) ?: 0L

			if (local != remote) {
				AppSettings.Companion.getEngine()?.reset()
				return true
			}
			return false
		}
	}
}
