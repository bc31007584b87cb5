/*
 * Holds one composable lambda, built once on first access to the object, so every caller shares
 * the same instance instead of making a new one per composition.
 */
package eu.kanade.presentation.manga.components

import androidx.compose.material.icons.outlined.CloseKt
import androidx.compose.runtime.`ComposerKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$MangaCoverDialogKt` {
    @JvmField
    val `_lambda$_158964428`: ComposableLambdaImpl =
        ComposableLambdaImpl(`ComposerKt$$ExternalSyntheticLambda1`(CloseKt.getEdit(), 23), false, -158964428)
}
