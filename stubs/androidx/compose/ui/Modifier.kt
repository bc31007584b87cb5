// Stand-in for Jetpack Compose's Modifier: a list of elements the host reads (clicks, focus), nothing is measured.
package androidx.compose.ui

interface Modifier {
    val elements: List<Modifier> get() = listOf(this)

    infix fun then(other: Modifier): Modifier = when {
        this === Modifier -> other
        other === Modifier -> this
        else -> CombinedModifier(this, other)
    }

    companion object : Modifier {
        override val elements: List<Modifier> get() = emptyList()
    }
}

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier {
    override val elements: List<Modifier> get() = outer.elements + inner.elements
}

class ZIndexElement(val zIndex: Float) : Modifier
