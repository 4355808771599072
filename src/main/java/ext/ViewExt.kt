/*
 * Kotlin shortcuts to ViewClickUtil's debounced click listener, taking either a listener object or
 * a lambda.
 */
package ext

import android.view.View
import clickutil.ViewClickUtil

/** A click listener that ignores repeated clicks within a second. */
fun View.setOnSingleClickListener(listener: View.OnClickListener?) = ViewClickUtil.setSingleClickListener(this, listener)

fun View.setOnSingleClickListener(listener: (View) -> Unit) = ViewClickUtil.setSingleClickListener(this, listener)
