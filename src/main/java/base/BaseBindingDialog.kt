/*
 * A DialogFragment base that builds its view from a view binding class found by reflection and
 * places its window on every start. onCreateView inflates the binding, onViewCreated applies
 * cancelability and then calls the subclass hook, and onStart sizes the window. Subclasses change
 * width, gravity and cancelability by overriding the open getters.
 */
package base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import common.BaseDialogFragment
import java.lang.reflect.ParameterizedType

/**
 * Dialog fragment on a view binding. viewBinding is inflated from the binding class given to the
 * direct superclass, then onBindView runs. The window takes getWidth and getGravity.
 */
abstract class BaseBindingDialog<VB : ViewBinding> : BaseDialogFragment() {

    lateinit var viewBinding: VB

    open fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getGravity(): Int = Gravity.CENTER

    open fun isDialogCancelable(): Boolean = true

    open fun onBindView() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is the type argument of the nearest generic superclass (a dialog may extend another).
        var superclass = javaClass.genericSuperclass
        // For class Sub : MyDialog(), where MyDialog : BaseBindingDialog<FooBinding>, the first
        // step finds the plain class MyDialog and the second reaches
        // BaseBindingDialog<FooBinding>.
        while (superclass !is ParameterizedType) superclass = (superclass as Class<*>).genericSuperclass
        val type = superclass.actualTypeArguments[0] as Class<*>
        // The binding class must have a static inflate(LayoutInflater, ViewGroup, boolean), as the
        // generated bindings do. invoke gets null as receiver because the method is static.
        val inflate = type.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        viewBinding = inflate.invoke(null, inflater, container, false) as VB
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = isDialogCancelable()
        onBindView()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the window exists by then. The transparent background leaves
        // only the layout's own views drawn, and the height always wraps the content.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(getGravity())
        }
    }

    fun showDialog(manager: FragmentManager) = show(manager)

    /** Asks the system for the permissions; the answer goes to the hosting activity. */
    fun requestPermission(requestCode: Int, permissions: Array<String>) {
        ActivityCompat.requestPermissions(requireActivity(), permissions, requestCode)
    }
}
