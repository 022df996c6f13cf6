/*
 * Lists the three kinds of media: audio, image and video.
 */
package unnamed

enum class MediaType{
    AUDIO,
    IMAGE,
    VIDEO
}
