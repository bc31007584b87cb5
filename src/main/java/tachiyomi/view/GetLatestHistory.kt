/*
 * Holds one history entry together with its manga's title, cover and category data and the read
 * chapter's number and timing.
 */
package tachiyomi.view

import java.util.Date

data class GetLatestHistory(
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
