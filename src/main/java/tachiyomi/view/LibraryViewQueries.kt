/*
 * Wraps SELECT * FROM libraryView as a SQLDelight query. Each row goes to a caller-supplied mapper
 * that takes all 32 columns in view order. The query is registered against the mangas, chapters,
 * history and mangas_categories tables, so change notifications for those tables reach its
 * listeners; this is what lets GetLibraryManga's flow emit again.
 */
package tachiyomi.view

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import eu.kanade.tachiyomi.source.model.UpdateStrategy
import kotlin.jvm.functions.FunctionN

/**
 * The mapper is cast to FunctionN and wrapped in LibraryViewQueriesLambda, which serves as the
 * cursor mapper. Callers must therefore accept the columns in exactly the listed order and types,
 * as GetLibraryManga does with its placeholders.
 */
class LibraryViewQueries(driver: AndroidSqliteDriver) : TransacterImpl(driver) {
    /**
     * One row per (library manga, category); category is "0" for a manga in no category.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> library(
        mapper: (
            _id: Long,
            source: Long,
            url: String,
            artist: String?,
            author: String?,
            description: String?,
            genre: List<String>?,
            title: String,
            status: Long,
            thumbnail_url: String?,
            favorite: Boolean,
            last_update: Long?,
            next_update: Long?,
            initialized: Boolean,
            viewer: Long,
            chapter_flags: Long,
            cover_last_modified: Long,
            date_added: Long,
            update_strategy: UpdateStrategy,
            calculate_interval: Long,
            last_modified_at: Long,
            favorite_modified_at: Long?,
            version: Long,
            is_syncing: Long,
            notes: String,
            totalCount: Long,
            readCount: Double,
            latestUpload: Long,
            chapterFetchedAt: Long,
            lastRead: Long,
            bookmarkCount: Double,
            category: String,
        ) -> T,
    ): Query<T> = Query(
        -1223404738,
        arrayOf("mangas", "chapters", "history", "mangas_categories"),
        driver,
        "libraryView.sq",
        "library",
        "SELECT * FROM libraryView",
        LibraryViewQueriesLambda(mapper as FunctionN<*>, this) as (SqlCursor) -> T,
    )
}
