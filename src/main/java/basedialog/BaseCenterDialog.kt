/*
 * A plain Dialog base that builds its content from a view binding in onCreate, sizes its window to
 * wrap that content and then lets the subclass fill the views in onBindView.
 */
package basedialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Plain dialog on a view binding, placed by getGravity. viewBinding is inflated from the binding
 * class given to the direct superclass, then onBindView runs.
 */
abstract class BaseCenterDialog<VB : ViewBinding>(context: Context) : Dialog(context) {

    lateinit var viewBinding: VB

    open fun getGravity(): Int = Gravity.CENTER

    open fun onBindView() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        // Uses the one-argument inflate, so the root is made with no parent; the binding class
        // must have a static inflate(LayoutInflater).
        viewBinding = type.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, LayoutInflater.from(context)) as VB
        setContentView(viewBinding.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(getGravity())
        }
        // Called last, so viewBinding and the window are ready when the subclass binds.
        onBindView()
    }
}
