/*
 * Serves as a base activity that applies a theme, sets the content from a view or layout id, and
 * runs initView, initObservers and initData either at once or only after a permission request
 * comes back granted. Permission and activity results arrive through launchers registered when the
 * activity is constructed. View models passed to observeViewModels drive one shared loading
 * dialog, back presses go first to visible BaseFragment instances, and addFragment lazily adds a
 * full-size container over the content.
 */
package com.example.common.base.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.example.common.base.mvvm.BaseVM
import dialog.LoadingDialog
import fragment.BaseFragment
import res.R

abstract class BaseUI : AppCompatActivity() {

    /**
     * Created on the first loading state of 1 and reused for later ones.
     */
    private var loadingDialog: LoadingDialog? = null
    private var containerLayout: FrameLayout? = null
    /**
     * Holds the last array given to requestPermissions, which handlePermissionResult reads back to
     * decide the outcome and pass to the callbacks.
     */
    private var permissions: Array<String>? = null
    /**
     * -100 is the code the default onPermissionsGranted checks before running init, so the request
     * from onCreate uses it.
     */
    private var permissionRequestCode = -100
    private var activityRequestCode = -1
    var initialized = false

    @JvmField
    val tag: String = this::class.java.simpleName

    /**
     * 处理权限请求的启动器
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ::handlePermissionResult
        )

    /**
     * 处理权限请求结果
     */
    private fun handlePermissionResult(permissionsMap: Map<String, Boolean>) {
        // Reads the stored array rather than the map keys, so the outcome reflects what the latest
        // requestPermissions call asked for.
        val requiredPermissions = permissions
        // 只有明确被拒绝的权限才算未授予
        val allGranted = requiredPermissions.isNullOrEmpty() ||
                requiredPermissions.none { permissionsMap[it] == false }
        if (allGranted) {
            onPermissionsGranted(permissionRequestCode, permissions)
        } else {
            onPermissionsDenied(permissionRequestCode, permissions)
        }
    }

    /**
     * 处理 Activity 结果的启动器
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onActivityResult(activityRequestCode, result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that views created during creation use
        // it.
        setTheme(getThemeId())
        super.onCreate(savedInstanceState)

        // 设置布局视图
        val layoutView = getLayoutView()
        val layoutId = getLayoutId()
        // A view from getLayoutView wins, and otherwise only a positive layout id is set, so the
        // default of -1 leaves the activity without content.
        if (layoutView != null) {
            setContentView(layoutView)
        } else if (layoutId > 0) {
            setContentView(layoutId)
        }

        // 获取权限
        permissions = getPermissions()

        // 检查权限并初始化
        if (permissions.isNullOrEmpty()) {
            // With no permissions the init hooks run inside onCreate; otherwise they wait for the
            // launcher result, which arrives after onCreate returns.
            init()
        } else {
            requestPermissions(permissionRequestCode, permissions!!)
        }

        // When permissions are requested, this runs before initView and the other init hooks.
        afterCreate()
    }

    /**
     * Observers are attached after the views exist and before initData can trigger any loading.
     */
    private fun init() {
        initView()
        initObservers()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        permissionLauncher.unregister()
        activityLauncher.unregister()
    }

    override fun onBackPressed() {
        // Fragments are checked newest first, and any stops at the first visible BaseFragment
        // whose handleBackPressed returns true; with both A and B visible, B is asked first and A
        // only if B declines.
        val hasConsumed = supportFragmentManager.fragments.reversed().any { fragment ->
            fragment is BaseFragment && fragment.isVisible && fragment.handleBackPressed()
        }
        if (!hasConsumed) {
            dispatchBackPressed()
        }
    }

    /**
     * 监听 ViewModel 的加载状态
     */
    open fun observeViewModels(vararg viewModels: BaseVM) {
        viewModels.forEach { vm ->
            vm.loadingState.observe(this, loadingObserver)
        }
    }

