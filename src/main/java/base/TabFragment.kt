/*
 * A fragment base that inflates its view binding by reflection and runs setup and teardown hooks
 * around the view's life. A loading dialog, at most one at a time, is tied to the view and closed
 * before release runs.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import dialog.LoadingDialog
import fragment.BaseFragment
import java.lang.reflect.ParameterizedType

/**
 * Fragment of a tab or page, on a view binding. mViewBinding is inflated from the binding class
 * given to the direct superclass; once the view exists, initView, initObservers and initData run.
 * release runs when the view is destroyed.
 */
abstract class TabFragment<B : ViewBinding> : BaseFragment() {

    lateinit var mViewBinding: B

    private var loadingDialog: LoadingDialog? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reads only the direct superclass. A fragment that extends another TabFragment subclass
        // finds a plain class there and fails this cast, so concrete fragments extend TabFragment
        // directly with a concrete binding.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        val inflate = type.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        mViewBinding = inflate.invoke(null, inflater, container, false) as B
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initObservers(view)
        initData(view)
    }

    override fun onDestroyView() {
        hideLoading()
        // Order matters: the dialog closes first, then release runs, then the view goes away.
        release()
        super.onDestroyView()
    }

    open fun initView(view: View) {}

    open fun initObservers(view: View) {}

    open fun initData(view: View) {}

    open fun release() {}

    fun showLoading() {
        hideLoading()
        loadingDialog = LoadingDialog(requireContext()).apply { show() }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
