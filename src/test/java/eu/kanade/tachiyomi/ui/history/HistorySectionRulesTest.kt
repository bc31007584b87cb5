/*
 * Tests the history screen's section rules without any UI. filter feeds a history list and a
 * HistoryFilterConfig into HistoryFilterResultCollector and captures the result it emits. Its
 * sections, per-section buckets, active section id and filtered ids are compared with expected
 * values. Other tests call the helpers directly: picking the active section, mapping
 * group_library_by values to modes, whether the default category shows, ordering sources by name,
 * and copying the old navigation preference. Source names come from rows loaded with Host.loadSql;
 * all other inputs are built in memory.
 */
package eu.kanade.tachiyomi.ui.history

import eu.kanade.tachiyomi.Host
import eu.kanade.tachiyomi.source.Source
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.HistoryFilterConfig
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.HistoryFilterResult
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.HistorySection
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.history.model.HistoryWithRelations
import tachiyomi.domain.library.model.HistoryScopeMode
import tachiyomi.domain.library.model.HistoryScopeMode.BY_CATEGORY
import tachiyomi.domain.library.model.HistoryScopeMode.BY_LIBRARY
import tachiyomi.domain.library.model.HistoryScopeMode.BY_STATUS
import tachiyomi.domain.library.model.HistoryScopeMode.UNGROUPED
import tachiyomi.domain.library.model.LibraryManga
import tachiyomi.domain.library.service.LibraryPreferences.CategoryNavigationMode.TABS
import tachiyomi.domain.manga.model.Manga
import tachiyomi.domain.manga.model.MangaCover

@RunWith(RobolectricTestRunner::class)
class HistorySectionRulesTest {
    /**
     * Built on first use inside a test, after any Host.loadSql or Host.setPrefs call made earlier
     * in that test.
     */
    private val model by lazy { HistoryScreenModel() }
    /**
     * Secret is hidden, and the id-0 category with an empty name is the system default. filter
     * passes this list in every config; categorySections expects the sections Action, Drama,
     * Default from it.
     */
    private val cats = listOf(Category(1, "Action", 1), Category(3, "Secret", 3, hidden = true), Category(2, "Drama", 2), Category(0, "", -1))

    /**
     * Every id of the entry equals id, and the cover carries the source and favorite flag; fav =
     * false gives an entry outside the library.
     */
    private fun entry(id: Long, source: Long = 1, status: Long = 1, cats: List<Long> = emptyList(), fav: Boolean = true) =
        HistoryWithRelations(id, id, id, "", 1.0, null, 0, MangaCover(id, source, fav, null, 0), cats, status)

    /**
     * A library manga in the given source and status with the listed category ids; passing no ids
     * gives an empty category list.
     */
    private fun lib(id: Long, source: Long = 1, status: Long = 1, vararg cats: Long) = LibraryManga(Manga(id, source, "", "", status, true), cats.toList())

    /**
     * Defaults: mode-independent active id 0, scope on, non-library entries hidden, default
     * category shown, no library manga.
     */
    private fun filter(
        history: List<HistoryWithRelations>, mode: HistoryScopeMode, library: List<LibraryManga> = emptyList(),
        active: Long = 0, scope: Boolean = true, nonLibrary: Boolean = false, showDefault: Boolean = true,
    ): HistoryFilterResult {
        var r: HistoryFilterResult? = null
        val config = HistoryFilterConfig(nonLibrary, mode, scope, active, cats, false, TABS, false, showDefault, library)
        // runBlocking makes emit finish before r is read; r!! then fails the test if the callback
        // never ran.
        runBlocking { HistoryFilterResultCollector<Any>({ r = it }, model).emit(history to config) }
        return r!!
    }

    /**
     * Casts every filtered row to an Item, so a row of any other HistoryUiModel type throws
     * ClassCastException.
     */
    private fun HistoryFilterResult.ids() = filteredHistory.map { (it as HistoryUiModel.Item).item.id }

    /**
     * Maps each section id to the ids in its bucket, keeping bucket order.
     */
    private fun HistoryFilterResult.buckets() = groupedHistoryEntries.mapValues { (_, v) -> v.map { it.id } }

