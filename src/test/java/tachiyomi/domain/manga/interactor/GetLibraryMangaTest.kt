/*
 * Checks that GetLibraryManga, taken from Injekt, turns the seeded rows into LibraryManga values.
 * Only favorites appear, each with its category ids, and a favorite without categories gets the
 * single id 0.
 */
package tachiyomi.domain.manga.interactor

import eu.kanade.tachiyomi.Host
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tachiyomi.domain.library.model.LibraryManga
import tachiyomi.domain.manga.model.Manga
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class GetLibraryMangaTest {
    // One library manga per favorite with its categories (0 for none), from libraryView's 32 columns.
    @Test
    fun libraryRows() {
        // Gone is not a favorite, so its category row must not surface. The expected Manga values
        // give only id, source, url, title, status, favorite and thumbnail.
        Host.loadSql(
            """
            INSERT INTO mangas(_id, source, url, title, status, favorite, thumbnail_url, genre, update_strategy, last_update)
                VALUES (1, 5, '/a', 'Alpha', 2, 1, 't', 'x, y', 1, 9), (2, 6, '/b', 'Beta', 6, 1, null, null, 0, null), (3, 5, '/c', 'Gone', 1, 0, null, null, 0, null);
            INSERT INTO mangas_categories(manga_id, category_id) VALUES (1, 1), (1, 2), (3, 1);
            INSERT INTO chapters(_id, manga_id, url, name, read, bookmark) VALUES (1, 1, 'c', 'c', 1, 1), (2, 1, 'd', 'd', 0, 0);
            INSERT INTO history(chapter_id, last_read) VALUES (1, 5)
            """,
        )
        // first() takes one emission of the subscription; sorting by id makes the comparison
        // independent of query order.
        val rows = runBlocking { Injekt.get<GetLibraryManga>().subscribe().first() }.sortedBy { it.manga.id }
        assertEquals(
            listOf(LibraryManga(Manga(1, 5, "/a", "Alpha", 2, true, "t"), listOf(1L, 2L)), LibraryManga(Manga(2, 6, "/b", "Beta", 6, true), listOf(0L))),
            rows,
        )
    }
}
