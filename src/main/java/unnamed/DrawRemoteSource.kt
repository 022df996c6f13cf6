package unnamed

import com.welvaria.photoeditor.retrofitUtils.data.MagicDrawRemote
import com.welvaria.photoeditor.retrofitUtils.data.MosaicDrawRemote

/**
 * Suspend operations to read, clear and save the mosaic and magic draw rows (RemoteDrawDao).
 */
interface DrawRemoteSource {

    suspend fun saveMosaicDraws(mosaicDraws: Array<MosaicDrawRemote>)

    suspend fun saveMagicDraws(magicDraws: Array<MagicDrawRemote>)

    suspend fun getMosaicDraws(): List<MosaicDrawRemote>

    suspend fun clearMagicDraws()

    suspend fun getMagicDraws(): List<MagicDrawRemote>

    suspend fun clearMosaicDraws()
}
