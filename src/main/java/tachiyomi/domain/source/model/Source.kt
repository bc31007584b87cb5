/*
 * Plain source record: id, language code and display name.
 */
package tachiyomi.domain.source.model

data class Source(
    val id: Long,
    val lang: String,
    val name: String,
)
