package com.syveza.app.mvp.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/** The small video view of a call: a TextureView the video engine renders into. */
class FreeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr)
