/*
 * Static helpers, callable from Java, that route clicks through blankj's debouncing and append
 * text filters to an EditText.
 */
package clickutil

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.ClickUtils

/**
 * Click listeners that ignore repeated clicks within a delay (1 s by default), handed on to
 * blankj's ClickUtils, and input filters for text fields.
 */
object ViewClickUtil {

    @JvmStatic
    fun setSingleClickListener(view: View, listener: (View) -> Unit) = setSingleClickListener(view, listener, 1000L)

    @JvmStatic
    fun setSingleClickListener(view: View, listener: (View) -> Unit, delay: Long) {
        ClickUtils.applySingleDebouncing(view, delay) { listener(it) }
    }

    /** A null listener takes the view's click listener off. */
    @JvmStatic
    fun setSingleClickListener(view: View, listener: View.OnClickListener?) {
        // This overload passes no delay, so ClickUtils uses its own default rather than the 1000
        // ms of the lambda overloads.
        if (listener == null) view.setOnClickListener(null) else ClickUtils.applySingleDebouncing(view, listener)
    }

    /** Drops emoji (surrogate pairs and symbols) typed into the field. */
    @JvmStatic
    fun setEmojiFilter(editText: EditText) {
        addFilter(editText) { source ->
            source.filterNot { Character.isSurrogate(it) || Character.getType(it) == Character.OTHER_SYMBOL.toInt() }
        }
    }

    /** Drops whitespace typed into the field. */
    @JvmStatic
    fun setSpaceFilter(editText: EditText) {
        addFilter(editText) { source -> source.filterNot { it.isWhitespace() } }
    }

    private fun addFilter(editText: EditText, filter: (CharSequence) -> CharSequence) {
        // Filters only the inserted span source[start, end). Returning null keeps the input as
        // typed, so a filter that removes nothing leaves spans intact. Typing "a b" with the space
        // filter gives a part of length 3 and a kept text "ab" of length 2, so "ab" is inserted.
        val own = InputFilter { source, start, end, _, _, _ ->
            val part = source.subSequence(start, end)
            val kept = filter(part)
            if (kept.length == part.length) null else kept
        }
        // Appended after the field's existing filters, which stay in place; calling a setter twice
        // adds a second filter.
        editText.filters = editText.filters + own
    }
}
