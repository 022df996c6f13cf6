package unnamed

/**
 * The folder (MediaStore bucket) loads of the picker list go through this repository
 * (MediaRepository.loadFolders).
 */
class GetFoldersUseCase(val repository: MediaRepository)
