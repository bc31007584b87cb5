/*
 * Supplies the source registered under id 0, named Local source, and decodes ComicInfo XML streams
 * with a lenient XML instance.
 */
package tachiyomi.source.local

import eu.kanade.tachiyomi.source.Source
import java.io.InputStream
import nl.adaptivity.xmlutil.newGenericReader
import nl.adaptivity.xmlutil.serialization.XML
import nl.adaptivity.xmlutil.xmlStreaming
import tachiyomi.core.metadata.comicinfo.ComicInfo
import tachiyomi.view.LibraryViewQueriesLambda

class LocalSource : Source {

    override val id: Long = ID

    override val name: String = "Local source"

    private val xml = XML {
        // Unknown child elements are skipped, so extra tags in a file do not fail the decode.
        defaultPolicy { ignoreUnknownChildren() }
    }

    // Decodes the way XML.decodeFromReader does: body 7 builds the codec config, body 6 decodes.
    fun parseComicInfo(stream: InputStream): ComicInfo {
        val decode = LibraryViewQueriesLambda(xml, ComicInfo.serializer(), xmlStreaming.newGenericReader(stream))
        // The cast holds because the decode step was built from ComicInfo's serializer.
        return LibraryViewQueriesLambda(7, decode, xml).invoke(null) as ComicInfo
    }

    companion object {
        const val ID = 0L
    }
}
