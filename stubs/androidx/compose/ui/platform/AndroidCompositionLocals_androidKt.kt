// Stand-in for Jetpack Compose's LocalContext (AndroidCompositionLocals.android.kt).
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.StaticProvidableCompositionLocal

/**
 * Exposed as a static field, whereas the real file class exposes LocalContext only through a
 * static getLocalContext() getter.
 */
object AndroidCompositionLocals_androidKt {
    @JvmField
    val LocalContext = StaticProvidableCompositionLocal<Context> { error("CompositionLocal LocalContext not present") }
}
