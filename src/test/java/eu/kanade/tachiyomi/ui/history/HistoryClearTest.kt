/*
 * Exercises HistoryScreenModel.clearHistory on the example history database plus an empty
 * category. Clearing must emit HistoryCleared only when rows were actually reset, and each check
 * waits on the model's flows under a timeout.
 */
package eu.kanade.tachiyomi.ui.history

import eu.kanade.tachiyomi.Host
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.Event.HistoryCleared
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.HistoryDeletionScope.EVERYTHING
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.HistoryDeletionScope.FILTERED_MANGA
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryClearTest {
    private lateinit var model: HistoryScreenModel

    @Before
    fun setUp() {
        Host.loadSql(File("examples/history.sql").readText())
        // Category 3 has no manga, giving a section with no history.
        Host.loadSql("INSERT INTO categories(_id, name, sort) VALUES (3, 'Empty', 3)")
        model = HistoryScreenModel()
    }

    private fun <T> wait(block: suspend CoroutineScope.() -> T) = runBlocking { withTimeout(10_000, block) }
    /**
     * Reads the first emission of an unfiltered history subscription, which reflects the database
     * as it stands.
     */
    private fun titles() = wait { model.getHistory.subscribe("").first().map { it.title } }
    /**
     * Null after 1 s means no event arrived.
     */
    private fun nextEvent() = runBlocking { withTimeoutOrNull(1_000) { model.events.first() } }

    private fun select(id: Long, entries: Int) {
        model.selectSection(id)
        // Waits for both the section switch and its loaded entry count, so later calls act on that
        // section.
        wait { model.state.first { it.activeSectionId == id && it.sectionHistories[id]?.size == entries } }
    }

    // FILTERED_MANGA resets the active (Drama) section's manga only, then reports it.
    @Test
    fun clearsTheActiveSectionsHistory() {
        select(2L, 2)
        model.clearHistory(FILTERED_MANGA)
        assertEquals(HistoryCleared, wait { model.events.first() })
        // Section 2's two entries are gone, and the rest of the history remains in this order.
        assertEquals(listOf("One Piece", "monster", "Vagabond", "berserk"), titles())
        // The active section's own list empties too.
        wait { model.state.first { it.list?.isEmpty() == true } }
    }

    // Nothing to reset (scope off, or a section without history) sends nothing; a failing deleteAll neither.
    @Test
    fun reportsOnlyWhatWasCleared() {
        val all = titles()
        select(2L, 2)
        model.toggleHistoryScope()
        model.clearHistory(FILTERED_MANGA)
        assertNull(nextEvent())
        model.toggleHistoryScope()
        select(3L, 0)
        model.clearHistory(FILTERED_MANGA)
        assertNull(nextEvent())
        // Neither no-op changed the database.
        assertEquals(all, titles())
        model.clearHistory(EVERYTHING)
        assertEquals(HistoryCleared, wait { model.events.first() })
        assertEquals(emptyList<String>(), titles())
        // With the table gone, the next clear fails.
        Host.loadSql("DROP TABLE history")
        model.clearHistory(EVERYTHING)
        assertNull(nextEvent())
    }
}