    // By source: by name ignoring case, local source labelled, blank name as id; unknown active id → first.
    @Test
    fun sourceSections() {
        Host.loadSql("INSERT INTO sources(_id, lang, name) VALUES (5, 'en', 'beta'), (6, 'en', 'Alpha'), (7, 'en', '')")
        // Sections come from library sources, not history: 7 has only a library manga, 0 is the
        // local source, and the second manga in source 5 must not add a second section. Active id
        // 99 matches nothing, so the first section, 7, is chosen.
        val r = filter(listOf(entry(1, source = 5), entry(2, source = 6)), BY_LIBRARY, listOf(lib(1, 5), lib(2, 6), lib(3, 0), lib(4, 7), lib(5, 5)), active = 99)
        // Order follows the shown names ignoring case: the blank name shows as "7" and sorts
        // before letters, Alpha comes before beta, and Local source after beta.
        assertEquals(listOf(7L to "7", 6L to "Alpha", 5L to "beta", 0L to "Local source"), r.sections.map { it.id to it.name })
        // Every section gets a bucket, empty when no history entry is in that source.
        assertEquals(mapOf(7L to listOf(), 6L to listOf(2L), 5L to listOf(1L), 0L to listOf()), r.buckets())
        assertEquals(7L, r.activeSectionId)
    }

    // By status: in the status map's order, unknown ones dropped; a negative active id selects none.
    @Test
    fun statusSections() {
        // Library statuses are 6, 0, 1 and 9; 9 is not in the status map, so it gets no section.
        // Active id -1 selects none.
        val r = filter(listOf(entry(1, status = 6), entry(2, status = 1)), BY_STATUS, listOf(lib(1, status = 6), lib(2, status = 0), lib(3, status = 1), lib(4, status = 9)), active = -1)
        // Order follows the status map, not the numbers: 1 Ongoing, 6 On hiatus, then 0 Unknown.
        assertEquals(listOf(1L to "Ongoing", 6L to "On hiatus", 0L to "Unknown"), r.sections.map { it.id to it.name })
        assertEquals(mapOf(1L to listOf(2L), 6L to listOf(1L), 0L to listOf()), r.buckets())
        assertNull(r.activeSectionId)
        // With no active section, the list holds every entry in history order.
        assertEquals(listOf(1L, 2L), r.ids())
    }

    // By category: hidden dropped, default last when shown; entries fall back to it, non-library go everywhere.
    @Test
    fun categorySections() {
        // Entry 2 is in both categories, 3 has none, 4 is only in category 7, which is absent from
        // cats, and 5 is not a favorite.
        val history = listOf(entry(1, cats = listOf(1)), entry(2, cats = listOf(2, 1)), entry(3), entry(4, cats = listOf(7)), entry(5, fav = false))
        val r = filter(history, BY_CATEGORY, nonLibrary = true)
        assertEquals(listOf("Action", "Drama", "Default"), r.sections.map { it.name })
        // Entries 3 and 4 fall back to Default (0). The non-library entry 5 lands in every bucket
        // because nonLibrary is true.
        assertEquals(mapOf(1L to listOf(1L, 2L, 5L), 2L to listOf(2L, 5L), 0L to listOf(3L, 4L, 5L)), r.buckets())
        // Active id 0 names the Default section, so the listed ids are exactly its bucket.
        assertEquals(0L to listOf(3L, 4L, 5L), r.activeSectionId to r.ids())
        val noDefault = filter(history, BY_CATEGORY, showDefault = false)
        assertEquals(listOf(1L, 2L), noDefault.sections.map { it.id })
        // Without Default, active id 0 matches nothing, so the first section, Action (1), is
        // chosen; non-library entry 5 is hidden here.
        assertEquals(1L to listOf(1L, 2L), noDefault.activeSectionId to noDefault.ids())
    }

    // Ungrouped and scope off: no sections shown, every entry listed.
    @Test
    fun ungroupedAndScopeOff() {
        val history = listOf(entry(1, cats = listOf(1)), entry(2, fav = false))
        // Active id 1 is ignored in UNGROUPED mode; with scope off, category mode gives the same
        // result.
        val ungrouped = filter(history, UNGROUPED, active = 1)
        assertTrue(ungrouped.sections.isEmpty())
        for (r in listOf(ungrouped, filter(history, BY_CATEGORY, active = 1, scope = false))) {
            assertFalse(r.hasActiveSection)
            // Entry 2 is listed even though nonLibrary is false, because no section filter
            // applies.
            assertEquals(null to listOf(1L, 2L), r.activeSectionId to r.ids())
            assertTrue(r.groupedHistoryEntries.isEmpty())
        }
    }

