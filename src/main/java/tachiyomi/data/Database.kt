/*
 * Exposes a query object per table or view over one Android SQLite driver and defines the schema
 * behind them. Database is itself a transacter, so callers such as SetMangaCategories wrap calls
 * on its query objects in database.transaction. Schema.create runs its statements in order against
 * an empty database: tables, then the seed category row, then the two views joining them.
 */
package tachiyomi.data

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import tachiyomi.view.HistoryViewQueries
import tachiyomi.view.LibraryViewQueries

/**
 * Every query object is built on the same driver, so writes through one notify queries held by
 * another.
 */
class Database(driver: AndroidSqliteDriver, historyAdapter: History.Adapter) : TransacterImpl(driver) {
    /**
     * HistoryViewQueries is the only query object given historyAdapter.
     */
    val historyViewQueries = HistoryViewQueries(driver, historyAdapter)
    val libraryViewQueries = LibraryViewQueries(driver)
    /**
     * mangas_categoriesQueries is what SetMangaCategories uses to replace a manga's links.
     */
    val mangas_categoriesQueries = Mangas_categoriesQueries(driver)
    val mangasQueries = MangasQueries(driver)
    val categoriesQueries = CategoriesQueries(driver)
    val historyQueries = HistoryQueries(driver)
    val sourcesQueries = SourcesQueries(driver)

    /**
     * Reports version 1; create builds the whole layout from STATEMENTS in a single pass.
     */
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long = 1

