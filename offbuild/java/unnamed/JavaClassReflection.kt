/*
 * Wraps a Java class as an ax; a() returns it, and equality, hashing and text depend only on
 * jClass.
 */
package unnamed

internal class JavaClassReflection(val jClass: Class<*>, name: String) : ax {

    override fun a(): Class<*> = jClass

    override fun equals(other: Any?): Boolean =
        other is JavaClassReflection && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "${jClass} (Kotlin reflection is not available)"
}
