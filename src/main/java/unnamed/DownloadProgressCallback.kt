/*
 * Receives progress values from the download engine and discards them.
 */
package unnamed

import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel

internal class DownloadProgressCallback(private val viewModel: NeonEffectViewModel) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
    }
}
