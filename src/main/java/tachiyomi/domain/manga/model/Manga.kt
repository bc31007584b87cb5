/*
 * Manga record whose equality spans all seven fields, thumbnail included.
 */
package tachiyomi.domain.manga.model

data class Manga(
    val id: Long,
    val source: Long,
    val url: String,
    val title: String,
    val status: Long,
    val favorite: Boolean,
    val thumbnailUrl: String? = null,
)
