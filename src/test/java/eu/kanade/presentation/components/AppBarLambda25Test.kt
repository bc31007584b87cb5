/*
 * Drives AppBarLambda25's forms in a Robolectric activity: each case installs one as ComposeView
 * content, compares Host.render's flattened labels with the expected list, then clicks by label.
 * Callbacks append to one shared log, whose final contents prove which callbacks ran and in what
 * order.
 */
package eu.kanade.presentation.components

import android.app.Activity
import android.os.Looper
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.platform.ComposeView
import eu.kanade.presentation.history.HistoryScreenKtLambda32
import eu.kanade.tachiyomi.Host
import eu.kanade.tachiyomi.data.track.Tracker
import eu.kanade.tachiyomi.ui.library.LibrarySettingsScreenModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tachiyomi.domain.category.model.Category
import tachiyomi.domain.source.model.Source

@RunWith(RobolectricTestRunner::class)
class AppBarLambda25Test {
    private val act = Robolectric.buildActivity(Activity::class.java).setup().get()
    private lateinit var view: ComposeView
    /**
     * a, b and c each append their own letter, so the closing assertion maps each click to its
     * callback.
     */
    private val log = mutableListOf<Any?>()
    private val a = { log += "a" }
    private val b = { log += "b" }
    private val c = { log += "c" }

    private fun see(f: Function2<Any?, Any?, Any?>?, vararg want: String) {
        // A null f keeps the current view, so a check can observe recomposition after clicks
        // without rebuilding.
        if (f != null) view = ComposeView(act).also { act.setContentView(it); it.setContent { cc, _ -> f(cc, 1) } }
        assertEquals(want.toList(), Host.render(view))
    }

    private fun click(vararg labels: String) = labels.forEach {
        Host(act).click(it)
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Ids 0 and 8: navigation/close button, actions, remembered edit menu.
    @Test
    fun appBar() {
        val back = ImageVector("Back")
        // Close runs the first callback (a). With the flag false the button becomes Back and runs
        // the second (b), and a null second callback leaves nothing drawn.
        see(AppBarLambda25(true, a, b, back), "[Close]")
        click("Close")
        see(AppBarLambda25(false, a, b, back), "[Back]")
        click("Back")
        see(AppBarLambda25(false, a, null, back))
        // Share and Save run the first two callbacks; a non-null third callback adds Edit.
        see(AppBarLambda25(a, b, null, false), "[Share]", "[Save]")
        click("Share", "Save")
        see(AppBarLambda25(a, b, { e: Any? -> log += e }, false), "[Share]", "[Save]", "[Edit]")
        click("Edit")
        // Edit opens a menu that survives the forced recomposition, appending Edit, Delete and
        // Close items.
        view.recompose()
        see(null, "[Share]", "[Save]", "[Edit]", "[Edit]", "[Delete]", "[Close]")
        // Delete hands its value, logged as DELETE, to the third callback and closes the menu.
        click("Delete")
        see(null, "[Share]", "[Save]", "[Edit]")
        assertEquals("[a, b, a, b, DELETE]", "$log")
    }

    // Ids 1-3, 5, 6, 9-11 and the default: texts, states, icons and callbacks.
    @Test
    fun dialogsAndRows() {
        val item = { x: Any? -> log += x }
        val src = Source(1, "en", "Src")
        see(AppBarLambda25("Lang", true, item, Modifier, 0, 1), "Lang", "(x)")
        click("Lang")
        see(AppBarLambda25(src, false, item, Modifier, 0, 2), "Src", "( )")
        click("Src")
        see(AppBarLambda25(ComposableLambdaImpl(HistoryScreenKtLambda32("Radio", 0), false, 1), Modifier, true, a, 0, 3), "(x)", "Radio")
        click("Radio")
        see(AppBarLambda25("Row", "Sub", false, b, 0, 5), "( )", "[Row]", "Sub")
        click("Row")
        // Clicking the label flips the checkbox on screen; OK then runs c.
        see(AppBarLambda25(c, LibrarySettingsScreenModel(), Category(1, "Cat", 0), true, 0), "Cat", "(x)", "Show category tabs", "[OK]")
        click("Show category tabs")
        see(null, "Cat", "( )", "Show category tabs", "[OK]")
        click("OK")
        see(AppBarLambda25(a, ImageVector("Bold"), true, Modifier, 0), "<Bold>", "(x)")
        click("Bold")
        see(AppBarLambda25(Modifier, object : Tracker { override val name = "Trk" }, false, b, 0, 10), "Trk", "( )")
        click("Trk")
        // Open in browser, Copy link and Close run b, c and a, as the log shows.
        see(AppBarLambda25(true, a, b, c, 0), "[Open in browser]", "[Copy link]", "[Close]")
        click("Open in browser", "Copy link", "Close")
        see(AppBarLambda25("Help", VectorPainter(ImageVector("Info")), true, a, 0, 99), "[Help]")
        assertEquals("Info", view.root.children[0].children[0].children[0].icon)
        click("Help")
        // Lang and the Source come from item; the rest follow Radio, Row, OK, Bold, Trk, the three
        // link buttons and Help.
        assertEquals("[Lang, $src, a, b, c, a, b, b, c, a, a]", "$log")
    }
}
