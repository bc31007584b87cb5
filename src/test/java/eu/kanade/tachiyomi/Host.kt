/*
 * Reads and drives a Robolectric activity's views as text. lines flattens the visible tree into
 * labels, and settle idles the main looper until a condition holds or the screen stops changing.
 * click and type find a view by label or kind and act on it. The companion renders any view tree
 * and seeds settings and database rows; Start and the tests do this before building an activity.
 */
package eu.kanade.tachiyomi

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import app.cash.sqldelight.db.SqlDriver
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/** Plays the Android host's part for the launcher and the tests: reads the screen, waits and acts on it. */
class Host(private val activity: Activity) {
    fun lines(): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        // A hidden view hides its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Order matters: CompoundButton is a Button, and EditText and Button are both TextViews,
        // so the narrower cases come first. A clickable group is one entry by content description
        // with its children unread, and other views or empty texts add nothing.
        when (view) {
            is EditText -> out += "[field: ${view.text}]"
            is CompoundButton -> out += (if (view.isChecked) "[x] " else "[ ] ") + view.text
            is Button -> out += "[${view.text}]"
            is TextView -> if (view.text.isNotEmpty()) out += view.text.toString()
            is ViewGroup -> if (view.isClickable) out += "[${view.contentDescription}]" else for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
        }
    }

    /** Runs the main looper until [done] holds for the screen, or until it has stopped changing. */
    fun settle(done: (List<String>) -> Boolean = { false }): List<String> {
        var last = lines()
        var since = System.currentTimeMillis()
        // For example, a screen that last changes at 0.3 s returns about 0.8 s in, and one that
        // never settles stops at 15 s.
        val end = since + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            val now = lines()
            // done is checked before the quiet check, so a match returns at once even while the
            // screen is still changing.
            if (done(now)) return now
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - since > 500) {
                break
            }
        }
        return last
    }

    private fun views(view: View = activity.window.decorView): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Clicks the last element with [label]: dialogs are laid out after the screen behind them. */
    fun click(label: String) {
        // Text fields, hidden views and non-clickable views never match. A match needs equal
        // TextView text or content description, and a miss fails with the current screen listed.
        val target = views().lastOrNull { view ->
            view !is EditText && view.isShown && view.isClickable &&
                ((view as? TextView)?.text?.toString() == label || view.contentDescription?.toString() == label)
        } ?: error("No element labelled \"$label\" on screen: ${lines()}")
        target.performClick()
    }

    fun type(text: String) {
        // Only the first shown text field is ever used, and it gets focus before its text is
        // replaced.
        val field = views().filterIsInstance<EditText>().firstOrNull { it.isShown } ?: error("No text field on screen")
        field.requestFocus()
        field.setText(text)
    }

    companion object {
        /** Every view in order: checkboxes "(x)"/"( )", buttons "[label]", texts, other views "<description>". */
        fun render(v: View): List<String> = when (v) {
            is CompoundButton -> listOf(if (v.isChecked) "(x)" else "( )")
            is Button -> listOf("[${v.text}]")
            is TextView -> listOf("${v.text}")
            is ViewGroup -> (0 until v.childCount).flatMap { render(v.getChildAt(it)) }
            else -> listOf("<${v.contentDescription}>")
        }

        /** Stores "key=value,..." in the app's settings: true/false, 12 (Int) or 12L (Long). */
        fun setPrefs(spec: String) {
            val context = RuntimeEnvironment.getApplication()
            // Writes the default settings file, named after the package plus _preferences.
            val editor = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            // Blank entries are skipped, and each entry splits at its first '=' with both sides
            // trimmed. For example, "a=true, b=12L, c=3" stores Boolean true, Long 12 and Int 3.
            spec.split(',').filter { it.isNotBlank() }.forEach { pair ->
                val (key, value) = pair.split('=', limit = 2).map { it.trim() }
                when {
                    value == "true" || value == "false" -> editor.putBoolean(key, value.toBoolean())
                    value.endsWith("L") -> editor.putLong(key, value.dropLast(1).toLong())
                    else -> editor.putInt(key, value.toInt())
                }
            }
            editor.commit()
        }

        /** Runs each statement of [sql] on the app's database. */
        fun loadSql(sql: String) {
            // Needs the driver to be registered with Injekt already by the app's setup.
            val driver = Injekt.get<SqlDriver>()
            // Splits only at a semicolon that closes a line or the text. Lines "A;" and "B;" run A
            // then B, while a semicolon mid-line stays inside its statement.
            sql.split(Regex(";\\s*(\\n|$)")).map { it.trim() }.filter { it.isNotEmpty() }.forEach { driver.execute(null, it, 0) }
        }
    }
}
