/*
 * Gives typed handles on the preference store for the last used history section, the last used
 * category and how categories are navigated. Unset keys read as 0, 0 and TABS, and the enum goes
 * through getEnum.
 */
package tachiyomi.domain.library.service

import tachiyomi.core.common.preference.Preference
import tachiyomi.core.common.preference.PreferenceStore
import tachiyomi.core.common.preference.getEnum

class LibraryPreferences(val preferenceStore: PreferenceStore) {
    fun lastUsedHistorySectionId(): Preference<Long> = preferenceStore.getLong("last_used_history_section_id", 0L)

    fun lastUsedCategory(): Preference<Int> = preferenceStore.getInt("last_used_category", 0)

    fun categoryNavigationMode(): Preference<CategoryNavigationMode> =
        preferenceStore.getEnum("category_navigation_mode", CategoryNavigationMode.TABS)

    enum class CategoryNavigationMode {
        TABS,
        DROPDOWN,
    }
}
