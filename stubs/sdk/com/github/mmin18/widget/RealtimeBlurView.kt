// Stand-in for RealtimeBlurView of com.github.mmin18:realtimeblurview, which the registry does not
// serve: the project calls none of its members; in place of the live blur of what lies behind it
// (a renderer) it draws a translucent white overlay.
package com.github.mmin18.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RealtimeBlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        // Ignores realtimeOverlayColor and other attributes, which the library reads.
        setBackgroundColor(0xCCFFFFFF.toInt())
    }
}
