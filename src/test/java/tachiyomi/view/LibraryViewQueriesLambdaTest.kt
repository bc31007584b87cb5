/*
 * Exercises more bodies of LibraryViewQueriesLambda, each picked by its id. run builds the lambda
 * from two captured values and invokes it with an optional argument. Each test sets up real
 * library objects (a main-looper Handler, futures and Deferreds, namespace contexts, an OkHttp
 * DiskLruCache, SharedPreferences, insets), runs one body and checks its effect. The file-level
 * Suppress and OptIn let the tests reach internal declarations such as HandlerContext and
 * NamespaceHolder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(XmlUtilInternal::class)

package tachiyomi.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.FixedIntInsets
import androidx.compose.foundation.layout.MutableWindowInsets
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.android.HandlerContext
import nl.adaptivity.xmlutil.SimpleNamespaceContext
import nl.adaptivity.xmlutil.XmlUtilInternal
import nl.adaptivity.xmlutil.core.impl.NamespaceHolder
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.io.FileSystem
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryViewQueriesLambdaTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * first and second become the lambda's captured values and arg its single invoke argument,
     * null for bodies that take none.
     */
    private fun run(id: Int, first: Any?, second: Any?, arg: Any? = null) = LibraryViewQueriesLambda(id, first, second).invoke(arg)

    // Body 1: the posted runnable is removed and never runs.
    @Test
    fun removesCallback() {
        var ran = false
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable { ran = true }
        // Posted 100 ms ahead, so the callback is still pending when body 1 runs.
        handler.postDelayed(runnable, 100)
        run(1, HandlerContext(handler), runnable)
        // Advancing the main looper one second passes the 100 ms delay, so the runnable would have
        // run had it still been queued.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertFalse(ran)
    }

    // Body 2: the future gets the Deferred's value or its failure.
    @Test
    fun completesFuture() {
        val ok = CompletableFuture<Any?>()
        // The Deferred is already complete before the call, so ok.get() does not wait on anything
        // later.
        run(2, ok, CompletableDeferred<Any?>().apply { complete(5) })
        assertEquals(5, ok.get())
        val failed = CompletableFuture<Any?>()
        run(2, failed, CompletableDeferred<Any?>().apply { completeExceptionally(IllegalStateException("boom")) })
        // join wraps the failure in a CompletionException, so the message is read from its cause.
        assertEquals("boom", runCatching { failed.join() }.exceptionOrNull()?.cause?.message)
    }

    // Bodies 4 and 5: true only for the captured namespace at that index.
    @Test
    fun namespaceChecks() {
        val context = SimpleNamespaceContext(arrayOf("a", "b"), arrayOf("urn:a", "urn:b"))
        val holder = NamespaceHolder().apply { addPrefixToContext("a", "urn:a"); addPrefixToContext("b", "urn:b") }
        // Index 0 holds prefix a with urn:a and index 1 holds b with urn:b, so only index 1
        // matches the captured "urn:b".
        assertEquals(listOf(false, true), listOf(0, 1).map { run(4, context, "urn:b", it) })
        assertEquals(listOf(false, true), listOf(0, 1).map { run(5, holder, "urn:b", it) })
    }

    // Body 8: a detached editor's write never reaches the cache.
    @Test
    fun detachesEditor() {
        // App version 1, one value per entry and a 1024-byte limit, stored in the temporary
        // folder.
        val cache = DiskLruCache(FileSystem.SYSTEM, tmp.root, 1, 1, 1024, TaskRunner.INSTANCE)
        val editor = cache.edit("k")!!
        editor.newSink(0).buffer().use { it.writeUtf8("data") }
        run(8, cache, editor)
        // Committing after the detach must not publish the entry, so the lookup returns null.
        editor.commit()
        assertNull(cache["k"])
        cache.close()
    }

    // Bodies 9 and 10: the string and the string set are written under the key.
    @Test
    fun writesPreferences() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("lambda", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        // The key and value are captured and the editor is the argument; nothing is stored until
        // commit.
        run(9, "s", "v", editor)
        run(10, "set", setOf("a", "b"), editor)
        editor.commit()
        assertEquals("v", prefs.getString("s", null))
        assertEquals(setOf("a", "b"), prefs.getStringSet("set", null))
    }

    // Body 11: the insets become the content insets less the passed ones.
    @Test
    fun excludesInsets() {
        val insets = MutableWindowInsets()
        // The first inset is the content and the second is excluded: left 10 − 1 = 9, top 20 − 2 =
        // 18, right 27, bottom 36.
        run(11, insets, FixedIntInsets(10, 20, 30, 40), FixedIntInsets(1, 2, 3, 4))
        assertEquals(listOf(9, 18, 27, 36), listOf(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom()))
    }
}
