package eu.kanade.tachiyomi

import eu.kanade.tachiyomi.ui.main.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: Robolectric is the Android host. Stores -Dstart.prefs in the app's
 * settings, loads -Dstart.sql into the app's database, starts the launcher Activity, prints the screen, then runs -Dstart.steps
 * ("type:TEXT|click:LABEL|..."), printing the screen after each.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        Host.setPrefs(System.getProperty("start.prefs").orEmpty())
        System.getProperty("start.sql")?.takeIf { it.isNotBlank() }?.let { Host.loadSql(File(it).readText()) }
        val host = Host(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        show("start", host.settle())
        System.getProperty("start.steps").orEmpty().split('|').filter { it.isNotBlank() }.forEach { step ->
            val arg = step.substringAfter(':')
            when (step.substringBefore(':')) {
                "type" -> host.type(arg)
                "click" -> host.click(arg)
                else -> error("Unknown step: $step")
            }
            show(step, host.settle())
        }
    }

    private fun show(title: String, lines: List<String>) {
        println("== $title")
        lines.forEach { println("  $it") }
    }
}
