/*
 * Makes the status bar draw over the content with dark icons and the color from statusBarColor.
 * Both setContentView overloads apply fitsSystemWindows to the root view, including the call made
 * from BaseUI's onCreate.
 */
package com.example.common.base.ui

import android.annotation.TargetApi
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

open class TransparentStatusBarUI : BaseUI() {
    /**
     * 设置是否使用系统窗口模式。
     */
    open val fitsSystemWindows: Boolean = false


    /**
     * Get status bar color
     */
    @ColorInt
     open val statusBarColor: Int = 0


    /**
     * Set status bar transparent
     */
    @TargetApi(21)
    private fun setTransparentStatusBar() {
        // Drops translucency and lets the window paint the bar background, which
        // window.statusBarColor needs in order to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        val decorView = window.decorView
        val option = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                      View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                      View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        decorView.systemUiVisibility = decorView.systemUiVisibility or option
        window.statusBarColor = statusBarColor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the flags are in place before BaseUI sets the content.
        setTransparentStatusBar()
        super.onCreate(savedInstanceState)

    }

    override fun setContentView(view: View?) {
        view?.fitsSystemWindows = fitsSystemWindows
        super.setContentView(view)
    }

    override fun setContentView(layoutResID: Int) {
        // Routes the inflated view through the View overload so layout ids also get the
        // fitsSystemWindows setting.
        val view = layoutInflater.inflate(layoutResID, null)
        setContentView(view)
    }
}
