/*
 * Null-tolerant text helpers. A null text counts as empty and blank, and the conversions return 0,
 * "" or an empty list. getInfoList drops empty entries, so "a,,b," gives [a, b]. parseInt trims
 * first, so " 42 " gives 42.
 */
package util

import android.webkit.URLUtil

/**
 * Small text checks and conversions used across the screens.
 */
object InfoListUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /**
     * Uses the default locale, so numbers in the result follow it.
     */
    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(format, *args)

    /** The number in the text, or 0 when it holds none. */
    @JvmStatic
    fun parseInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    /**
     * Only the ends are trimmed. Inner text is left unchanged.
     */
    @JvmStatic
    fun filterText(text: String?): String = text?.trim() ?: ""

    @JvmStatic
    fun isUrl(text: String?): Boolean = URLUtil.isNetworkUrl(text)

    /**
     * Every occurrence of old is replaced, not just the first.
     */
    @JvmStatic
    fun replace(text: String?, old: String, new: String): String = text?.replace(old, new) ?: ""

    /** The comma-separated entries of the text ("a,b" gives [a, b]). */
    @JvmStatic
    fun getInfoList(text: String?): List<String> = text?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()

    /**
     * A null value gives an empty string rather than "null".
     */
    @JvmStatic
    fun toStr(value: Any?): String = value?.toString() ?: ""
}
