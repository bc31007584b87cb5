// Stand-in for Jetpack Compose's rememberComposableLambda (Expect.jvm.kt).
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/**
 * Always marks new lambdas tracked; Compose's version takes tracked as an argument.
 */
object Expect_jvmKt {
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: ComposerImpl): ComposableLambdaImpl {
        val remembered = composer.rememberedValue()
        if (remembered === Composer.Empty) {
            return ComposableLambdaImpl(block, true, key).also { composer.updateRememberedValue(it) }
        }
        return (remembered as ComposableLambdaImpl).also { it.block = block }
    }
}
