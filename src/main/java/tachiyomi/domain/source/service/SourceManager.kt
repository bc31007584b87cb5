/*
 * Resolves a source id: LocalSource.ID returns the held LocalSource, and any other id gets a new
 * StubSource named from the sources table, with an empty name when no row exists.
 */
package tachiyomi.domain.source.service

import eu.kanade.tachiyomi.source.Source
import tachiyomi.data.Database
import tachiyomi.source.local.LocalSource

class SourceManager(
    private val database: Database,
    private val localSource: LocalSource = LocalSource(),
) {
    fun getOrStub(sourceKey: Long): Source {
        if (sourceKey == LocalSource.ID) return localSource
        val name = database.sourcesQueries.getSourceData(sourceKey).executeAsOneOrNull()?.name.orEmpty()
        return StubSource(sourceKey, name)
    }

    private data class StubSource(override val id: Long, override val name: String) : Source
}
