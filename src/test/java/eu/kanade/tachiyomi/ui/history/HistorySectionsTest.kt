/*
 * Checks history sections end to end. One test seeds categories, clicks a tab in MainActivity
 * through Host, then checks that a fresh HistoryScreenModel starts on that tab and places entries
 * in each section. The other drives HistoryScreenModel directly under status grouping and toggles
 * scope off and on. await blocks on the model's state flow until a predicate holds and fails after
 * ten seconds; each test disposes its model at the end.
 */
package eu.kanade.tachiyomi.ui.history

import eu.kanade.tachiyomi.Host
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistorySectionsTest {
    private val titles = listOf("Fight", "Tears", "Loose", "Outside")

    private fun HistoryScreenModel.await(ok: (HistoryScreenModel.State) -> Boolean) =
        runBlocking { withTimeout(10_000) { state.first(ok) } }

    /**
     * Titles of Item rows only; a null list counts as empty.
     */
    private fun HistoryScreenModel.State.titles() = list.orEmpty().filterIsInstance<HistoryUiModel.Item>().map { it.item.title }

    // Category tabs from the start, picking Drama, reopening on it, and non-library entries in every tab.
    @Test
    fun sectionsByCategory() {
        // Fight is in Action, Tears in Drama, Loose in no category, and Outside is not a favorite.
        // Each manga gets one chapter with its own id and a history row with last_read = id ×
        // 1000.
        Host.loadSql(
            """
            INSERT INTO categories(_id, name, sort) VALUES (1, 'Action', 1), (2, 'Drama', 2);
            INSERT INTO mangas(_id, source, url, title, favorite) VALUES (1, 1, 'a', 'Fight', 1), (2, 1, 'b', 'Tears', 1), (3, 1, 'c', 'Loose', 1), (4, 1, 'd', 'Outside', 0);
            INSERT INTO mangas_categories(manga_id, category_id) VALUES (1, 1), (2, 2);
            INSERT INTO chapters(_id, manga_id, url, name) SELECT _id, _id, url, 'c' FROM mangas;
            INSERT INTO history(chapter_id, last_read) SELECT _id, _id * 1000 FROM chapters
            """,
        )
        val host = Host(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // Pairs each line with the next and keeps pairs whose first line is a "[x]" or "[ ]"
        // marker, so the second line is the tab label. "[x]" marks the selected tab.
        val tabs = { lines: List<String> -> lines.zipWithNext().filter { it.first.startsWith("[x]") || it.first.startsWith("[ ]") } }
        assertEquals(listOf("[Action]", "[Drama]", "[Default]"), tabs(host.settle { tabs(it).size == 3 }).map { it.second })
        host.click("Drama")
        val lines = host.settle { "[x] " to "[Drama]" in tabs(it) }
        assertEquals(listOf("Tears"), titles.filter { it in lines })

        // A model created after the click starts on Drama (2), so the choice was stored.
        val model = HistoryScreenModel()
        assertEquals(2L, model.await { it.scopeSectionId != null }.scopeSectionId)
        // With non-library entries shown, Outside must appear beside the one favorite in each
        // section; Loose belongs to Default (0).
        model.mutableState.update { it.copy(showNonLibraryEntries = true) }
        for ((id, title) in mapOf(1L to "Fight", 2L to "Tears", 0L to "Loose")) {
            model.selectSection(id)
            // Outside comes first because its last_read, 4 × 1000 = 4000, is the newest.
            assertEquals(listOf("Outside", title), model.await { it.scopeSectionId == id && "Outside" in it.titles() }.titles())
        }
        model.onDispose()
    }

    // A status tab stays chosen while the sections are hidden and shown again.
    @Test
    fun statusSectionSurvivesHidingSections() {
        // Value 2 selects status grouping, per modeMapping in HistorySectionRulesTest.
        Host.setPrefs("group_library_by=2")
        Host.loadSql(File("examples/history.sql").readText())
        val model = HistoryScreenModel()
        model.selectSection(6L)
        model.await { it.scopeSectionId == 6L && it.activeSectionId == 6L }
        model.toggleHistoryScope()
        // With scope off, sections remain but none of them is a status section.
        model.await { !it.historyScopeEnabled && it.sections.isNotEmpty() && it.sections.none { s -> s.type == HistorySectionType.STATUS } }
        model.toggleHistoryScope()
        // Turning scope back on must restore status 6 as the scope section.
        assertEquals(6L, model.await { it.historyScopeEnabled && it.scopeActive }.scopeSectionId)
        model.onDispose()
    }
}
