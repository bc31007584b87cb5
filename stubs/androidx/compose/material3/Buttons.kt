// Stand-in for Jetpack Compose material3 IconButton (merged into CardKt), TextButton, Checkbox and RadioButton: clickable nodes.
package androidx.compose.material3

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

/**
 * Each control becomes one clickable node carrying onClick, modifier and enabled, with any content
 * composed beneath it; the Checkbox and RadioButton nodes are always enabled here, whereas in
 * Compose both take an enabled flag that can be false.
 */
private fun button(
    kind: ComposeUiNode.Kind,
    onClick: (() -> Any?)?,
    modifier: Modifier?,
    enabled: Boolean,
    composer: ComposerImpl,
    content: (() -> Unit)? = null,
): ComposeUiNode {
    val node = ComposeUiNode(kind).also {
        it.onClick = onClick
        it.modifier = modifier ?: Modifier
        it.enabled = enabled
    }
    composer.emit(node, content)
    return node
}

object CardKt {
    @JvmStatic
    fun IconButton(
        onClick: () -> Any?,
        modifier: Modifier?,
        enabled: Boolean,
        colors: Any?,
        content: Function2<Any?, Any?, Any?>,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) {
        // colors is ignored here, whereas Compose's IconButton draws with it.
        button(
            ComposeUiNode.Kind.Button,
            onClick,
            if (default and 2 != 0) null else modifier,
            default and 4 != 0 || enabled,
            composer,
        ) { content(composer, 0) }
    }
}

object ButtonKt {
    @JvmStatic
    fun TextButton(
        onClick: () -> Any?,
        modifier: Modifier?,
        enabled: Boolean,
        content: Function3<Any?, Any?, Any?, Any?>,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) {
        button(
            ComposeUiNode.Kind.Button,
            onClick,
            if (default and 2 != 0) null else modifier,
            default and 4 != 0 || enabled,
            composer,
        ) { content(RowScopeInstance, composer, 0) }
    }
}

object CheckboxKt {
    @JvmStatic
    fun Checkbox(
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Any?)?,
        modifier: Modifier?,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) {
        val onClick = onCheckedChange?.let { change -> { change(!checked) } }
        button(ComposeUiNode.Kind.Checkbox, onClick, if (default and 4 != 0) null else modifier, true, composer)
            .checked = checked
    }
}

object RadioButtonKt {
    @JvmStatic
    fun RadioButton(
        selected: Boolean,
        onClick: (() -> Any?)?,
        modifier: Modifier?,
        composer: ComposerImpl,
        changed: Int,
        default: Int,
    ) {
        button(ComposeUiNode.Kind.RadioButton, onClick, if (default and 4 != 0) null else modifier, true, composer)
            .checked = selected
    }
}
