/*
 * Holds a history entry together with its manga's title, cover fields, status and category ids.
 * fromRow takes parameters in historyView's column order, which differs from the constructor's
 * because mangaId comes before chapterId. It also bundles the cover columns into one MangaCover.
 */
package tachiyomi.domain.history.model

import tachiyomi.domain.manga.model.MangaCover
import java.util.Date

data class HistoryWithRelations(
    val id: Long,
    val chapterId: Long,
    val mangaId: Long,
    val title: String,
    val chapterNumber: Double,
    val readAt: Date?,
    val readDuration: Long,
    val coverData: MangaCover,
    val categoryIds: List<Long>,
    val status: Long,
) {
    /**
     * categories such as "2, 5" become [2, 5] after the split on commas and trim. Null, as
     * group_concat gives for a manga in no category, becomes an empty list, while a non-numeric
     * piece throws from toLong.
     */
    companion object {
        /** Maps a historyView row; [categories] is a comma-separated id list or null. */
        fun fromRow(
            id: Long,
            mangaId: Long,
            chapterId: Long,
            title: String,
            thumbnailUrl: String?,
            source: Long,
            favorite: Boolean,
            coverLastModified: Long,
            status: Long,
            chapterNumber: Double,
            readAt: Date?,
            readDuration: Long,
            categories: String?,
        ) = HistoryWithRelations(
            id = id,
            chapterId = chapterId,
            mangaId = mangaId,
            title = title,
            chapterNumber = chapterNumber,
            readAt = readAt,
            readDuration = readDuration,
            coverData = MangaCover(mangaId, source, favorite, thumbnailUrl, coverLastModified),
            categoryIds = categories?.split(",")?.map { it.trim().toLong() }.orEmpty(),
            status = status,
        )
    }
}
