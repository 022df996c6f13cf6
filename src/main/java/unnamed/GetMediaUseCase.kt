package unnamed

/**
 * The picker list's video and audio loads go through this repository (LoadMediasContinuation:
 * loadVideos, loadMedia).
 */
class GetMediaUseCase(val repository: MediaRepository)
