// Stand-in for UniFile's Utils (com.hippo.unifile): hands on to xmlutil.
package com.hippo.unifile

import nl.adaptivity.xmlutil.XmlReader
import nl.adaptivity.xmlutil.skipPreamble

object Utils {
    @JvmStatic
    fun skipPreamble(reader: XmlReader) = reader.skipPreamble()
}
