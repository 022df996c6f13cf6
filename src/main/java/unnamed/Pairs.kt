package unnamed

/** The app's name for Kotlin's Pair (the runtime copy in Pair2.kt stays out of the build). */
typealias Pair2<A, B> = Pair<A, B>
