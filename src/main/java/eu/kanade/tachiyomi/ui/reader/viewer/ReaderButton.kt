/*
 * A plain Button subclass whose @JvmOverloads constructors serve both code and XML inflation.
 */
package eu.kanade.tachiyomi.ui.reader.viewer

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class ReaderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Button(context, attrs)
