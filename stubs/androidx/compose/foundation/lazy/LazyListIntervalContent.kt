// Stand-in for Jetpack Compose's LazyListIntervalContent: records the items a LazyColumn composes, in order.
package androidx.compose.foundation.lazy

class LazyListIntervalContent {
    internal class Item(val key: Any?, val content: () -> Any?)

    internal val entries = mutableListOf<Item>()

    fun item(key: Any? = null, contentType: Any? = null, content: () -> Any?) {
        entries += Item(key, content)
    }
}