    private val loadingObserver = Observer<Int> { state ->
        when (state) {
            // Only 1 shows the dialog and any other value dismisses it, so with several view
            // models the latest state emitted wins.
            1 -> showLoading()
            else -> dismissLoading()
        }
    }

    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * 子类重写此方法以请求所需权限
     * @return 权限数组，如 [Manifest.permission.CALL_PHONE]
     */
    protected open fun getPermissions(): Array<String>? = null

    /**
     * 获取布局资源 ID
     * 优先级低于 getLayoutView()
     * @return 布局资源 ID，如 R.layout.activity_main
     */
    protected open fun getLayoutId(): Int = -1

    /**
     * 获取布局视图
     * 优先级高于 getLayoutId()
     * @return 布局视图
     */
    protected open fun getLayoutView(): View? = null

    /**
     * 获取主题资源 ID
     * 默认返回 R.style.BaseUI
     * @return 主题资源 ID
     */
    protected open fun getThemeId(): Int = R.style.BaseUI

    /**
     * 初始化视图，子类可以重写此方法进行视图初始化
     */
    protected open fun initView() {
        // 默认空实现，子类可选择重写
    }

    /**
     * Registers the observers of the view models; runs between initView and initData.
     */
    protected open fun initObservers() {
    }

    /**
     * 初始化数据，子类可以重写此方法进行数据初始化
     */
    protected open fun initData() {
        // 默认空实现，子类可选择重写
    }

    /**
     * 在 onCreate 完成后执行的操作，子类可以重写此方法进行额外的初始化操作
     */
    protected open fun afterCreate() {
        // 默认空实现，子类可选择重写
    }

    /**
     * 当权限被授予时调用
     * @param code 请求码
     * @param permissions 被授予的权限列表，可能为 null（默认实现不使用）
     */
    protected open fun onPermissionsGranted(code: Int, permissions: Array<out String?>?) {
        // Only the code used by onCreate triggers init, so a request made with another code leaves
        // the init hooks unrun unless a subclass handles it.
        if (code == -100) {
            initialized = true
            init()
        }
    }

    /**
     * 当权限被拒绝时回调，子类应重写以处理权限拒绝后的逻辑
     * @param requestCode 请求码
     * @param permissions 被拒绝的权限
     */
    protected open fun onPermissionsDenied(requestCode: Int, permissions: Array<out String>?) {
        // 默认空实现
    }

    /**
     * Activity 返回结果时回调，子类应重写以处理返回结果
     * @param requestCode 请求码
     * @param result 返回结果
     */
    protected open fun onActivityResult(requestCode: Int, result: ActivityResult) {
        // 默认空实现
    }

    /**
     * 动态添加 Fragment
     * @param fragment 要添加的 Fragment
     */
    protected fun addFragment(fragment: Fragment) {
        // Creates the container on the first call, which keeps the !! on the next line from
        // failing.
        ensureContainerExists()
        commitFragment(fragment, containerLayout!!.id)
    }

    /**
     * 提交 Fragment 事务
     * @param fragment 要添加的 Fragment
     * @param containerId 容器 ID
     */
    private fun commitFragment(fragment: Fragment, containerId: Int) {
        // Uses add, so each call stacks another fragment in the same container.
        supportFragmentManager.beginTransaction()
            .add(containerId, fragment)
            .commit()
    }

    /**
     * 确保容器已创建并添加到布局中
     */
    private fun ensureContainerExists() {
        if (containerLayout == null) {
            containerLayout = FrameLayout(this).apply {
                id = R.id.container_fm
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // addContentView places the container on top of the existing content instead of
            // replacing it.
            addContentView(containerLayout, containerLayout!!.layoutParams)
        }
    }

    /**
     * 请求权限
     * @param code 请求码
     * @param permissions 权限数组
     */
    protected fun requestPermissions(code: Int, permissions: Array<String>) {
        // Stored before launch because the result handler reads these fields, not the launch
        // arguments.
        this.permissions = permissions
        this.permissionRequestCode = code
        permissionLauncher.launch(permissions)
    }

    open fun dispatchBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }
}
