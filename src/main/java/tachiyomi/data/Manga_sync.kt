/*
 * Immutable row value whose fields mirror table columns; only library_id may be null.
 */
package tachiyomi.data

data class Manga_sync(
  val _id: Long,
  val manga_id: Long,
  val sync_id: Long,
  val remote_id: Long,
  val library_id: Long?,
  val title: String,
  val last_chapter_read: Double,
  val total_chapters: Long,
  val status: Long,
  val score: Double,
  val remote_url: String,
  val start_date: Long,
  val finish_date: Long,
  val private_: Boolean,
)
