/*
 * Loads category lists from a template folder.
 */
package unnamed

public class ResourceLoader public constructor(public val repository: TemplateRepository) {
    /**
     * Results come through callback from fetchCategory, not through a return value.
     */
    public suspend fun loadResource(folder: String, callback: TemplateRepository.ResultCallback<List<Category>>) {
        repository.fetchCategory(folder, callback)
    }
}
