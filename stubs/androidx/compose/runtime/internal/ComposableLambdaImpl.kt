// Stand-in for Jetpack Compose's ComposableLambdaImpl: a composable lambda that is its own restart scope.
package androidx.compose.runtime.internal

import androidx.compose.runtime.ComposerImpl

/**
 * Changing block here recomposes nothing, whereas Compose's update invalidates the scopes that ran
 * the old block.
 */
class ComposableLambdaImpl(block: Any, val tracked: Boolean, val key: Int) :
    Function2<Any?, Any?, Any?>,
    Function3<Any?, Any?, Any?, Any?> {
    var block: Any = block
        internal set

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = (composer as ComposerImpl).startRestartGroup(key)
        val result = (block as Function2<Any?, Any?, Any?>)(c, changed)
        c.endRestartGroup()?.updateScope { nc, _ -> invoke(nc, changed as Int or 1) }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, composer: Any?, changed: Any?): Any? {
        val c = (composer as ComposerImpl).startRestartGroup(key)
        val result = (block as Function3<Any?, Any?, Any?, Any?>)(p1, c, changed)
        c.endRestartGroup()?.updateScope { nc, _ -> invoke(p1, nc, changed as Int or 1) }
        return result
    }
}
