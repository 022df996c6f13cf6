/*
 * Describes a video file for Gson, holding the base file fields plus width, height and duration,
 * all stored under video-prefixed JSON keys. Equality, hash code and text form all use the same
 * seven fields, so two models are equal only when every one of these fields matches.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class VideoModel : SelectableFile {
    /**
     * The short constructor fills in unknown values: size 0, an empty path, width and height "-1",
     * and duration -1.
     */
    constructor(title: String, uri: String) : this(title, uri, 0L, "", "-1", "-1", -1L)

    constructor(title: String, uri: String, size: Long, path: String?,
                width: String?, height: String?, duration: Long) : super(title, uri, size, path) {
        this.title = title
        this.uri = uri
        this.size = size
        this.path = path
        this.width = width
        this.height = height
        this.duration = duration
    }

    @SerializedName("videoTitle")
    override val title: String
    @SerializedName("videoUri")
    override val uri: String
    @SerializedName("videoSize")
    override val size: Long
    @SerializedName("videoPath")
    override val path: String?
    @SerializedName("videoWidth")
    private var width: String?
    @SerializedName("videoHeight")
    private var height: String?
    @SerializedName("videoDuration")
    var duration: Long

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is VideoModel -> return false
        }
        // After the checks above this cast always succeeds; fields are compared in declaration
        // order, and the first mismatch returns false.
        val videoModel: VideoModel = other as VideoModel
        when {
            title != videoModel.title -> return false
            uri != videoModel.uri -> return false
            size != videoModel.size -> return false
            path != videoModel.path -> return false
            width != videoModel.width -> return false
            height != videoModel.height -> return false
            else -> return duration == videoModel.duration;
        }
    }

    override fun hashCode(): Int {
        var result: Int = title.hashCode()
        result = 31 * result + uri.hashCode()
        // Folds the 64-bit size into an Int by XOR-ing its high and low halves, so a size of 2^32
        // + 1 folds to 0.
        result = 31 * result + (size xor (size ushr 32)).toInt()
        // path, width and height may be null, and hashCode on a null value gives 0.
        result = 31 * result + path.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + (duration xor (duration ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return "VideoModel(title=$title, uri=$uri, size=$size, path=$path, " +
                "width=$width, height=$height, duration=$duration)"
    }
}
