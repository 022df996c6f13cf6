package unnamed

/**
 * The screens opened in this session, each appended as "Name_(detail)_" when it is ready (for
 * example "TemplateEditFragment_(1080)_"); kept so a crash report can tell the path that led to it.
 */
object CrashTrail {
    @JvmStatic
    var trail: String = ""

    /** The trail under the name the editor's set-up uses. */
    var path: String
        get() = trail
        set(value) {
            trail = value
        }
}

typealias ScreenTrail = CrashTrail
