/*
 * Packs fifteen single-argument lambda bodies into one Function1, choosing the body by classId and
 * reading its two captured values by casting firstCapture and secondCapture. The bodies map a
 * 32-column cursor row through a FunctionN, cancel a Handler callback, forward a Deferred into a
 * CompletableFuture, add lazy-list items, test namespace URIs, decode an XML root, wrap an XML
 * config, detach a DiskLruCache editor, write SharedPreferences entries, set window insets, track
 * focus, and write or read ComicInfo.xml. The constructor and classId must agree with the capture
 * types each branch casts to, or invoke throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(XmlUtilInternal::class)

package tachiyomi.view

import android.content.SharedPreferences
import androidx.compose.foundation.layout.ExcludeInsets
import androidx.compose.foundation.layout.MutableWindowInsets
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.cash.sqldelight.driver.android.AndroidCursor
import com.hippo.unifile.UniFile
import eu.kanade.tachiyomi.source.model.SChapter
import java.io.InputStream
import java.util.concurrent.CompletableFuture
import kotlin.jvm.functions.FunctionN
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.modules.SerializersModule
import nl.adaptivity.xmlutil.SimpleNamespaceContext
import nl.adaptivity.xmlutil.XmlException
import nl.adaptivity.xmlutil.XmlReader
import nl.adaptivity.xmlutil.XmlUtilInternal
import nl.adaptivity.xmlutil.core.impl.NamespaceHolder
import nl.adaptivity.xmlutil.isEquivalent
import nl.adaptivity.xmlutil.serialization.PolyInfo
import nl.adaptivity.xmlutil.serialization.XML
import nl.adaptivity.xmlutil.serialization.XmlConfig
import nl.adaptivity.xmlutil.serialization.XmlDecoderBase
import nl.adaptivity.xmlutil.serialization.structure.DocumentPreserveSpace
import nl.adaptivity.xmlutil.serialization.structure.XmlDescriptor
import nl.adaptivity.xmlutil.serialization.structure.XmlPolymorphicDescriptor
import nl.adaptivity.xmlutil.serialization.structure.XmlRootDescriptor
import nl.adaptivity.xmlutil.skipPreamble
import okhttp3.internal.cache.DiskLruCache
import tachiyomi.data.StringListColumnAdapter
import tachiyomi.data.UpdateStrategyColumnAdapter
import tachiyomi.source.local.LocalSource

// Several single-argument lambda bodies sharing one class; [classId] selects the body.
class LibraryViewQueriesLambda(
    val classId: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : Function1<Any?, Any?> {

    /**
     * Selects the row-mapping body (0), with the mapper as firstCapture and the queries object as
     * secondCapture.
     */
    constructor(fn: FunctionN<*>, queries: LibraryViewQueries) : this(0, fn, queries)

    /**
     * Selects the root-decoding body (6); the xml argument is not kept, only the strategy and
     * reader become captures.
     */
    constructor(xml: XML, deserializationStrategy: DeserializationStrategy<*>, reader: XmlReader) :
        this(6, deserializationStrategy, reader)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // What p1 holds depends on the branch, and some branches ignore it; any classId other than
        // 0 to 13 runs the final else body.
        return when (classId) {
            0 -> { // Maps a library view row to the 32-argument mapper
                val fn = firstCapture as FunctionN<*>
                val cursor = p1 as AndroidCursor
                // Arguments follow the column order of the row, from 0 to 31. Each `!!` throws if
                // that column is null, while columns 3 to 6, 9, 11, 12 and 21 may pass null.
                // Column 6 is decoded into a list only when it is present, and column 18 always
                // goes through the update-strategy adapter.
                fn.invoke(
                    cursor.getLong(0)!!,
                    cursor.getLong(1)!!,
                    cursor.getString(2)!!,
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getString(6)?.let { StringListColumnAdapter.decode(it) },
                    cursor.getString(7)!!,
                    cursor.getLong(8)!!,
                    cursor.getString(9),
                    cursor.getBoolean(10)!!,
                    cursor.getLong(11),
                    cursor.getLong(12),
                    cursor.getBoolean(13)!!,
                    cursor.getLong(14)!!,
                    cursor.getLong(15)!!,
                    cursor.getLong(16)!!,
                    cursor.getLong(17)!!,
                    UpdateStrategyColumnAdapter.decode(cursor.getLong(18)!!),
                    cursor.getLong(19)!!,
                    cursor.getLong(20)!!,
                    cursor.getLong(21),
                    cursor.getLong(22)!!,
                    cursor.getLong(23)!!,
                    cursor.getString(24)!!,
                    cursor.getLong(25)!!,
                    cursor.getDouble(26)!!,
                    cursor.getLong(27)!!,
                    cursor.getLong(28)!!,
                    cursor.getLong(29)!!,
                    cursor.getDouble(30)!!,
                    cursor.getString(31)!!,
                )
            }
            1 -> { // Cancels a scheduled runnable
                val context = firstCapture as HandlerContext
                val runnable = secondCapture as Runnable
                // Removes any pending posts of this runnable from the handler's queue.
                context.handler.removeCallbacks(runnable)
                Unit
            }
            2 -> { // Forwards the result of a finished Deferred to a CompletableFuture
                val future = firstCapture as CompletableFuture<Any?>
                val deferred = secondCapture as Deferred<Any?>
                try {
                    // getCompleted throws if the Deferred is still active or ended with an
                    // exception, and the catch turns that into exceptional completion of the
                    // future, so this must run only once the Deferred has finished.
                    future.complete(deferred.getCompleted())
                } catch (e: Throwable) {
                    future.completeExceptionally(e)
                }
                Unit
            }
            3 -> {
                val items = firstCapture as ImmutableList<Any>
                val itemContent = secondCapture as Function1<Any, Any?>
                val content = p1 as LazyListIntervalContent
                // Keys come from each item's hashCode, so equal items share a key; contentType is
                // the item's runtime class, so only items of the same class share a content type.
                content.items(
                    items = items,
                    key = { it.hashCode() },
                    contentType = { it::class },
                ) { item ->
                    itemContent(item)
                }
                Unit
            }
            4 -> {
                val namespaceContext = firstCapture as SimpleNamespaceContext
                val namespace = secondCapture as String
                // Returns a Boolean: whether the namespace URI at index p1 equals the captured
                // namespace.
                namespaceContext.getNamespaceURI(p1 as Int) == namespace
            }
            5 -> {
                val holder = firstCapture as NamespaceHolder
                val namespace = secondCapture as String
                // Same index test as body 4, but it reads the entry from a NamespaceHolder.
                holder.elementAt(p1 as Int).namespaceURI == namespace
            }
            6 -> { // Decodes the root value from the reader
                val deserializationStrategy = firstCapture as DeserializationStrategy<Any?>
                val reader = secondCapture as XmlReader
                val codecConfig = p1 as XML.XmlCodecConfig
                val config = codecConfig.config
                val module = codecConfig.serializersModule
                // Moves the reader past the preamble so reader.name below is the root element's
                // name.
                reader.skipPreamble()
                val decoder = XmlDecoderBase(module, config, reader)
                val rootDescriptor = XmlRootDescriptor(decoder, deserializationStrategy.descriptor)
                // Child 0 of the root descriptor describes the value itself.
                val elementDescriptor = rootDescriptor.getElementDescriptor(0)

                // For a polymorphic root, the root tag name picks the subtype descriptor.
                val xmlPolymorphicInfo = if (elementDescriptor is XmlPolymorphicDescriptor) {
                    val rootName = reader.name
                    // Only a single matching child descriptor counts; several matches give none
                    var single: XmlDescriptor? = null
                    var found = false
                    for (d in elementDescriptor.polyInfo.values) {
                        if (rootName.isEquivalent(d.tagName)) {
                            // If a second descriptor matches, for example two subtypes whose tag
                            // names are both equivalent to the root name, the choice is cleared
                            // and the loop stops, so no PolyInfo is built.
                            if (found) {
                                single = null
                                break
                            }
                            single = d
                            found = true
                        }
                    }
                    // Pairs the root name with index 0 and the matched descriptor; a null result
                    // lets the decoder proceed without subtype information.
                    single?.let { PolyInfo(rootName, 0, it) }
                } else {
                    val expectedName = rootDescriptor.getElementDescriptor(0).tagName
                    // For a non-polymorphic root, the tag must match the expected name; a match
                    // gives null poly info, and a mismatch fails before decoding starts.
                    if (expectedName.isEquivalent(reader.name)) null
                    else throw XmlException("Local name \"" + reader.name + "\" for root tag does not match expected name \"" + expectedName + "\"", null as XmlReader.ExtLocationInfo?)
                }

                // Decoding starts from the root element with the default whitespace handling.
                decoder.XmlDecoder(elementDescriptor, xmlPolymorphicInfo, inheritedPreserveWhitespace = DocumentPreserveSpace.DEFAULT).decodeSerializableValue(deserializationStrategy)
            }
            7 -> {
                val userConfigLambda = firstCapture as (XML.XmlCodecConfig) -> Any?
                val xml = secondCapture as XML
                userConfigLambda.invoke(
                    object : XML.XmlCodecConfig {
                        override val config: XmlConfig
                            get() = xml.config
                        override val serializersModule: SerializersModule
                            get() = xml.serializersModule
                    },
                )
            }
            8 -> { // Detaches the editor after a write failure
                val cache = firstCapture as DiskLruCache
                val editor = secondCapture as DiskLruCache.Editor
                // Detaching happens while holding the cache's own lock.
                synchronized(cache) { editor.detach() }
                Unit
            }
            9 -> {
                val key = firstCapture as String
                val value = secondCapture as String?
                (p1 as SharedPreferences.Editor).putString(key, value)
                Unit
            }
            10 -> {
                val key = firstCapture as String
                val values = secondCapture as Set<String>?
                (p1 as SharedPreferences.Editor).putStringSet(key, values)
                Unit
            }
            11 -> {
                val insets = firstCapture as MutableWindowInsets
                val contentWindowInsets = secondCapture as WindowInsets
                val excluded = p1 as WindowInsets
                // The mutable insets become the content insets minus the excluded insets passed
                // in.
                insets.insets = ExcludeInsets(contentWindowInsets, excluded)
                Unit
            }
            12 -> {
                val focusedState = firstCapture as MutableState<Boolean>
                val clearOnBlurState = secondCapture as MutableState<Boolean>
                val focusState = p1 as FocusState
                // Acts only when the focus actually changes. For example, stored focused = true
                // and an event with isFocused = false sets clearOnBlur to false and then focused
                // to false, while gaining focus only sets focused to true.
                if (focusedState.value != focusState.isFocused) {
                    if (focusedState.value) {
                        clearOnBlurState.value = false
                    }
                    focusedState.value = focusState.isFocused
                }
                Unit
            }
            13 -> { // Writes the stream into a new ComicInfo.xml inside the directory
                // Only secondCapture is read here; firstCapture plays no part in this body.
                val directory = secondCapture as UniFile
                val stream = p1 as InputStream
                // If createFile returns null, nothing is written, the stream is not closed, and
                // the body returns null; otherwise both streams are closed after the copy and the
                // new file is returned.
                directory.createFile("ComicInfo.xml")?.also { file ->
                    file.openOutputStream().use { output ->
                        stream.use { input -> input.copyTo(output!!) }
                    }
                }
            }
            else -> { // Fills chapter details from a ComicInfo stream
                val source = firstCapture as LocalSource
                val callerChapter = secondCapture as SChapter
                val comicInfo = source.parseComicInfo(p1 as InputStream)
                // Each field replaces the chapter's value only when ComicInfo supplies it; a
                // number that does not parse as a float leaves chapter_number unchanged.
                comicInfo.title?.let { callerChapter.name = it.value }
                comicInfo.number?.value?.toFloatOrNull()?.let { callerChapter.chapter_number = it }
                comicInfo.translator?.let { callerChapter.scanlator = it.value }
                Unit
            }
        }
    }
}
