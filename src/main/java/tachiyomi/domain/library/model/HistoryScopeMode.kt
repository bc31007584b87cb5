/*
 * Maps a stored integer to one of four history grouping modes: 1, 2 and 4 have their own modes,
 * and any other value gives BY_CATEGORY.
 */
package tachiyomi.domain.library.model

enum class HistoryScopeMode {
    BY_CATEGORY,
    BY_LIBRARY,
    BY_STATUS,
    UNGROUPED,
    ;

    companion object {
        fun fromValue(value: Int): HistoryScopeMode = when (value) {
            1 -> BY_LIBRARY
            2 -> BY_STATUS
            4 -> UNGROUPED
            else -> BY_CATEGORY
        }
    }
}
