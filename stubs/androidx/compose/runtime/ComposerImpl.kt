// Stand-in for Jetpack Compose's ComposerImpl: runs composition eagerly into a ComposeUiNode tree, keeping slots per group.
package androidx.compose.runtime

import androidx.compose.ui.node.ComposeUiNode

/**
 * Composition runs straight into a tree of nodes, and each pass builds new groups that copy the
 * remembered slots of the old group with the same key, found from the cursor onward; shouldExecute
 * always answers true, so no call is ever skipped, unlike Compose, which skips composables whose
 * parameters have not changed.
 */
internal class SlotGroup(val key: Any?, var parent: SlotGroup?, val hash: Long) {
    val slots = ArrayList<Any?>()
    val children = ArrayList<SlotGroup>()
    var out: ComposeUiNode? = null
    var outParent: ComposeUiNode? = null
    var block: ((ComposerImpl, Int) -> Any?)? = null
}

class RecomposeScopeImpl internal constructor(private val group: SlotGroup) {
    fun updateScope(block: (ComposerImpl, Int) -> Any?) {
        group.block = block
    }
}

class ComposerImpl(provided: Map<CompositionLocal<*>, Any?> = emptyMap()) : Composer {
    private class Frame(val group: SlotGroup, val old: SlotGroup?, val slot: Int, val childCursor: Int, val node: ComposeUiNode)

    private val locals = CompositionLocalMap(provided)
    private var content: ((Any?, Any?) -> Any?)? = null
    private var rootGroup: SlotGroup? = null
    private val invalid = LinkedHashSet<SlotGroup>()
    var onInvalidate: (() -> Unit)? = null

    private var group = SlotGroup(null, null, 0)
    private var old: SlotGroup? = null
    private var slot = 0
    private var childCursor = 0
    private var node = ComposeUiNode(ComposeUiNode.Kind.Group)
    private val stack = ArrayList<Frame>()

    val root: ComposeUiNode get() = rootGroup?.out ?: ComposeUiNode(ComposeUiNode.Kind.Group)
    val inserting: Boolean get() = old == null
    val compositeKeyHashCode: Long get() = group.hash
    internal val scopeGroup: SlotGroup get() = group

    fun shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = true

    /**
     * Does nothing, whereas Compose's skipToGroupEnd skips over the rest of the current group.
     */
    fun skipToGroupEnd() {}

    fun startReplaceGroup(key: Int) {
        start(key)
    }

    fun startMovableGroup(key: Int, dataKey: Any?) {
        start(key to dataKey)
    }

    fun end(isNode: Boolean) {
        endGroup()
    }

    fun startRestartGroup(key: Int): ComposerImpl {
        val g = start(key)
        val out = ComposeUiNode(ComposeUiNode.Kind.Group)
        node.children += out
        g.out = out
        g.outParent = node
        node = out
        return this
    }

    /**
     * Always gives a scope, whereas Compose gives null when the group read no state.
     */
    fun endRestartGroup(): RecomposeScopeImpl? = RecomposeScopeImpl(endGroup())

    @Suppress("UNCHECKED_CAST")
    fun <T> consume(local: CompositionLocal<T>): T =
        if (local in locals.values) locals.values[local] as T else local.defaultValueHolder.value

    fun currentCompositionLocalScope(): CompositionLocalMap = locals

    fun rememberedValue(): Any? {
        if (inserting) return Composer.Empty
        if (slot == group.slots.size) group.slots += Composer.Empty
        return group.slots[slot++]
    }

    fun updateRememberedValue(value: Any?) {
        if (inserting) {
            group.slots += value
            slot = group.slots.size
        } else {
            group.slots[slot - 1] = value
        }
    }

    fun changed(value: Any?): Boolean {
        if (rememberedValue() == value) return false
        updateRememberedValue(value)
        return true
    }

    fun startReusableNode() {
        start(NODE_KEY)
    }

    fun createNode(factory: () -> ComposeUiNode) {
        val created = factory()
        node.children += created
        node = created
    }

    fun useNode() {
        createNode(ComposeUiNode.Constructor)
    }

    fun <V> apply(value: V, block: (ComposeUiNode, V) -> Unit) {
        block(node, value)
    }

