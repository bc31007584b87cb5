package eu.kanade.tachiyomi.ui.history

import eu.kanade.tachiyomi.source.Source
import java.util.Comparator

/**
 * Sorts sources by their displayed name, ignoring case.
 *
 * Blank names fall back to the source id.
 */
class SourceNameComparator : Comparator<Source> {
    /**
     * Falling-back ids compare as strings, so id 10 sorts before id 9. Case is ignored.
     */
    override fun compare(a: Source, b: Source): Int {
        val aName = a.name.ifBlank { a.id.toString() }
        val bName = b.name.ifBlank { b.id.toString() }
        return aName.compareTo(bName, ignoreCase = true)
    }
}