    // Stored section, else last used category with navigation, else first, else 0.
    @Test
    fun resolvesActiveSection() {
        val s = listOf(HistorySection(1, "a", 1), HistorySection(2, "b", 2))
        // After the list come the stored id, the last used id and two flags; the last flag turns
        // the last-used fallback on or off. Stored 2 exists, so it wins over last used 1.
        assertEquals(2L, resolveActiveSectionId(s, 2, 1, true, true))
        // Stored 9 is missing, so last used 2 is taken.
        assertEquals(2L, resolveActiveSectionId(s, 9, 2, true, true))
        // With the last flag false, the last used id is skipped and the first section, 1, is used.
        assertEquals(1L, resolveActiveSectionId(s, 9, 2, true, false))
        assertEquals(0L, resolveActiveSectionId(emptyList(), 9, 2, true, true))
        // Returns the section whose id is the last used id, 1; an empty list gives null.
        assertEquals(s[0], resolveLastUsedSection(s, 2, 1, true, true))
        assertNull(resolveLastUsedSection(emptyList(), 2, 1, true, true))
    }

    // group_library_by maps alike in fromValue and HistoryScopeModeFlow; ungrouped resets the active id.
    @Test
    fun modeMapping() = runBlocking {
        // 0, 3 and 9 all map to BY_CATEGORY; 1, 2 and 4 map to library, status and ungrouped.
        val values = listOf(0, 1, 2, 4, 3, 9)
        val modes = listOf(BY_CATEGORY, BY_LIBRARY, BY_STATUS, UNGROUPED, BY_CATEGORY, BY_CATEGORY)
        assertEquals(modes, values.map(HistoryScopeMode::fromValue))
        assertEquals(modes, HistoryScopeModeFlow(values.asFlow()).toList())
        // The second argument, 5, is returned for every mode except UNGROUPED, which gives 0; the
        // first argument, 3, never comes back.
        assertEquals(listOf(5L, 5L, 5L, 0L), HistoryScopeMode.entries.map { ActiveSectionIdLambda()(it, 3, 5) })
    }

    // Default tab: needs the system category, members or a name, and not hidden unless hidden are shown.
    @Test
    fun defaultCategoryVisibility() = runBlocking {
        val visible = DefaultCategoryVisibility()
        val sys = Category(0, "", -1)
        // loose is manga 1 with category id 0 only; filed is the same manga with only category 2.
        val loose = listOf(lib(1, 1, 1, 0))
        val filed = listOf(lib(1, 1, 1, 2))
        assertTrue(visible(loose, listOf(sys), false))
        // With no system category in the list, the tab stays hidden even when hidden categories
        // are shown.
        assertFalse(visible(loose, listOf(Category(2, "Drama", 2)), true))
        // An unnamed system category with no members does not show.
        assertFalse(visible(filed, listOf(sys), true))
        // A name on the system category makes it show without members.
        assertTrue(visible(filed, listOf(sys.copy(name = "Misc")), false))
        // A hidden system category shows only when hidden categories are shown.
        assertFalse(visible(loose, listOf(sys.copy(hidden = true)), false))
        assertTrue(visible(loose, listOf(sys.copy(hidden = true)), true))
    }

    // Blank names sort as their id, case is ignored.
    @Test
    fun sourceNameComparator() {
        fun src(i: Long, n: String) = object : Source { override val id = i; override val name = n }
        // The blank name sorts as its id "9". "10 Comics" sorts before it as a string ('1' < '9'),
        // and alpha sorts before Beta ignoring case, giving 1, 9, 3, 2.
        val sorted = listOf(src(9, ""), src(2, "Beta"), src(3, "alpha"), src(1, "10 Comics")).sortedWith(SourceNameComparator())
        assertEquals(listOf(1L, 9L, 3L, 2L), sorted.map { it.id })
    }

    // history_category_navigation is copied into history_section_navigation only while that is unset.
    @Test
    fun carriesOldNavigationSettingOnce() = runBlocking {
        // Only the old key is set; the new one has no stored value.
        Host.setPrefs("history_category_navigation=true")
        val nav = model.libraryPreferences.preferenceStore.getBoolean("history_section_navigation", false)
        // withTimeoutOrNull ends the collector after 300 ms without failing the test, whether or
        // not it returns on its own.
        withTimeoutOrNull(300) { HistoryScreenModelStateCollector(model)() }
        assertTrue(nav.get())
        // The new key now holds a stored value, so a second run must leave it false even though
        // the old key is still true.
        nav.set(false)
        withTimeoutOrNull(300) { HistoryScreenModelStateCollector(model)() }
        assertFalse(nav.get())
    }
}