    fun emit(node: ComposeUiNode, content: (() -> Unit)? = null) {
        val parent = this.node
        parent.children += node
        if (content == null) return
        this.node = node
        try {
            content()
        } finally {
            this.node = parent
        }
    }

    fun compose(content: (Any?, Any?) -> Any?) {
        this.content = content
        synchronized(invalid) { invalid.clear() }
        val previous = rootGroup
        val fresh = SlotGroup(null, null, 0)
        previous?.let { fresh.slots.addAll(it.slots) }
        fresh.block = { c, _ -> content(c, 0) }
        fresh.out = ComposeUiNode(ComposeUiNode.Kind.Group)
        pass(fresh, previous, fresh.out!!) { content(this, 0) }
        rootGroup = fresh
    }

    fun recomposeInvalidated(): Boolean {
        val groups = synchronized(invalid) { invalid.toList().also { invalid.clear() } }
        val content = content
        if (groups.isEmpty() || content == null) return false
        val scopes = groups.map { g -> generateSequence(g) { it.parent }.first { it.block != null } }.distinct()
        val outer = scopes.filter { s -> scopes.none { o -> o !== s && generateSequence(s.parent) { it.parent }.any { it === o } } }
        // When a scope cannot be redone alone, being the root, detached, or changed in shape, the
        // whole content is composed again, whereas Compose recomposes only the invalidated scopes.
        if (outer.any { it === rootGroup || !it.isLive() || !recomposeGroup(it) }) compose(content)
        return true
    }

    internal fun invalidate(group: SlotGroup) {
        synchronized(invalid) { invalid += group }
        onInvalidate?.invoke()
    }

    private fun start(key: Any?): SlotGroup {
        var match: SlotGroup? = null
        old?.let { o ->
            val index = (childCursor until o.children.size).firstOrNull { o.children[it].key == key }
            if (index != null) {
                match = o.children[index]
                childCursor = index + 1
            }
        }
        stack += Frame(group, old, slot, childCursor, node)
        val g = SlotGroup(key, group, group.hash * 31 + key.hashCode())
        match?.let { g.slots.addAll(it.slots) }
        group.children += g
        group = g
        old = match
        slot = 0
        childCursor = 0
        return g
    }

    private fun endGroup(): SlotGroup {
        val g = group
        if (g.slots.size > slot) g.slots.subList(slot, g.slots.size).clear()
        val frame = stack.removeAt(stack.lastIndex)
        group = frame.group
        old = frame.old
        slot = frame.slot
        childCursor = frame.childCursor
        node = frame.node
        return g
    }

    private fun pass(g: SlotGroup, oldGroup: SlotGroup?, out: ComposeUiNode, body: () -> Unit) {
        val previous = currentLocal.get()
        currentLocal.set(this)
        group = g
        old = oldGroup
        slot = 0
        childCursor = 0
        node = out
        stack.clear()
        try {
            body()
        } finally {
            currentLocal.set(previous)
        }
        if (g.slots.size > slot) g.slots.subList(slot, g.slots.size).clear()
    }

    private fun recomposeGroup(g: SlotGroup): Boolean {
        val parent = g.parent ?: return false
        val outParent = g.outParent ?: return false
        val block = g.block ?: return false
        val holder = SlotGroup(parent.key, parent.parent, parent.hash)
        val oldHolder = SlotGroup(null, null, 0).also { it.children += g }
        val holderOut = ComposeUiNode(ComposeUiNode.Kind.Group)
        pass(holder, oldHolder, holderOut) { block(this, 1) }
        val fresh = holder.children.singleOrNull() ?: return false
        val freshOut = fresh.out ?: return false
        if (fresh.key != g.key || holderOut.children.singleOrNull() !== freshOut) return false
        fresh.parent = parent
        fresh.outParent = outParent
        parent.children[parent.children.indexOfFirst { it === g }] = fresh
        outParent.children[outParent.children.indexOfFirst { it === g.out }] = freshOut
        return true
    }

    private fun SlotGroup.isLive(): Boolean {
        val p = parent ?: return this === rootGroup
        return p.children.any { it === this } && p.isLive()
    }

    companion object {
        private const val NODE_KEY = 125
        private val currentLocal = ThreadLocal<ComposerImpl?>()

        internal val current: ComposerImpl? get() = currentLocal.get()
    }
}
