// Stand-in for UniFile's UniFile (com.hippo.unifile), over java.io.File.
package com.hippo.unifile

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Wraps only a java.io.File; the real UniFile also covers document and content Uris.
 */
class UniFile private constructor(private val file: File) {

    val filePath: String?
        get() = file.path

    fun createFile(displayName: String): UniFile? {
        val target = File(file, displayName)
        return try {
            if (target.isFile || target.createNewFile()) UniFile(target) else null
        } catch (e: IOException) {
            null
        }
    }

    fun openOutputStream(): OutputStream = FileOutputStream(file)

    companion object {
        @JvmStatic
        fun fromFile(file: File): UniFile = UniFile(file)
    }
}
