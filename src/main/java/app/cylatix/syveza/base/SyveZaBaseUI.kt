/*
 * Base Activity that creates its ViewBinding by reflection and reacts to integer events from the
 * ViewModels it observes. One shared observer maps event 6 to showLoading, 8 to hideLoading and 7
 * to finish. The loading layer is an SVGA animation placed over the content with addContentView,
 * and svgaBinding holds the latest layer so hideLoading can stop and detach it. onCreate also sets
 * FLAG_SECURE when allowScreenshot returns false.
 */
package app.cylatix.syveza.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.base.common.base.BaseApplication
import com.example.common.base.mvvm.BaseVM
import com.example.common.base.ui.BaseUI
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.SvgaImageBinding
import java.lang.reflect.ParameterizedType
import androidx.viewbinding.ViewBinding

/**
 *  @Description: 支持ViewBinding的Activity基类。该类实现对ViewModel生命周期事件监听处理，处理【加载中】类似的SVGA显示事。
 */
open class SyveZaBaseUI<T : ViewBinding> : BaseUI() {

    lateinit var mViewBinding: T

    private var svgaBinding: SvgaImageBinding? = null

    // ViewModel生命周期订阅
    private val observer = Observer<Int> {
        handleEvent(it)
    }

    /**
     * 处理订阅的事件
     */
    private fun handleEvent(event: Int) {
        if (event == 6) {
            showLoading()
        } else if (event == 8) {
            hideLoading()
        } else if (event == 7) {
            finish()
        }
    }

    /**
     * 观察ViewModel是否需要让Activity/Fragment关闭或显示加载动画
     */
    override fun observeViewModels(vararg viewModel: BaseVM) {
        for (data in viewModel)
            // Passing this Activity as lifecycle owner ties each subscription to its lifecycle;
            // every ViewModel shares the same observer.
            data.eventLiveData().observe(this, observer)
    }

    fun showLoading() {
        // Each call inflates a new layer and overwrites the field, so any layer still shown is
        // removed first and hideLoading always reaches the current one.
        hideLoading()
        svgaBinding = SvgaImageBinding.inflate(layoutInflater)
        val parser = SVGAParser(this)
        // Decoding is asynchronous and the callback reads the field when it fires, so it animates
        // whichever layer is current at that moment. Decode errors are ignored, leaving the layer
        // shown without animation.
        parser.decodeFromAssets("page_loading.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                svgaBinding?.svgaImageView?.setImageDrawable(drawable)
                svgaBinding?.svgaImageView?.startAnimation()
            }

            override fun onError() {}
        })
        addContentView(
            svgaBinding!!.root,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        svgaBinding?.root?.setOnClickListener(::onLoadingClick)
    }

    // 拦截加载层的点击，避免点击到下层页面
    private fun onLoadingClick(view: View) {

    }

    fun hideLoading() {
        // The binding is kept after removal; a second call finds no ViewGroup parent and removes
        // nothing, so repeated calls have no further effect.
        svgaBinding?.apply {
            svgaImageView?.stopAnimation()
            val parent = root.parent
            if (parent is ViewGroup) {
                parent.removeView(root)
            }
        }
    }

    /**
     * Boolean: 是否允许截屏，返回false时禁止截屏
     */
    open fun allowScreenshot(): Boolean {
        return BaseApplication.isScreenshotAllowed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!allowScreenshot())
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun getLayoutView(): View {
        // Takes the binding class from the first type argument of the direct superclass, e.g.
        // class LoginUI : BaseTitle2UI<LoginBinding>() yields LoginBinding, whose static
        // inflate(LayoutInflater) is then invoked with a null receiver. If the direct superclass
        // is not parameterized, the cast throws.
        val type = javaClass.genericSuperclass
        val aClass = (type as ParameterizedType).actualTypeArguments[0] as Class<*>
        val method = aClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        mViewBinding = method.invoke(null, layoutInflater) as T
        return mViewBinding.root
    }
}
