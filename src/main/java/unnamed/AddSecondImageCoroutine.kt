/*
 * Loads the bitmap at imagePath, passing 1080 through, and yields null when the fragment has no
 * context.
 */
package unnamed

internal class AddSecondImageCoroutine(private val fragment: AddImageFragment, private val imagePath:String){
    suspend operator fun invoke() =
        fragment.context?.let { BitmapUtils.loadUriBitmap(it,1080,imagePath) }
}
