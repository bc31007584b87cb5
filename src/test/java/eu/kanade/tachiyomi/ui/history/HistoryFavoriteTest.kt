/*
 * Covers adding history entries to the library and editing their categories, both through a
 * launched MainActivity driven by Host and directly on HistoryScreenModel. Each test starts from
 * the example history database. UI steps wait with settle conditions, and model steps wait on the
 * state flow for a dialog to open or close.
 */
package eu.kanade.tachiyomi.ui.history

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import eu.kanade.tachiyomi.Host
import eu.kanade.tachiyomi.ui.history.HistoryScreenModel.Dialog
import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class HistoryFavoriteTest {
    @Before
    fun setUp() = Host.loadSql(File("examples/history.sql").readText())

    private fun start(prefs: String = ""): Host {
        // Prefs are written before the activity is built, so the screen starts with them.
        Host.setPrefs(prefs)
        return Host(Robolectric.buildActivity(MainActivity::class.java).setup().get())
    }

    /**
     * A history row is its title, chapter line and action button, the three lines from the title
     * on.
     */
    private fun row(lines: List<String>, title: String) = lines.dropWhile { it != title }.take(3)
    /**
     * The four lines after the dialog title are a checkbox and a button for each of the two
     * categories.
     */
    private fun checks(lines: List<String>) = lines.dropWhile { it != "Set categories" }.drop(1).take(4)
    private fun <T> wait(block: suspend () -> T) = runBlocking { withTimeout(10_000) { block() } }

    // "Add to library" on monster (no duplicate) makes it a library entry.
    @Test
    fun addsToLibrary() {
        val host = start("history_scope_by_category=false")
        host.settle { "monster" in it }
        host.type("mon")
        // Typing filters the list; the test waits until monster shows its add button and One Piece
        // is gone.
        host.settle { row(it, "monster").last() == "[Add to library]" && "One Piece" !in it }
        host.click("Add to library")
        val lines = host.settle { row(it, "monster").last() == "[Edit categories]" }
        assertEquals(listOf("monster", "Ch. 1", "[Edit categories]"), row(lines, "monster"))
    }

    // One Piece moves from the Action tab to the Drama tab through the category dialog.
    @Test
    fun changesCategories() {
        val host = start()
        host.settle { "[Action]" in it }
        host.click("Action")
        host.settle { "One Piece" in it }
        host.click("Edit categories")
        assertEquals(listOf("[x] ", "[Action]", "[ ] ", "[Drama]"), checks(host.settle { "[OK]" in it }))
        host.click("Drama")
        // Each click waits for its checkbox to flip, so the next click sees the updated dialog.
        host.settle { checks(it)[2] == "[x] " }
        host.click("Action")
        assertEquals(listOf("[ ] ", "[Action]", "[x] ", "[Drama]"), checks(host.settle { checks(it)[0] == "[ ] " }))
        host.click("OK")
        // After OK, One Piece leaves the Action tab, which then shows its empty message.
        assertFalse("One Piece" in host.settle { "Nothing read recently" in it })
        host.click("Drama")
        assertTrue("One Piece" in host.settle { "One Piece" in it })
    }

    // Duplicates open the dialog and can still be added; an unknown id ends silently; categories are replaced.
    @Test
    fun duplicatesUnknownIdAndCategoryRows() {
        val model = HistoryScreenModel()
        // Manga 6 has a library duplicate (Berserk), so the model opens DuplicateManga rather than
        // adding it at once.
        model.onClickFavorite(6L)
        val duplicate = wait { model.state.mapNotNull { it.dialog }.first() } as Dialog.DuplicateManga
        assertEquals(listOf("Berserk"), duplicate.duplicates.map { it.title })
        // Confirming with no categories still adds the manga to the library and closes the dialog.
        model.changeCategories(duplicate.manga, emptyList())
        wait { model.state.first { it.dialog == null } }
        assertTrue(wait { model.getManga.await(6L) }!!.favorite)
        // Id 99 has no manga: the call returns and no dialog opens.
        wait { HistoryAddFavorite(model, 99L)() }
        assertNull(model.state.value.dialog)
        model.onClickFavorite(2L)
        val change = wait { model.state.mapNotNull { it.dialog }.first() } as Dialog.ChangeCategory
        // Manga 2 gets the category dialog, and assigning 1 and 2 replaces its rows.
        model.changeCategories(change.manga, listOf(1L, 2L))
        wait { model.state.first { it.dialog == null } }
        val rows = Injekt.get<SqlDriver>().executeQuery(
            null,
            "SELECT manga_id || ':' || category_id FROM mangas_categories ORDER BY 1",
            { c -> QueryResult.Value(buildList { while (c.next().value) add(c.getString(0)) }) },
            0,
        ).value
        // 2:1 and 2:2 are the new rows, 1:1 and 5:2 come from the example data, and manga 6, added
        // without categories, has none.
        assertEquals(listOf("1:1", "2:1", "2:2", "5:2"), rows)
    }
}
