/*
 * Looks up string resources during composition, with both functions reading LocalContext from the
 * composer. The plain form goes through the core stringResource helper, and the formatted form
 * calls Context.getString with the resource id and the arguments spread.
 */
package tachiyomi.presentation.core.i18n

import android.content.Context
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import dev.icerock.moko.resources.StringResource
import tachiyomi.core.common.i18n.stringResource

object LocalizeKt {
    @JvmStatic
    fun stringResource(resource: StringResource, composer: ComposerImpl): String =
        context(composer).stringResource(resource)

    @JvmStatic
    fun stringResource(resource: StringResource, formatArgs: Array<out Any?>, composer: ComposerImpl): String =
        context(composer).getString(resource.resourceId, *formatArgs)

    private fun context(composer: ComposerImpl): Context =
        composer.consume(AndroidCompositionLocals_androidKt.LocalContext)
}
