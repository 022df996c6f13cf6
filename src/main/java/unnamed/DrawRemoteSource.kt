package unnamed

import com.welvaria.photoeditor.retrofitUtils.data.MagicDrawRemote
import com.welvaria.photoeditor.retrofitUtils.data.MosaicDrawRemote

/**
 * Suspend operations to fetch, read and save mosaic and magic draw data.
 */
interface DrawRemoteSource {

    suspend fun fetchMosaicDraws()

    suspend fun fetchDraws()

    suspend fun getMosaicDraws(): List<MosaicDrawRemote>

    suspend fun saveMosaicDraws(mosaicDraws: Array<MosaicDrawRemote>)

    suspend fun getMagicDraws()

    suspend fun saveMagicDraws(magicDraws: Array<MagicDrawRemote>)
}
