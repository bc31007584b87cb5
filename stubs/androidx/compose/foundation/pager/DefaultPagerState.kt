// Stand-in for Jetpack Compose's DefaultPagerState: only the current page, kept as state.
package androidx.compose.foundation.pager

import androidx.compose.runtime.AnchoredGroupPath

class DefaultPagerState(currentPage: Int = 0) {
    private val page = AnchoredGroupPath.mutableStateOf(currentPage)

    var currentPage: Int
        get() = page.value
        set(value) {
            page.value = value
        }
}
