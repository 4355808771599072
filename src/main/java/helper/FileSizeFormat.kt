package helper

import com.blankj.utilcode.util.ConvertUtils

/** A size in bytes as people read it, e.g. "1.50MB". */
fun formatFileSize(size: Long): String = ConvertUtils.byte2FitMemorySize(size, 2)
