// Stand-in for Jetpack Compose's Composer interface (only Composer.Empty).
package androidx.compose.runtime

interface Composer {
    companion object {
        val Empty: Any = object {
            override fun toString() = "Empty"
        }
    }
}
