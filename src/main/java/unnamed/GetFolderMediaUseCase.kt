package unnamed

/**
 * The picker list's image loads go through this repository (LoadMediasContinuation: loadImages,
 * with the list's folder in the query).
 */
class GetFolderMediaUseCase(val imageRepository: MediaRepository)
