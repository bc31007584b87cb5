// Stand-in for kotlinx-coroutines-android's HandlerContext: only holds its Handler.
package kotlinx.coroutines.android

import android.os.Handler

class HandlerContext(val handler: Handler)
