/*
 * Tests two bodies of LibraryViewQueriesLambda, chosen by the first constructor number. Body 13
 * copies an input stream into a folder's ComicInfo.xml; body 14 parses ComicInfo XML into a
 * chapter. Inputs are files in a JUnit temporary folder, opened as FileInputStreams. The chapter
 * starts as name "old", number 3 and scanlator "x", so changed and unchanged fields can be told
 * apart.
 */
package tachiyomi.view

import com.hippo.unifile.UniFile
import eu.kanade.tachiyomi.source.model.SChapter
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import nl.adaptivity.xmlutil.XmlException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import tachiyomi.source.local.LocalSource

class ComicInfoLambdaTest {
    @get:Rule val tmp = TemporaryFolder()
    private val source = LocalSource()
    /**
     * JUnit makes a new instance per test, so every test starts from these values.
     */
    private val chapter = SChapter.create().apply { name = "old"; chapter_number = 3f; scanlator = "x" }

    /**
     * Writes the XML to a new temporary file and opens it, so closing can be observed on a real
     * stream.
     */
    private fun stream(xml: String) = FileInputStream(tmp.newFile().apply { writeText(xml) })
    private fun read(xml: String) = LibraryViewQueriesLambda(14, source, chapter).invoke(stream(xml))

    // Body 13: the stream lands in ComicInfo.xml, both streams closed, the file returned.
    @Test
    fun writesComicInfoIntoFolder() {
        val dir = tmp.newFolder()
        val input = stream("<ComicInfo/>")
        val file = LibraryViewQueriesLambda(13, source, UniFile.fromFile(dir)).invoke(input) as UniFile
        assertEquals(File(dir, "ComicInfo.xml").path, file.filePath)
        assertEquals("<ComicInfo/>", File(dir, "ComicInfo.xml").readText())
        // Reading the input now throws IOException, which shows body 13 closed it.
        assertTrue(runCatching { input.read() }.exceptionOrNull() is IOException)

        // A folder that does not exist gives null and creates nothing. The stream is left open and
        // unread: all 12 bytes of "<ComicInfo/>" are still available.
        val missing = File(dir, "none")
        val kept = stream("<ComicInfo/>")
        assertNull(LibraryViewQueriesLambda(13, source, UniFile.fromFile(missing)).invoke(kept))
        assertFalse(missing.exists())
        assertEquals(12, kept.available())
    }

    // Body 14: Title, Number and Translator fill the chapter.
    @Test
    fun readsComicInfoIntoChapter() {
        // "12.5" is parsed to the float 12.5.
        read("<ComicInfo><Title>Chapter One</Title><Number>12.5</Number><Translator>Team A</Translator></ComicInfo>")
        assertEquals(listOf("Chapter One", 12.5f, "Team A"), listOf(chapter.name, chapter.chapter_number, chapter.scanlator))
    }

    // An unparsable number and absent fields change nothing; a wrong root tag fails naming both tags.
    @Test
    fun badNumberAndWrongRoot() {
        read("<ComicInfo><Number>abc</Number></ComicInfo>")
        assertEquals(listOf("old", 3f, "x"), listOf(chapter.name, chapter.chapter_number, chapter.scanlator))
        // A root of Other must fail with an XmlException whose message quotes "Other" and names
        // ComicInfo.
        val e = runCatching { read("<Other/>") }.exceptionOrNull()
        assertTrue(e is XmlException && "\"Other\"" in e.message!! && "ComicInfo" in e.message!!)
    }
}
