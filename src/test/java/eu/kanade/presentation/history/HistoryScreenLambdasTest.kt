/*
 * Renders composable lambdas from the history and app bar code in a Robolectric activity and
 * compares Host.render's labels with expected lists. on(tag) callbacks log each click, so the
 * closing assertion checks which callback each button reached. Every see call installs a fresh
 * ComposeView, so each case starts from an empty composition.
 */
package eu.kanade.presentation.history

import android.app.Activity
import android.os.Looper
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material3.TooltipScopeImpl
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.platform.ComposeView
import coil3.ImageLoader
import com.mohamedrejeb.richeditor.model.ImageLoaderKt
import eu.kanade.presentation.components.AppBarLambda25
import eu.kanade.tachiyomi.Host
import eu.kanade.tachiyomi.ui.browse.extension.details.ExtensionDetailsScreenModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tachiyomi.domain.source.model.Source

@RunWith(RobolectricTestRunner::class)
class HistoryScreenLambdasTest {
    private val act = Robolectric.buildActivity(Activity::class.java).setup().get()
    private lateinit var view: ComposeView
    private val log = mutableListOf<Any?>()

    private fun see(f: Function2<Any?, Any?, Any?>, vararg want: String) {
        view = ComposeView(act).also { act.setContentView(it); it.setContent { c, _ -> f(c, 1) } }
        assertEquals(want.toList(), Host.render(view))
    }

    /**
     * Each call returns a new callback that appends tag, so buttons stay distinguishable in the
     * log.
     */
    private fun on(tag: String) = { log += tag }

    private fun click(vararg labels: String) = labels.forEach {
        Host(act).click(it)
        shadowOf(Looper.getMainLooper()).idle()
    }

    // AppBarLambda25 id 7, HistoryScreenKtLambda3's second form, LocalImageLoader's default.
    @Test
    fun otherScreens() {
        val pad = PaddingValuesImpl(0f, 0f, 0f, 0f)
        // A null query shows only the filter message; a query adds the empty-library text and a
        // global search button that runs g.
        see(AppBarLambda25(null, pad, true, on("g"), 0, 7), "No entries match the active filters")
        see(AppBarLambda25("q", pad, false, on("g"), 0, 7), "Your library is empty", "[Search for \"q\" globally]")
        click("Search for \"q\" globally")
        val state = ExtensionDetailsScreenModel.State("Ext", listOf(Source(1, "en", "S1")))
        see(
            HistoryScreenKtLambda3(
                on("n"), state, { x: Any? -> log += "p$x" }, on("e"), on("d"), on("k"), on("u"),
                { x: Any? -> log += "s$x" }, { x: Any? -> log += "i$x" }, 0,
            ),
            "[Close]", "Ext", "[Enable all]", "[Disable all]", "[Clear cookies]", "[Uninstall]", "( )", "Incognito mode", "[S1]", "[Settings]",
        )
        // Close, Enable all, Disable all, Clear cookies and Uninstall hit n, e, d, k and u. The
        // unchecked incognito box passes true, and S1 and Settings pass source id 1 to s and p.
        click("Close", "Enable all", "Disable all", "Clear cookies", "Uninstall", "Incognito mode", "S1", "Settings")
        assertEquals("[g, n, e, d, k, u, itrue, s1, p1]", "$log")
        // With no provider in scope the composition local yields its default, which must be an
        // ImageLoader.
        see({ c, _ -> log += (c as ComposerImpl).consume(ImageLoaderKt.LocalImageLoader) })
        assertEquals(ImageLoader::class, log.last()!!::class)
    }

    // HistoryScreenKtLambda26 variants (0: a tooltip, not shown) and the ComposableSingletons.
    @Test
    fun textVariants() {
        val row = RowScopeInstance
        // scopes[i] is the receiver for variant i of HistoryScreenKtLambda26, covering variants 0
        // through 10.
        val scopes = listOf(TooltipScopeImpl(), row, row, row, object : AnimatedVisibilityScope {}, PaddingValuesImpl(1f, 1f, 1f, 1f), ColumnScopeInstance, ColumnScopeInstance, row, row, row)
        val s = `ComposableSingletons$HistoryScreenKt`
        val labels = listOf(s.`_lambda$_649958208`, s.`_lambda$_680411437`, s.`_lambda$_239306320`, s.`lambda$1615473819`, s.`_lambda$_146262546`)
        see(
            { c, _ ->
                scopes.forEachIndexed { i, scope -> HistoryScreenKtLambda26("t$i", i)(scope, c, 1) }
                // The five singletons then add their labels in list order, from Clear history to
                // Add.
                labels.forEach { it(row, c, 1) }
            },
            "t1", "t2", "Search for \"t3\" globally", "t4", "t5", "t6", "<Info>", "t7", "t8", "t9", "t10",
            "Clear history", "OK", "Delete", "Cancel", "Add",
        )
        // render leaves t0 out, so its label is read from the first root child's only child.
        assertEquals("t0", view.root.children[0].children.single().label)
    }
}
