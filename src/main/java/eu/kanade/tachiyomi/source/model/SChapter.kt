/*
 * Declares a chapter's mutable fields; create() returns a new instance with an empty name,
 * chapter_number -1 and no scanlator.
 */
package eu.kanade.tachiyomi.source.model

interface SChapter {
    var name: String
    var chapter_number: Float
    var scanlator: String?

    companion object {
        fun create(): SChapter = SChapterImpl()
    }
}

private class SChapterImpl : SChapter {
    override var name: String = ""
    override var chapter_number: Float = -1f
    override var scanlator: String? = null
}
