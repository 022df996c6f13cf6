/*
 * A palette color entry: an id, an optional color code string and a mutable active flag.
 */
package unnamed

data class EffectColorModel(val modelId:Int, val colorCodeStr:String?, var active:Boolean=false):BaseRemoteModel()
