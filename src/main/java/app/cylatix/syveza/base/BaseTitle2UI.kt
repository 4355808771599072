/*
 * Wraps each page's content in a vertical LinearLayout with a 44dp title bar on top, then passes
 * that wrapper up the setContentView chain. Both setContentView overloads end in the View
 * overload, which inflates TitleBarBinding2, wires the back button to onBackPressed and stacks the
 * bar above the content. mTitleBarBinding is assigned only there, so addTopMenuView, showTitle and
 * applyBackButtonStyle must run after content is set, or the lateinit access throws.
 */
package app.cylatix.syveza.base

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.cylatix.call.R
import app.ui.binding.TitleBarBinding2
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * 页面基类：标题+内容。标题栏高度44dp.
 */
open class BaseTitle2UI<T : ViewBinding> : TransparentStatusBar2UI<T>() {

    /**
     * 页面标题栏
     */
    lateinit var mTitleBarBinding: TitleBarBinding2

    /**
     * 背景色
     */
    open val titleBarBackgroundColor: Int = 0

    override fun setContentView(layoutResID: Int) {
        // Inflates the layout from getLayoutId() with no parent and sends it through the View
        // overload below, so the title bar is added on this path too.
        setContentView(layoutInflater.inflate(getLayoutId(), null))
    }

    /**
     * Assumes the first child of the title bar root is a ViewGroup; the cast throws
     * ClassCastException otherwise.
     */
    fun addTopMenuView(view: View) {
        (mTitleBarBinding.root.getChildAt(0) as ViewGroup).addView(view)
    }

    fun showTitle(string: String?) {
        mTitleBarBinding.tvTitle.text = string
        mTitleBarBinding.tvTitle.visibility = View.VISIBLE
    }

    fun applyBackButtonStyle() {
        val topImg = resources.getDrawable(R.mipmap.g4)
        mTitleBarBinding.btnTitleBack.setCompoundDrawablesRelativeWithIntrinsicBounds(
            topImg,
            null,
            null,
            null
        )
        mTitleBarBinding.tvTitle.let {
            it.setTextColor(Color.WHITE)
        }
    }

    override fun setContentView(view: View?) {
        val vg = LinearLayout(this)
        vg.orientation = LinearLayout.VERTICAL
        mTitleBarBinding = TitleBarBinding2.inflate(layoutInflater)
        // Zero means no override: the wrapper then reuses the content view's background, or has
        // none when view is null.
        if (titleBarBackgroundColor != 0) {
            vg.setBackgroundColor(titleBarBackgroundColor)
        } else {
            vg.background = view?.background
        }
        // Enlarges the back button's touch area by 20 so the small icon is easier to hit.
        ClickUtils.expandClickArea(mTitleBarBinding.btnTitleBack, 20)
        mTitleBarBinding.btnTitleBack.setOnClickListener {
            onBackPressed()
        }
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            SizeUtils.dp2px(44f)
        )
        // When the root does not fit system windows, a top margin of the status bar height keeps
        // the title bar below the status bar.
        if (!fitsSystemWindows)
            lp.topMargin = BarUtils.getStatusBarHeight()
        vg.addView(
            mTitleBarBinding.root,
            lp
        )
        vg.addView(
            view,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The super call reaches TransparentStatusBar2UI, which sets fitsSystemWindows on this
        // wrapper rather than on the inner content view.
        super.setContentView(vg)
    }
}
