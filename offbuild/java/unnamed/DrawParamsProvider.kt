/*
 * Holds one mutable DrawParams, made at construction with default density, left-to-right
 * direction, an unsupported-commands canvas and zero size.
 */
package unnamed

class DrawParamsProvider : Density {

    val drawParams: DrawParams

    init {
        drawParams = DrawParams()
    }

    data class DrawParams(
        var density: Density = Mp3Tables.defaultDensity,
        var layoutDirection: LayoutDirection = LayoutDirection.Ltr,
        var canvas: PathDrawer = UnsupportedDrawCommands(),
        var size: Size = Size.Zero
    )
}