        // historyView yields one row per history record joined to its chapter and manga. The
        // latest subquery adds, per manga, the highest last_read and, under SQLite's rule for a
        // bare column beside max(), the chapter id from that same row. categories is group_concat
        // of the manga's category ids, e.g. "1,4", or NULL when it has none.
        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // Each statement runs with no parameters and a null identifier, so the driver prepares
            // it fresh; trimIndent strips the raw strings' shared indentation.
            STATEMENTS.forEach { driver.execute(null, it.trimIndent(), 0) }
            return QueryResult.Unit
        }

        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit

        // Run in list order, so the seed row follows its table. The category with _id 0 is the one
        // Category.isSystemCategory recognises, and sort -1 places it ahead of categories at the
        // default 0. libraryView lists favorites only, one row per mangas_categories link, with
        // category 0 for a manga in none. Stats come from chapters left-joined to history, so a
        // manga without chapters gets zeros, e.g. totalCount 0, and unread chapters add NULL,
        // which max() skips.
        private val STATEMENTS = listOf(
            """
            CREATE TABLE mangas(
                _id INTEGER NOT NULL PRIMARY KEY,
                source INTEGER NOT NULL,
                url TEXT NOT NULL,
                artist TEXT,
                author TEXT,
                description TEXT,
                genre TEXT,
                title TEXT NOT NULL,
                status INTEGER NOT NULL DEFAULT 0,
                thumbnail_url TEXT,
                favorite INTEGER NOT NULL DEFAULT 0,
                last_update INTEGER,
                next_update INTEGER,
                initialized INTEGER NOT NULL DEFAULT 0,
                viewer INTEGER NOT NULL DEFAULT 0,
                chapter_flags INTEGER NOT NULL DEFAULT 0,
                cover_last_modified INTEGER NOT NULL DEFAULT 0,
                date_added INTEGER NOT NULL DEFAULT 0,
                update_strategy INTEGER NOT NULL DEFAULT 0,
                calculate_interval INTEGER NOT NULL DEFAULT 0,
                last_modified_at INTEGER NOT NULL DEFAULT 0,
                favorite_modified_at INTEGER,
                version INTEGER NOT NULL DEFAULT 0,
                is_syncing INTEGER NOT NULL DEFAULT 0,
                notes TEXT NOT NULL DEFAULT ''
            )
            """,
            """
            CREATE TABLE chapters(
                _id INTEGER NOT NULL PRIMARY KEY,
                manga_id INTEGER NOT NULL,
                url TEXT NOT NULL,
                name TEXT NOT NULL,
                read INTEGER NOT NULL DEFAULT 0,
                bookmark INTEGER NOT NULL DEFAULT 0,
                chapter_number REAL NOT NULL DEFAULT -1,
                date_fetch INTEGER NOT NULL DEFAULT 0,
                date_upload INTEGER NOT NULL DEFAULT 0
            )
            """,
            """
            CREATE TABLE history(
                _id INTEGER NOT NULL PRIMARY KEY,
                chapter_id INTEGER NOT NULL UNIQUE,
                last_read INTEGER,
                time_read INTEGER NOT NULL DEFAULT 0
            )
            """,
            """
            CREATE TABLE categories(
                _id INTEGER NOT NULL PRIMARY KEY,
                name TEXT NOT NULL,
                sort INTEGER NOT NULL DEFAULT 0,
                flags INTEGER NOT NULL DEFAULT 0,
                hidden INTEGER NOT NULL DEFAULT 0
            )
            """,
            "INSERT INTO categories(_id, name, sort) VALUES (0, '', -1)",
            """
            CREATE TABLE mangas_categories(
                _id INTEGER NOT NULL PRIMARY KEY,
                manga_id INTEGER NOT NULL,
                category_id INTEGER NOT NULL
            )
            """,
            """
            CREATE TABLE manga_sync(
                _id INTEGER NOT NULL PRIMARY KEY,
                manga_id INTEGER NOT NULL,
                sync_id INTEGER NOT NULL,
                remote_id INTEGER NOT NULL,
                library_id INTEGER,
                title TEXT NOT NULL,
                last_chapter_read REAL NOT NULL,
                total_chapters INTEGER NOT NULL,
                status INTEGER NOT NULL,
                score REAL NOT NULL,
                remote_url TEXT NOT NULL,
                start_date INTEGER NOT NULL,
                finish_date INTEGER NOT NULL,
                private INTEGER NOT NULL DEFAULT 0
            )
            """,
            """
            CREATE TABLE sources(
                _id INTEGER NOT NULL PRIMARY KEY,
                lang TEXT NOT NULL,
                name TEXT NOT NULL
            )
            """,
            """
            CREATE VIEW historyView AS
            SELECT
                history._id AS id,
                mangas._id AS mangaId,
                chapters._id AS chapterId,
                mangas.title,
                mangas.thumbnail_url AS thumbnailUrl,
                mangas.source,
                mangas.favorite,
                mangas.cover_last_modified,
                mangas.status,
                chapters.chapter_number AS chapterNumber,
                history.last_read AS readAt,
                history.time_read AS readDuration,
                latest.maxReadAt,
                latest.maxReadAtChapterId,
                (SELECT group_concat(category_id) FROM mangas_categories WHERE manga_id = mangas._id) AS categories
            FROM mangas
            JOIN chapters ON chapters.manga_id = mangas._id
            JOIN history ON history.chapter_id = chapters._id
            JOIN (
                SELECT chapters.manga_id, chapters._id AS maxReadAtChapterId, max(history.last_read) AS maxReadAt
                FROM chapters
                JOIN history ON history.chapter_id = chapters._id
                GROUP BY chapters.manga_id
            ) AS latest ON latest.manga_id = mangas._id
            """,
            """
            CREATE VIEW libraryView AS
            SELECT
                mangas.*,
                coalesce(stats.totalCount, 0) AS totalCount,
                coalesce(stats.readCount, 0) AS readCount,
                coalesce(stats.latestUpload, 0) AS latestUpload,
                coalesce(stats.chapterFetchedAt, 0) AS chapterFetchedAt,
                coalesce(stats.lastRead, 0) AS lastRead,
                coalesce(stats.bookmarkCount, 0) AS bookmarkCount,
                coalesce(mangas_categories.category_id, 0) AS category
            FROM mangas
            LEFT JOIN (
                SELECT
                    chapters.manga_id,
                    count(*) AS totalCount,
                    sum(chapters.read) AS readCount,
                    max(chapters.date_upload) AS latestUpload,
                    max(chapters.date_fetch) AS chapterFetchedAt,
                    max(history.last_read) AS lastRead,
                    sum(chapters.bookmark) AS bookmarkCount
                FROM chapters
                LEFT JOIN history ON history.chapter_id = chapters._id
                GROUP BY chapters.manga_id
            ) AS stats ON stats.manga_id = mangas._id
            LEFT JOIN mangas_categories ON mangas_categories.manga_id = mangas._id
            WHERE mangas.favorite = 1
            """,
        )
    }
}
