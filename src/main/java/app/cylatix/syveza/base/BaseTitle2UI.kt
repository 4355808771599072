package app.cylatix.syveza.base

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.cylatix.call.R
import app.ui.binding.TitleBarBinding2
import com.blankj.utilcode.util.o0oo_2
import com.blankj.utilcode.util.oooooo_2
import com.blankj.utilcode.util.werwe_2
import w1.aasdds_2

/**
 * 页面基类：标题+内容。标题栏高度44dp.
 */
open class BaseTitle2UI<T : aasdds_2> : TransparentStatusBar2UI<T>() {

    /**
     * 页面标题栏
     */
    lateinit var mTitleBarBinding: TitleBarBinding2

    /**
     * 背景色
     */
    open val titleBarBackgroundColor: Int = 0

    override fun setContentView(layoutResID: Int) {
        // The argument is ignored; the layout always comes from getLayoutId().
        setContentView(layoutInflater.inflate(getLayoutId(), null))
    }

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
        // Builds a vertical wrapper with the title bar above the page content.
        val vg = LinearLayout(this)
        vg.orientation = LinearLayout.VERTICAL
        mTitleBarBinding = TitleBarBinding2.inflate(layoutInflater)
        if (titleBarBackgroundColor != 0) {
            vg.setBackgroundColor(titleBarBackgroundColor)
        } else {
            // With no title color set, the wrapper takes the content's background, so the area
            // behind the status bar margin matches the page.
            vg.background = view?.background
        }
        o0oo_2.aasdds(mTitleBarBinding.btnTitleBack, 20)
        mTitleBarBinding.btnTitleBack.setOnClickListener {
            onBackPressed()
        }
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            werwe_2.aasdds(44f)
        )
        // When the root does not fit system windows, a top margin from oooooo_2.zxcxcac() keeps
        // the title bar below the status bar.
        if (!fitsSystemWindows)
            lp.topMargin = oooooo_2.zxcxcac()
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
        // The wrapper passes through the parent's setContentView, which applies the
        // fitsSystemWindows flag to it.
        super.setContentView(vg)
    }
}
