/*
 * Launches the real MainActivity under Robolectric through Host, after seeding the database with
 * SQL. Each test then passes a predicate over the screen's text lines to settle and asserts on the
 * lines it hands back. The tests cover the history list's order and grouping by manga, title
 * search, and the empty and failing-read states.
 */
package eu.kanade.tachiyomi.ui.history

import eu.kanade.tachiyomi.Host
import eu.kanade.tachiyomi.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryListTest {
    private val all = listOf("One Piece", "Berserk", "monster")
    private val empty = "Nothing read recently"
    private val error = "InternalError: Check crash logs for further information"

    /**
     * loadSql runs before the activity is built, so the seeded rows are already present when the
     * history screen first reads them.
     */
    private fun start(sql: String): Host {
        Host.loadSql(sql)
        return Host(Robolectric.buildActivity(MainActivity::class.java).setup().get())
    }

    /**
     * One Piece has two history rows, chapter 12 with the later last_read, so only "Ch. 2" should
     * show for it. The expected order One Piece, Berserk, monster follows each manga's latest
     * last_read, descending.
     */
    private fun startWithHistory() = start(
        """
        INSERT INTO mangas(_id, source, url, title, status, favorite) VALUES (1, 1, '/op', 'One Piece', 1, 0), (2, 1, '/b', 'Berserk', 1, 0), (3, 1, '/m', 'monster', 1, 0);
        INSERT INTO chapters(_id, manga_id, url, name, chapter_number) VALUES (11, 1, '/op/1', 'c', 1), (12, 1, '/op/2', 'c', 2), (21, 2, '/b/7', 'c', 7), (31, 3, '/m/9', 'c', 9);
        INSERT INTO history(chapter_id, last_read, time_read) VALUES (11, 1797400000000, 1), (12, 1797500000000, 1), (21, 1797300000000, 1), (31, 1797200000000, 1)
        """,
    )

    /**
     * Keeps only lines that are exactly one of the three titles, in on-screen order, dropping
     * chapter labels and all other text.
     */
    private fun titles(lines: List<String>) = lines.filter { it in all }

    // One row per manga (its latest chapter), newest first.
    @Test
    fun listsLatestChapterPerMangaNewestFirst() {
        val lines = startWithHistory().settle { titles(it) == all }
        assertEquals(
            listOf("One Piece", "Ch. 2", "Berserk", "Ch. 7", "monster", "Ch. 9"),
            lines.filter { it in all || it.startsWith("Ch. ") },
        )
    }

    // The search field narrows by title, ignoring case; clearing it shows all.
    @Test
    fun searchNarrowsTheList() {
        val host = startWithHistory()
        host.settle { titles(it) == all }
        // "ONE" matching One Piece shows that case is ignored, "ster" matching monster shows
        // substring matching, and the empty query brings all three back. The query doubles as the
        // assertion message.
        listOf("ONE" to listOf("One Piece"), "ster" to listOf("monster"), "" to all).forEach { (query, expected) ->
            host.type(query)
            assertEquals(query, expected, titles(host.settle { titles(it) == expected }))
        }
    }

    // An empty history shows the empty text; a failing read also the internal-error message.
    @Test
    fun emptyAndFailingHistoryShowEmptyText() {
        // Empty SQL leaves the history empty, so the empty text must show and the error must not.
        val none = start("").settle { empty in it }
        assertTrue(none.toString(), empty in none && error !in none)
        val uncaught = mutableListOf<Throwable>()
        // Records any exception that escapes a thread while the broken database is read, so the
        // test can require that none did.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        // Dropping historyView makes the history query fail; the screen must then show both the
        // error message and the empty text.
        val failed = start("DROP VIEW historyView").settle { error in it && empty in it }
        // The default handler is restored before asserting, so the recorder is gone even if the
        // assertion fails.
        Thread.setDefaultUncaughtExceptionHandler(null)
        assertTrue(failed.toString(), error in failed && empty in failed && uncaught.isEmpty())
    }
}
