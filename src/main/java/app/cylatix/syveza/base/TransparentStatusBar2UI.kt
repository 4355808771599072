/*
 * Makes the Activity draw edge-to-edge under a status bar whose color and fitsSystemWindows value
 * subclasses can override. Window flags are set in onCreate before super.onCreate, and both
 * setContentView overloads apply fitsSystemWindows to the root view they receive.
 */
package app.cylatix.syveza.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

/**
 * 状态栏沉浸式Activity
 */
open class TransparentStatusBar2UI<T : ViewBinding> : SyveZaBaseUI<T>() {

    /**
     * 状态栏颜色
     */
    open val statusBarColor = Color.TRANSPARENT

    /**
     * fitsSystemWindows属性
     */
    open val fitsSystemWindows = false


    private fun configureWindow() {
        window.apply {
            //清除FLAG_TRANSLUCENT_STATUS，状态栏不再半透明
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            //由window绘制系统栏背景
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.apply {
                systemUiVisibility = (systemUiVisibility
                        //设置内容区域全屏,可能覆盖状态栏
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        //保持布局稳定
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        //状态栏使用深色图标
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
            //设置状态栏颜色
            setStatusBarColor(this@TransparentStatusBar2UI.statusBarColor)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window flags are in place before any content view is
        // set.
        configureWindow()
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(view: View?) {
        view?.fitsSystemWindows = fitsSystemWindows
        super.setContentView(view)
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating with a null parent and delegating keeps the fitsSystemWindows step, and any
        // subclass override of the View overload, on one path.
        setContentView(layoutInflater.inflate(layoutResID, null))
    }
}
