/*
 * Returns a file's length in the chosen unit; a null path or a missing file gives 0.
 */
package n5

import java.io.File

/** The size of a file; unit 1 is bytes, 2 KB, 3 MB. */
object FileSizeUtil {
    @JvmStatic
    fun getFileSize(path: String?, unit: Int): Long {
        val bytes = path?.let { File(it).length() } ?: 0L
        return when (unit) {
            // Integer division truncates: 1536 bytes with unit 2 give 1, and any unknown unit
            // gives bytes.
            2 -> bytes / 1024
            3 -> bytes / (1024 * 1024)
            else -> bytes
        }
    }
}
