// Stand-in for the view-binding helper findChildViewById, which R8 merged into coil's SizeKt.
package coil3.size

import android.view.View
import android.view.ViewGroup

fun findChildViewById(rootView: View, id: Int): View? {
    if (rootView !is ViewGroup) return null
    for (i in 0 until rootView.childCount) {
        rootView.getChildAt(i).findViewById<View>(id)?.let { return it }
    }
    return null
}
