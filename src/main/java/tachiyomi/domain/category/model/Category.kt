/*
 * Category row; id 0 is the system category seeded by the schema.
 */
package tachiyomi.domain.category.model

data class Category(
    val id: Long,
    val name: String,
    val order: Long,
    val flags: Long = 0,
    val hidden: Boolean = false,
) {
    val isSystemCategory: Boolean
        get() = id == 0L
}
