/*
 * Row type that HistoryViewQueries.history builds for each matching row, with readAt already
 * decoded into a Date.
 */
package tachiyomi.view

import java.util.Date

data class History(
    val id: Long,
    val mangaId: Long,
    val chapterId: Long,
    val title: String,
    val thumbnailUrl: String?,
    val source: Long,
    val favorite: Boolean,
    val cover_last_modified: Long,
    val status: Long,
    val chapterNumber: Double,
    val readAt: Date?,
    val readDuration: Long,
    val categories: String?,
)
