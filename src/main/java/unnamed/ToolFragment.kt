package unnamed

/**
 * A tool screen whose editor view model is told that a tool is active; DispatchingCallback's last
 * branch does that on any value. Only the members that branch calls. No screen of this version
 * implements it.
 */
interface ToolFragment {
    val editorViewModel: EditorModel

    interface EditorModel {
        fun setToolActive(active: Boolean)
    }
}
