package unnamed

/**
 * Holds the wrapper it was created with.
 */
class LayoutNodeWrapper2(
    layoutNode: LayoutNode,
    measureScope: InnerLayoutNodeWrapper
) : PackedSizeHolder() {

    /**
     * Starts as the wrapper passed in and can be replaced later.
     */
    var measureScope : LayoutNodeWrapper = measureScope
}
