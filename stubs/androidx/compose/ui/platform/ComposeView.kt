// Stand-in for Jetpack Compose's ComposeView: runs the content and shows the emitted tree as plain Android views.
package androidx.compose.ui.platform

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.ComposeUiNode.Kind
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Unlike the real ComposeView, which draws its own composed layout, this one composes into a
 * ComposeUiNode tree and, after every composition, rebuilds it from scratch as ordinary Android
 * widgets: buttons, check boxes, radio buttons, single-line EditTexts, text views and nested
 * vertical or horizontal LinearLayouts.
 */
class ComposeView(context: Context) : FrameLayout(context) {
    private val composer = ComposerImpl(mapOf(AndroidCompositionLocals_androidKt.LocalContext to context))
    private val mainHandler = Handler(Looper.getMainLooper())
    private val scheduled = AtomicBoolean(false)
    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val fields = mutableListOf<Field>()
    private var content: Function2<Any?, Any?, Any?>? = null
    private var updating = false

    val root: ComposeUiNode get() = composer.root

    init {
        addView(container)
        composer.onInvalidate = {
            if (scheduled.compareAndSet(false, true)) {
                mainHandler.post {
                    scheduled.set(false)
                    if (composer.recomposeInvalidated()) rebuild()
                }
            }
        }
    }

    fun setContent(content: Function2<Any?, Any?, Any?>) {
        this.content = content
        recompose()
    }

    /**
     * recompose() and root are public here, while the real ComposeView exposes neither.
     */
    fun recompose() {
        val content = content ?: return
        composer.compose(content)
        rebuild()
    }

    private fun rebuild() {
        updating = true
        try {
            val focused = fields.indexOfFirst { it.hasFocus() }
            val old = fields.toList()
            fields.clear()
            old.forEach { (it.parent as? ViewGroup)?.removeView(it) }
            container.removeAllViews()
            render(root, container, old)
            fields.getOrNull(focused)?.requestFocus()
        } finally {
            updating = false
        }
    }

    private fun render(node: ComposeUiNode, parent: ViewGroup, old: List<Field>) {
        val click = node.click?.takeIf { node.enabled }
        when {
            node.kind == Kind.Group -> node.children.forEach { render(it, parent, old) }
            node.kind == Kind.Tooltip -> Unit
            node.kind == Kind.TextField -> {
                val field = old.getOrNull(fields.size) ?: Field()
                fields += field
                field.bind(node)
                parent.addView(field)
            }
            node.kind == Kind.Checkbox || node.kind == Kind.RadioButton -> parent.addView(
                (if (node.kind == Kind.Checkbox) CheckBox(context) else RadioButton(context)).apply {
                    isChecked = node.checked == true
                    isEnabled = node.enabled
                    click?.let { setOnClickListener { it() } } ?: run { isClickable = false }
                },
            )
            node.kind == Kind.Button || click != null && !node.hasInteractivePart() -> parent.addView(
                Button(context).apply {
                    text = node.label
                    isEnabled = node.enabled
                    click?.let { setOnClickListener { it() } }
                },
            )
            node.kind == Kind.Text -> parent.addView(TextView(context).apply { text = node.text })
            // Icons are shown as a plain square colored from the icon name's hash, sized a fixed
            // 24 pixels rather than density-scaled, and tooltips are not shown at all.
            node.kind == Kind.Icon -> parent.addView(
                View(context).apply {
                    setBackgroundColor(0xFF000000.toInt() or (node.icon.hashCode() and 0xFFFFFF))
                    contentDescription = node.icon
                },
                LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE),
            )
            else -> parent.addView(
                LinearLayout(context).apply {
                    orientation = if (node.isRow) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
                    if (click != null) {
                        setOnClickListener { click() }
                        contentDescription = node.label
                    }
                    node.children.forEach { render(it, this, old) }
                },
            )
        }
    }

    private fun ComposeUiNode.hasInteractivePart(): Boolean = kind != Kind.Tooltip && children.any {
        it.kind != Kind.Tooltip &&
            (it.click != null || it.kind in INTERACTIVE || it.hasInteractivePart())
    }

    private inner class Field : EditText(this@ComposeView.context) {
        private var node: ComposeUiNode? = null

        init {
            isSingleLine = true
            addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        if (!updating) node?.onValueChange?.invoke(s.toString())
                    }
                },
            )
            setOnFocusChangeListener { _, hasFocus ->
                if (!updating) node?.onFocusChanged?.invoke(if (hasFocus) FocusStateImpl.Active else FocusStateImpl.Inactive)
            }
        }

        fun bind(node: ComposeUiNode) {
            this.node = node
            isEnabled = node.enabled
            val value = node.text.orEmpty()
            if (text.toString() != value) {
                setText(value)
                setSelection(value.length)
            }
        }
    }

    private companion object {
        const val ICON_SIZE = 24
        val INTERACTIVE = setOf(Kind.Button, Kind.TextField, Kind.Checkbox, Kind.RadioButton)
    }
}
