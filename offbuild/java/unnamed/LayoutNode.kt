/*
 * Models one node of a layout tree, holding its children, a z-ordered copy of them that is rebuilt
 * only when needed, a measure policy, and a wrapper that handles drawing. getSortedChildren copies
 * the children into sortedChildren and sorts them by zIndex only while the dirty flag is set, then
 * clears the flag. After that the cached order is returned until the flag is set again. draw
 * forwards to the outer coordinator's measure scope.
 */
package unnamed

import java.util.Arrays

/**
 * A node in the layout tree. Manages children, measure policy, and draw delegation.
 */
class LayoutNode : LayoutInfo {

    private val children = NodeVector(arrayOfNulls<LayoutNode>(16))

    init {
        // Constructed for its side effects only.
        NodeVector(arrayOfNulls<NodeEntry>(16))
    }

    private val sortedChildren = NodeVector(arrayOfNulls<LayoutNode>(16))
    private val density = Density(1.0f, 1.0f)
    private var measurePolicy: MeasurePolicy =
        DEFAULT_MEASURE_POLICY

    init {
        // Constructed for its side effects only.
        NodeScope(this)
    }

    private var isVirtual = false
    /**
     * Every node starts at Int.MAX_VALUE, so until zIndex changes all nodes compare equal; because
     * Arrays.sort on objects is stable, they then keep their child order.
     */
    private var zIndex = Int.MAX_VALUE
    private var depth = 3
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    init {
        // Constructed and read for their side effects only.
        NodeBinding(this)
        LayoutDefaults.config
    }

    private val owner: LayoutNodeOwner = LayoutNodeOwner(this)
    private var pendingChildren: NodeVector<LayoutNode>? = null
    private var isDetached = false
    /**
     * Starts true so the first getSortedChildren call builds the sorted list.
     */
    private var sortedChildrenDirty = true
    private val layoutDelegate = LayoutDelegate(this)
    private val outerCoordinator = LayoutNodeWrapper2(this, layoutDelegate)
    private var modifier: ImageOptions = ImageOptions.NONE

    constructor() : this(isVirtual = false)

    constructor(isVirtual: Boolean) {
        this.isVirtual = isVirtual
    }

    fun draw(canvas: PathDrawer) {
        outerCoordinator.measureScope.draw(canvas)
    }

    fun onDeactivate() {
    }

    fun getSortedChildren(): NodeVector<LayoutNode> {
        if (sortedChildrenDirty) {
            sortedChildren.clear()
            sortedChildren.addAll(sortedChildren.size, getChildren())
            // Only the first size slots are sorted, because slots past size in the backing array
            // may be null.
            Arrays.sort(sortedChildren.content, 0, sortedChildren.size, ZComparator.INSTANCE)
            sortedChildrenDirty = false
        }
        return sortedChildren
    }

    private fun getChildren(): NodeVector<LayoutNode> = children

    /** Returns the children view, creating and caching it on first use. */
    fun getChildrenIterator(): NodeVector.Iterator<LayoutNode> {
        val vector = getChildren()
        var iterator = vector.iteratorView
        // The iterator is cached on the vector itself, so repeated calls return the same object.
        if (iterator == null) {
            iterator = NodeVector.Iterator(vector)
            vector.iteratorView = iterator
        }
        return iterator
    }

    override fun toString(): String {
        return "${DebugStrings.identityName(this)} children: ${getChildrenIterator().vector.size} " +
                "measurePolicy: $measurePolicy"
    }

    enum class LayoutNodeState {
        NeedsRemeasure,
        Measuring,
        NeedsRelayout,
        LayingOut,
        Ready,
    }

    class LayoutNodeOwner(
        node: LayoutNode
    ) : ControllerInterface {
    }

    class ZComparator : Comparator<LayoutNode> {
        override fun compare(node1: LayoutNode, node2: LayoutNode): Int {
            return node1.zIndex.compareTo(node2.zIndex)
        }

        companion object {
            val INSTANCE = ZComparator()
        }
    }

    abstract class BaseMeasurePolicy : MeasurePolicy

    companion object {
        private val DEFAULT_MEASURE_POLICY = object : BaseMeasurePolicy() {
        }
    }
}
