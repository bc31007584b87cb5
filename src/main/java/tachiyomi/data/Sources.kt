/*
 * Immutable row value holding an id, a language and a name.
 */
package tachiyomi.data

data class Sources(
  val _id: Long,
  val lang: String,
  val name: String,
)
