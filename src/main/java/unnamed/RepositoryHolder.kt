package unnamed

internal class RepositoryHolder(
    repository: RepositoryImpl
) {
    /**
     * The implementation is exposed only through the Repository type.
     */
    val repository: Repository = repository
}
