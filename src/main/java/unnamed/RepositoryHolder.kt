package unnamed

internal class RepositoryHolder(
    repository: TemplateRepository
) {
    /**
     * The implementation is exposed only through the TemplateRepository type.
     */
    val repository: TemplateRepository = repository
}
