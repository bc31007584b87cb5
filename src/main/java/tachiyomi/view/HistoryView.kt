/*
 * Mirrors the columns of historyView, including maxReadAt and maxReadAtChapterId, which the
 * history query compares with chapterId to choose rows; title may be null here.
 */
package tachiyomi.view

import java.util.Date

data class HistoryView(
    val id: Long,
    val mangaId: Long,
    val chapterId: Long,
    val title: String?,
    val thumbnailUrl: String?,
    val source: Long,
    val favorite: Boolean,
    val cover_last_modified: Long,
    val status: Long,
    val chapterNumber: Double,
    val readAt: Date?,
    val readDuration: Long,
    val maxReadAt: Date?,
    val maxReadAtChapterId: Long,
    val categories: String?,
)
