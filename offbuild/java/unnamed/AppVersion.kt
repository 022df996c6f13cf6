/*
 * Holds a fixed version triple, packs it into one integer code and uses that code for ordering,
 * equality and hashing, with CURRENT as a shared instance.
 */
package unnamed

class AppVersion : Comparable<AppVersion> {

    val major: Int = 1
    val minor: Int = 8
    val patch: Int = 20

    val versionCode: Int

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        // Each part takes eight bits, so 1.8.20 packs to 65536 + 2048 + 20 = 67604.
        versionCode = (major shl 16) or (minor shl 8) or patch
    }

    companion object {
        val CURRENT = AppVersion()
    }

    override fun compareTo(other: AppVersion): Int {
        // Codes stay below 2^24, so this difference cannot overflow.
        return versionCode - other.versionCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppVersion) return false
        return this.versionCode == other.versionCode
    }

    override fun hashCode(): Int = versionCode

    override fun toString(): String = "$major.$minor.$patch"
}
