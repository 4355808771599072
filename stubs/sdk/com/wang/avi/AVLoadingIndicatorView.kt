// Stand-in for AVLoadingIndicatorView of com.wang.avi:library, which the registry does not serve:
// the project only shows and hides it, so a plain indeterminate (spinning) ProgressBar serves.
package com.wang.avi

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr)
