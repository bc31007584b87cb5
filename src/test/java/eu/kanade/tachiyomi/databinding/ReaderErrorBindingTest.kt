/*
 * Checks ReaderErrorBinding.inflate with a ReaderPageImageView parent. The layout must become the
 * page's only child with its retry, web view and message views bound, and a layout lacking the
 * retry view must fail with a message naming that id.
 */
package eu.kanade.tachiyomi.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gent8.taison.foss.R
import eu.kanade.tachiyomi.ui.reader.viewer.ReaderPageImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReaderErrorBindingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val page = ReaderPageImageView(context)

    // The layout lands on the page and its three views are bound.
    @Test
    fun inflateAddsLayoutAndBindsViews() {
        val binding = ReaderErrorBinding.inflate(LayoutInflater.from(context), page)
        // Passing page as the parent attaches the layout, leaving exactly one child.
        assertEquals(1, page.childCount)
        assertSame(binding.rootView, page.getChildAt(0))
        assertSame(binding.rootView.findViewById<View>(R.id.action_retry), binding.actionRetry)
        assertSame(binding.rootView.findViewById<View>(R.id.action_open_in_web_view), binding.actionOpenInWebView)
        assertSame(binding.rootView.findViewById<View>(R.id.error_message), binding.errorMessage)
    }

    // A layout without the retry button fails naming that view.
    @Test
    fun missingViewIsNamed() {
        val inflater = object : LayoutInflater(context) {
            override fun cloneInContext(newContext: Context) = this
            // Inflates through the real inflater and strips action_retry from each tree.
            // cloneInContext returns this, so any cloned use keeps the stripping.
            override fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View =
                from(context).inflate(resource, root, attachToRoot).also {
                    (it as ViewGroup).removeView(it.findViewById(R.id.action_retry))
                }
        }
        val e = runCatching { ReaderErrorBinding.inflate(inflater, page) }.exceptionOrNull()
        // The message carries the full resource name, package included.
        assertEquals("Missing required view with ID: com.gent8.taison.foss:id/action_retry", e?.message)
    }
}
