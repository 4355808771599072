/*
 * Returns the file's MD5 hex digest, converted to lowercase.
 */
package n5

import com.blankj.utilcode.util.FileUtils

/** The MD5 of a file, in lowercase hex ("" when it can't be read). */
object FileMd5Util {
    @JvmStatic
    fun getFileMd5(path: String?): String = FileUtils.getFileMD5ToString(path).lowercase()
}
