// Stand-in for Jetpack Compose's composition locals and LazyValueHolder.
package androidx.compose.runtime

/**
 * Keeps only a lazy default; Compose's CompositionLocal also exposes current.
 */
open class CompositionLocal<T>(defaultFactory: () -> T) {
    internal val defaultValueHolder = LazyValueHolder(defaultFactory)
}

class StaticProvidableCompositionLocal<T>(defaultFactory: () -> T) : CompositionLocal<T>(defaultFactory)

class CompositionLocalMap(internal val values: Map<CompositionLocal<*>, Any?>)

class LazyValueHolder<T>(valueProducer: () -> T) {
    private val current by lazy(valueProducer)

    val value: T get() = current
}
