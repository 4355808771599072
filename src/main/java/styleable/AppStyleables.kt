package styleable

import app.cylatix.call.R

/** The app's styleable attribute arrays, for the views that read them by index. */
object AppStyleables {

    /** 0 radius, 1 border width, 2 start colour, 3 end colour, 4 duration, 5 border colour. */
    @JvmField
    val ApertureViewGroup: IntArray = R.styleable.ApertureViewGroup
}
