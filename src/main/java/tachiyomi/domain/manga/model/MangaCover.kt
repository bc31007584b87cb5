/*
 * One manga's cover data: a nullable URL, the ids, a favorite flag and a modification stamp.
 */
package tachiyomi.domain.manga.model

data class MangaCover(
    val mangaId: Long,
    val sourceId: Long,
    val isMangaFavorite: Boolean,
    val url: String?,
    val lastModified: Long,
)
