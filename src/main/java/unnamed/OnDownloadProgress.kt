package unnamed

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel

// Progress updates are ignored.
fun DripEffectViewModel.onDownloadProgress(progress: Int) {
}
