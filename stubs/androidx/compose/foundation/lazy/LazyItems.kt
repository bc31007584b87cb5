// Stand-in for Jetpack Compose's LazyListScope.items over a list.
package androidx.compose.foundation.lazy

fun <T> LazyListIntervalContent.items(
    items: List<T>,
    key: ((T) -> Any)? = null,
    contentType: (T) -> Any? = { null },
    itemContent: (T) -> Any?,
) {
    items.forEach { value -> item(key?.invoke(value), contentType(value)) { itemContent(value) } }
}
