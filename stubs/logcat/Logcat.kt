// Stand-in for the logcat library (package logcat), writing through android.util.Log.
package logcat

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Writes straight to android.util.Log with no installed logger or loggability check, so every
 * message lambda runs and is logged.
 */
enum class LogPriority(val priorityInt: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT),
}

inline fun Any.logcat(
    priority: LogPriority = LogPriority.DEBUG,
    tag: String? = null,
    message: () -> String,
) {
    Log.println(priority.priorityInt, tag ?: javaClass.name.substringAfterLast('.').substringBefore('$'), message())
}

inline fun logcat(
    tag: String,
    priority: LogPriority = LogPriority.DEBUG,
    message: () -> String,
) {
    Log.println(priority.priorityInt, tag, message())
}

fun Throwable.asLog(): String {
    val writer = StringWriter(256)
    PrintWriter(writer, false).use { printStackTrace(it) }
    return writer.toString()
}
