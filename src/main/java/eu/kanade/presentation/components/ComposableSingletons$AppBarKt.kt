/*
 * Holds one composable lambda that draws the close icon. It is created once, when this object is
 * initialized, so every use shares the same instance.
 */
package eu.kanade.presentation.components

import androidx.compose.material.icons.outlined.CloseKt
import androidx.compose.runtime.`ComposerKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.internal.ComposableLambdaImpl

object `ComposableSingletons$AppBarKt` {
    @JvmField
    val `_lambda$_586855855`: ComposableLambdaImpl =
        ComposableLambdaImpl(`ComposerKt$$ExternalSyntheticLambda1`(CloseKt.getClose(), 23), false, -586855855)
}
